package mvp;

import mvp.lifecycle.PresenterDestroyObserver;
import mvp.view.MvpView;

public interface Presenter {
    void start();

    void stop();

    void onResume();

    void onPause();

    void destroy();

    void attachView(MvpView view);

    void detachView();

    void addDestroyListener(PresenterDestroyObserver listener);

    /**
     * BasePresenter.destroy() calls every registered listener before onRelease.
     */
    public interface DestroyListener {
        void onDestroy();
    }
}
