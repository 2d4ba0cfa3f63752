package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class PrivacyPolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    /**
     * This overload also runs for failed subresources, not only the main page. A main-page error stops
     * the spinner, shows a network error toast and closes the screen; subresource errors are ignored.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) {
            return;
        }
        this.activity.swipeRefreshLayout.setRefreshing(false);
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        Toast.makeText(privacyPolicyActivity, privacyPolicyActivity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The refresh indicator spins from page start until the page finishes or fails.
        this.activity.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
