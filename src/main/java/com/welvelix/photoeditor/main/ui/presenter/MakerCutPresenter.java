/*
 * Presenter with no logic beyond BasePresenter; its static block creates a class logger and
 * discards it.
 */
package com.welvelix.photoeditor.main.ui.presenter;

import app.core.Logger2;

import mvp.BasePresenter;
import mvp.view.MvpView;

public class MakerCutPresenter extends BasePresenter<MvpView> {

    static {
        Logger2.forClass(MakerCutPresenter.class);
    }

    public MakerCutPresenter() {
    }
}
