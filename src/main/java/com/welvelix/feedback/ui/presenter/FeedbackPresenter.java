/*
 * Sits between the feedback screen and the sending code: the screen calls the UpgradeView methods,
 * and the presenter reads the feedback types from FeedbackController, stores the reason tag and
 * builds a FeedbackSender that runs on AsyncTaskExecutors. The sending flag is the shared guard.
 * It is raised before a send starts and lowered when the sender reports back or the wait is ended,
 * and no new send starts while it is raised. Results come back through the sender's listener,
 * which rereads the view and skips it when it is null.
 */
package com.welvelix.feedback.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AsyncTaskExecutors;
import app.feedback.util.FeedbackSender;
import app.upgrade.view.BaseUpgradeView;
import app.upgrade.view.UpgradeView;
import feedback.FeedbackController;
import feedbackinfo.FeedbackType;
import mvp.BasePresenter;

/**
 * Presenter of the feedback screen. Gives the screen the feedback types (with the one it was
 * opened for selected), keeps the reason tag, and sends the feedback with FeedbackSender off the
 * main thread while the screen shows a progress dialog. The UpgradeView method names are the ones
 * the screen calls:
 * showPriceInfo = load the types, showError = set the reason tag, showPurchaseOptions = send,
 * showTip = keep the unsent input, hideLoading = the send was abandoned.
 */
public class FeedbackPresenter extends BasePresenter<BaseUpgradeView> implements UpgradeView {

    private String reasonTag;
    /**
     * While true, showPurchaseOptions returns at once; it is raised by showLoading and before each
     * send, and lowered by onSent and hideLoading.
     */
    private boolean sending;

    /** Sending is pending on an account choice: ends that wait. */
    public void hideLoading() {
        sending = false;
    }

    @Override
    public void showLoading() {
        sending = true;
    }

    /** Shows the feedback types; the one whose id is openForType starts selected. */
    @Override
    public void showPriceInfo(String openForType, String source) {
        BaseUpgradeView view = this.view;
        if (view == null) {
            return;
        }
        // A missing type list is treated as empty, so the view still gets a list, with index -1.
        List<FeedbackType> types = FeedbackController.getInstance(view.getContext()).feedbackTypes;
        if (types == null) {
            types = new ArrayList<>();
        }
        // Stays -1 when no type id equals openForType (for example when openForType is null), so
        // no type starts selected.
        int selectIndex = -1;
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).id.equals(openForType)) {
                selectIndex = i;
                break;
            }
        }
        view.showProducts(selectIndex, types);
    }

    /** Sends content with the chosen types, the images and, when withLogs, a screenshot of the log. */
    @Override
    public void showPurchaseOptions(String content, String contact, boolean withLogs, ArrayList types, List images) {
        BaseUpgradeView view = this.view;
        if (view == null || sending) {
            return;
        }
        Context context = view.getContext();
        FeedbackSender sender = new FeedbackSender(context, content, contact, withLogs, types);
        // Null when the screen gave an empty reason; see showError.
        sender.tag = reasonTag;
        sender.attachments = new ArrayList<File>(images);
        sender.listener = new FeedbackSender.FeedbackListener() {
            @Override
            public void onStatus(String status) {
                // Read at callback time rather than captured, so a view that has gone since the
                // send began is skipped.
                BaseUpgradeView current = FeedbackPresenter.this.view;
                if (current != null) {
                    current.showMessage(status);
                }
            }

            @Override
            public void onSent(boolean sent) {
                // Lowered first, so showPurchaseOptions accepts a new send as soon as the result
                // is shown.
                sending = false;
                BaseUpgradeView current = FeedbackPresenter.this.view;
                if (current != null) {
                    current.setLoading(sent);
                }
            }
        };
        // Raised before the task is queued, so a second call while it runs returns at the guard
        // above.
        sending = true;
        AsyncTaskExecutors.execute(sender, new Void[0]);
    }

    /** Keeps what the user typed and has not sent, in the "feedback" preferences. */
    @Override
    public void showTip(String content, String contact) {
        BaseUpgradeView view = this.view;
        if (view == null) {
            return;
        }
        // Private "feedback" file; each call overwrites both keys.
        SharedPreferences preferences = view.getContext().getSharedPreferences("feedback", Context.MODE_PRIVATE);
        if (preferences != null) {
            // apply() writes to disk in the background; the new values are readable from this
            // preferences object at once.
            preferences.edit().putString("unsent_content", content).putString("unsent_contact", contact).apply();
        }
    }

    /** The reason the screen was opened for; sent with the feedback's subject. */
    @Override
    public void showError(String reasonTag) {
        // Null and empty are both stored as null, so the sender is never given an empty tag.
        this.reasonTag = TextUtils.isEmpty(reasonTag) ? null : reasonTag;
    }
}
