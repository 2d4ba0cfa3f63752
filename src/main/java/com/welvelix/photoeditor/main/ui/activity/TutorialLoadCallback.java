/*
 * Parses fetched tutorial text into the activity's tutorial items, then signals the activity's
 * handler with message 1; a failure changes nothing.
 */
package com.welvelix.photoeditor.main.ui.activity;

import app.tutorial.TutorialFetcher;
import app.tutorial.TutorialParser;

public final class TutorialLoadCallback implements TutorialFetcher.TutorialCallback {

    public final TutorialActivity activity;

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(String str) {
        TutorialParser jsonParser = new TutorialParser();
        // The items are stored before the message is sent, so the handler sees the parsed list.
        this.activity.tutorialItems = jsonParser.parseTutorials(str);
        this.activity.messageHandler.sendEmptyMessage(1);
    }

    public TutorialLoadCallback(TutorialActivity activity) {
        this.activity = activity;
    }
}
