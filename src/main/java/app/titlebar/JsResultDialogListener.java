/*
 * Dispatches dialog button presses on `kind`. Kind 0 confirms a JavaScript result, kind 1 forwards
 * the press to the close-ad dialog, and any other kind dismisses the pro-upgrade fragment,
 * allowing state loss. The constructor takes (target, kind).
 */
package app.titlebar;

import app.ui.dialog.ProUpgradeDialog.ProUpgradeBillingCallback;

import android.content.DialogInterface;
import android.webkit.JsResult;

import ads.interstitial.CountdownDialogs;

public final class JsResultDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public JsResultDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // Confirms the pending WebView JavaScript result.
            case 0 -> ((JsResult) target).confirm();
            case 1 -> ((CountdownDialogs.CloseAdDialog) target).onButtonClicked();
            default -> {
                ((ProUpgradeBillingCallback) target).fragment.dismissAllowingStateLoss();
            }
        }
    }
}
