/*
 * Answers whether pro is active by asking the TrialChecker bound to the application on every call.
 * The result is never cached, so it follows any later change in trial or purchase state.
 */
package app.application;

import com.welvelix.photoeditor.application.MainApplication;

import app.purchase.TrialChecker;
import app.push.ProStatusHolder;

public final class ProChecker implements ProStatusHolder {
    public final MainApplication mApplication;

    public ProChecker(MainApplication application) {
        mApplication = application;
    }

    @Override
    public final boolean isPro() {
        TrialChecker trialChecker = TrialChecker.getInstance(mApplication);
        return trialChecker.isProActive();
    }
}
