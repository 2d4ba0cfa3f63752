// Stand-in for AppLovin MAX's MaxNativeAdView: inflates the template layout and finds its asset views by the binder's ids.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final View mainView;
    private final TextView titleTextView;
    private final TextView advertiserTextView;
    private final TextView bodyTextView;
    private final ImageView iconImageView;
    private final ViewGroup mediaContentViewGroup;
    private final ViewGroup optionsContentViewGroup;
    private final Button callToActionButton;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        mainView = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false);
        addView(mainView);
        titleTextView = find(binder.titleTextViewId);
        advertiserTextView = find(binder.advertiserTextViewId);
        bodyTextView = find(binder.bodyTextViewId);
        iconImageView = find(binder.iconImageViewId);
        mediaContentViewGroup = find(binder.mediaContentViewGroupId);
        optionsContentViewGroup = find(binder.optionsContentViewGroupId);
        callToActionButton = find(binder.callToActionButtonId);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        return id == 0 ? null : (T) mainView.findViewById(id);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public ViewGroup getMediaContentViewGroup() {
        return mediaContentViewGroup;
    }

    public ViewGroup getOptionsContentViewGroup() {
        return optionsContentViewGroup;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
