/*
 * Base presenter that holds a nullable view between attachView and detachView and runs every
 * registered destroy listener on destroy. Subclasses hook in through the empty onStart, onAttach,
 * onDetach and onRelease methods, while stop, onResume and onPause are final no-ops.
 */
package mvp;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import mvp.view.MvpView;

public class BasePresenter<V extends MvpView> implements Presenter {
    @Nullable
    public V view;
    public final CopyOnWriteArrayList<Presenter.DestroyListener> destroyListeners = new CopyOnWriteArrayList<>();

    @Override
    public final void start() {
        onStart();
    }

    @Override
    public final void attachView(MvpView view) {
        this.view = (V) view;
        onAttach((V) view);
    }

    @Override
    public final void detachView() {
        onDetach();
        // Cleared only after onDetach, so that hook can still reach the view.
        view = null;
    }

    @Override
    public final void addDestroyListener(Presenter.DestroyListener listener) {
        destroyListeners.add(listener);
    }

    @Override
    public final void destroy() {
        for (DestroyListener destroyListener : destroyListeners) {
            destroyListener.onDestroy();
        }

        onRelease();
    }

    public void onStart() {

    }

    public void onAttach(V view) {

    }

    public void onDetach() {

    }

    public void onRelease() {

    }

    @Override
    public final void stop() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }
}
