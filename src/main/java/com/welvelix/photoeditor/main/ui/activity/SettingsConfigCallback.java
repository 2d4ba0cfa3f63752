/*
 * On a successful fetch, parses the tutorial data into the SettingsActivity's settingItems and
 * shares that same list with the TutorialCache singleton; a failure leaves both untouched.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.tutorial.TutorialCache;
import app.tutorial.TutorialFetcher;
import app.tutorial.TutorialParser;

public final class SettingsConfigCallback implements TutorialFetcher.TutorialCallback {

    public final SettingsActivity activity;

    public SettingsConfigCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        TutorialParser tutorialParser = new TutorialParser();
        activity.settingItems = tutorialParser.parseTutorials(data);

        // Checked again inside the class lock, so a cache that another thread created in the
        // meantime is kept rather than replaced.
        if (TutorialCache.instance == null) {
            synchronized (TutorialCache.class) {
                if (TutorialCache.instance == null) {
                    TutorialCache.instance = new TutorialCache();
                }
            }
        }
        TutorialCache.instance.tutorialItems = activity.settingItems;
    }

    @Override
    public void onFailure() {

    }
}
