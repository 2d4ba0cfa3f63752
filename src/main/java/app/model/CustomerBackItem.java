/*
 * Holds one immutable entry and turns its resource-type string into a RESOURCE_TYPE value once, at
 * construction; toString gives a debug dump of the entry.
 */
package app.model;

import androidx.annotation.NonNull;

import com.welvelix.photoeditor.more.customerback.constants.CustomerBackPlayBillingConstants;

/**
 * 买断item 项
 */
public final class CustomerBackItem {
    public final String id;     // 唯一id
    public final String typeImageUrl;   // 图标
    public final String title;    // 标题
    public final String content; // 简介
    public final String imageUrl;
    /**
     * Always set. Type strings that are not recognised map to FEATURE_RECOMMEND rather than to
     * null.
     */
    public final CustomerBackPlayBillingConstants.RESOURCE_TYPE resourceType;
    public final boolean directStore;

    public CustomerBackItem(String id, String typeImageUrl, String title, String content, String imageUrl, String resourceType, boolean directStore) {
        this.id = id;
        this.typeImageUrl = typeImageUrl;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        CustomerBackPlayBillingConstants.RESOURCE_TYPE rt;
        // resourceType must not be null, because switching on a null String throws
        // NullPointerException. Matching is exact and case-sensitive: "resource_frame" gives
        // RESOURCE_FRAME, while "resource_Frame" falls through to the default branch.
        switch (resourceType){
            case "resource_sticker":
                rt = CustomerBackPlayBillingConstants.RESOURCE_TYPE.RESOURCE_STICKER;
                break;
            case "resource_poster":
                rt = CustomerBackPlayBillingConstants.RESOURCE_TYPE.RESOURCE_POSTER;
                break;
            case "resource_frame":
                rt = CustomerBackPlayBillingConstants.RESOURCE_TYPE.RESOURCE_FRAME;
                break;
            case "resource_background":
                rt = CustomerBackPlayBillingConstants.RESOURCE_TYPE.RESOURCE_BACKGROUND;
                break;
            case "resource_layout":
                rt = CustomerBackPlayBillingConstants.RESOURCE_TYPE.RESOURCE_LAYOUT;
                break;
            case "similar_photo":
                rt = CustomerBackPlayBillingConstants.RESOURCE_TYPE.SIMILAR_PHOTO;
                break;
            case "tutorial":
                rt = CustomerBackPlayBillingConstants.RESOURCE_TYPE.TUTORIAL;
                break;
            // The explicit case and the default share one branch, so "feature_recommend" and any
            // unknown string both give FEATURE_RECOMMEND.
            case "feature_recommend":
            default:
                rt = CustomerBackPlayBillingConstants.RESOURCE_TYPE.FEATURE_RECOMMEND;
        }
        this.resourceType = rt;
        this.directStore = directStore;
    }

    @NonNull
    @Override
    public String toString() {
        // Each item's text is wrapped in newlines, so items joined into one log string each start
        // on their own line. resourceType is not part of the output.
        return  "\nCustomerBackCommonItem{ " +
                " id=" + id +
                ", typeImageUrl='" + typeImageUrl + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", directStore='" + directStore + '\'' +
                "}\n";
    }
}
