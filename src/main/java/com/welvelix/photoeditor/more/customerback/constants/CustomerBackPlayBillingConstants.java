/*
 * Groups two enums used by the customer-back pages; the class itself cannot be created.
 */
package com.welvelix.photoeditor.more.customerback.constants;

/**
 * Kinds used by the customer-back pages.
 */
public final class CustomerBackPlayBillingConstants {

    /**
     * Private, so the class serves only to hold its enums.
     */
    private CustomerBackPlayBillingConstants() {
    }

    /** What the user did to leave a customer-back page. */
    public enum ACTION_TYPE {
        CLOSE,
        CONFIRM,
        LEARN_MORE
    }

    /** What a customer-back entry offers. */
    public enum RESOURCE_TYPE {
        RESOURCE_STICKER,
        RESOURCE_POSTER,
        RESOURCE_FRAME,
        RESOURCE_BACKGROUND,
        RESOURCE_LAYOUT,
        SIMILAR_PHOTO,
        TUTORIAL,
        FEATURE_RECOMMEND
    }
}
