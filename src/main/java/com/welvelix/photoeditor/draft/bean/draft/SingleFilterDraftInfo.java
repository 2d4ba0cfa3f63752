package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * Filter and adjust of one photo of a draft.
 */
@Keep
public class SingleFilterDraftInfo extends BaseFilterDraftInfo {
}
