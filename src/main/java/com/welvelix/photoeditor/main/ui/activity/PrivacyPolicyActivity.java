/*
 * Shows the privacy policy page in a WebView. The address is built from the current locale's
 * language and country, a fixed number, today's date, and an optional anchor from the launch
 * intent. JavaScript and wide-viewport layout are turned on and a custom page client is attached.
 * Pull to refresh is set up but disabled, and the WebView is destroyed with the activity.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import permission.BaseActivity;
import app.clicks.ViewClickListener;
import app.core.Logger2;
import app.util2.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity  {
    public static final Logger2 LOG = Logger2.forClass(PrivacyPolicyActivity.class);
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ImageView ivBack = findViewById(R.id.privacy_policy_iv_back);
        ivBack.setOnClickListener(new ViewClickListener(this, 16));
        String anchor;
        webView = findViewById(R.id.wv_main);
        Locale locale = LocaleHelper.getLocale();
        // Language and country are lowercased using the locale itself. The date is formatted as
        // year, month and day digits with no separators.
        String url = String.format("https://policy.example/p/privacy-policy.html?lan=%s&rg=%s&appv=%s&dt=%s&display_mode=embeddedview",
                locale.getLanguage().toLowerCase(locale),
                locale.getCountry().toLowerCase(locale),
                2667,
                new SimpleDateFormat("yyyyMMdd", locale).format(new Date()));
        anchor = getIntent().getStringExtra("anchor");
        // A missing or empty anchor extra leaves the address without a fragment. A value such as
        // "x" appends "#x".
        if (!TextUtils.isEmpty(anchor)) {
            url = url + "#" + anchor;
        }
        LOG.debug("URL: " + url);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        // A wide viewport with overview mode off lays the page out at its own width instead of
        // zooming out to fit.
        webSettings.setLoadWithOverviewMode(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));

        // Pull to refresh
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The layout is disabled below, so a refresh never starts and the listener has nothing to do.
        swipeRefreshLayout.setOnRefreshListener(() -> { });
        swipeRefreshLayout.setColorSchemeResources(
                R.color.th_holo_blue_bright, R.color.th_holo_green_light,
                R.color.th_holo_orange_light, R.color.th_holo_red_light);
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        // The view is destroyed and the field nulled before the superclass teardown, so the field
        // must not be used after this point.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
