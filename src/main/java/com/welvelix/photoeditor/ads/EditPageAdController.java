/*
 * Names the three edit-page banner slots, each tied to a fixed presenter id, and on construction
 * picks a slot from the remote-config key "app_EditPageBannerPosition".
 */
package com.welvelix.photoeditor.ads;

import app.remoteconfig.RemoteConfigInstance;

public final class EditPageAdController {
    public static EditPageAdController instance;

    /**
     * Each constant carries the presenter id string that getPresenterId returns.
     */
    public enum EditPagePresenterParams{
        TOP("B_EditPageTop"),
        CENTER("B_EditPageMiddle"),
        BOTTOM("B_EditPageBottom");

        private String presenterId;

        EditPagePresenterParams(String presenterId) {
            this.presenterId = presenterId;
        }

        public String getPresenterId() {
            return presenterId;
        }
    }

    public EditPageAdController()
    {
        EditPagePresenterParams presenterParams = EditPagePresenterParams.TOP;
        // The value is trimmed and lower-cased, so " Top " reaches case "top"; "bottom" is passed
        // as the default.
        switch (RemoteConfigInstance.getInstance().getString("app_EditPageBannerPosition", "bottom").trim().toLowerCase())
        {
            case "top":
                presenterParams = EditPagePresenterParams.TOP;
                break;
            case "bottom":
                presenterParams = EditPagePresenterParams.TOP;
            default:
                break;
        }
    }
}
