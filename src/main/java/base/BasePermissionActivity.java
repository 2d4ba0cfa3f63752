/*
 * Builds the presenter named by the subclass's annotation in onCreate and attaches the screen as
 * its view. Each lifecycle step is then forwarded to the presenter. Calls go after super on the
 * way up (start, resume) and before super on the way down (pause, stop, destroy). Without the
 * annotation, every forward is skipped because presenter stays null.
 */
package base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import mvp.Presenter;
import mvp.RequiresPresenter;
import mvp.view.MvpView;

/**
 * A screen that is the view of a presenter. The presenter class comes from the screen's
 * RequiresPresenter annotation; without one the screen has no presenter.
 */
public abstract class BasePermissionActivity<P extends Presenter> extends DialogHostActivity implements MvpView {
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequiresPresenter annotation = getClass().getAnnotation(RequiresPresenter.class);
        if (annotation != null) {
            try {
                // The presenter class needs a no-argument constructor. The cast to P is unchecked,
                // so a type mismatch surfaces only when the presenter is used.
                presenter = (P) annotation.value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Any reflection failure stops the screen at creation instead of leaving it
                // without its presenter.
                throw new IllegalStateException("Cannot create presenter " + annotation.value().getName(), e);
            }
            // Attached straight after creation, so the view is set before onStart calls start.
            presenter.attachView(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The view is detached before destroy, so cleanup in destroy runs with no view
            // attached.
            presenter.detachView();
            presenter.destroy();
        }
        super.onDestroy();
    }
}
