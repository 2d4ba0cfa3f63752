/*
 * Lifecycle contract for presenters: start and stop, resume and pause, destroy, attaching and
 * detaching a view, and registering destroy listeners.
 */
package mvp;

import mvp.view.MvpView;

public interface Presenter {
    void start();

    void stop();

    void onResume();

    void onPause();

    void destroy();

    void attachView(MvpView view);

    void detachView();

    void addDestroyListener(Presenter.DestroyListener listener);

    public interface DestroyListener {
        void onDestroy();
    }
}
