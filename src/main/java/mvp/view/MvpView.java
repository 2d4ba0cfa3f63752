/*
 * Requires only getContext, the single thing a presenter asks of any view.
 */
package mvp.view;

import android.content.Context;

/**
 * A view that a presenter drives; activities are views of their presenter.
 */
public interface MvpView {
    Context getContext();
}
