/*
 * A plain enum with no fields: each constant is identified only by its name and declaration order,
 * so inserting a constant shifts the ordinals of those after it.
 */
package com.welvelix.photoeditor.ads;

/**
 * What a rewarded ad is watched for: the pro resource it unlocks or the page it was asked from.
 */
public enum RewardedResourceType {
    NONE,
    BACKGROUND_GRADIENT_REWARD_VIDEO_USED,
    BACKGROUND_REWARD_VIDEO_DOWNLOAD,
    CONTAINS_VIP_RESOURCE,
    FILTER_SINGLE_REWARD_VIDEO,
    FRAME_REWARD_VIDEO,
    LAYOUT_CLOSE,
    LAYOUT_REWARD_VIDEO,
    POSTER_REWARD_VIDEO,
    REMOVE_WATERMARK,
    REMOVE_WATERMARK_RESULT,
    REWARDED_RESULT_PAGE,
    REWARD_VIP_TIP,
    STICKER_CLOSE,
    STICKER_REWARD_VIDEO_DOWNLOAD
}
