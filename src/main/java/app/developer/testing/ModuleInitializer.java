/*
 * A presenter with no members whose class loading only requests a class-bound logger.
 */
package app.developer.testing;

import app.core.Logger2;
import mvp.BasePresenter;
import mvp.view.MvpView;

public final class ModuleInitializer extends BasePresenter<MvpView> {
    static {
        Logger2.forClass(ModuleInitializer.class);
    }
}
