package com.welvelix.photoeditor.main.ui.activity;

import mainpage.MainPageHelper;
import app.util.DataLists;

/**
 * Binds the main activity to the Marker and MainPageHelper.Callback types. It declares no methods
 * beyond the constructor.
 */
public final class MainActivityCallbacks implements DataLists.Marker, MainPageHelper.Callback {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }
}
