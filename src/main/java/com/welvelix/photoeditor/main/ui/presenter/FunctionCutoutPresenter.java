package com.welvelix.photoeditor.main.ui.presenter;

import app.core.Logger2;

import mvp.BasePresenter;

public class FunctionCutoutPresenter extends BasePresenter<Object> {

    static {
        // The logger is made when the class loads, and the result is not kept.
        Logger2.forClass(FunctionCutoutPresenter.class);
    }

    public FunctionCutoutPresenter() {
    }

}
