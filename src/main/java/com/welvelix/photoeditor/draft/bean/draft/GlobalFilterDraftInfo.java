package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * Filter and adjust applied to the whole picture of a draft.
 */
@Keep
public class GlobalFilterDraftInfo extends BaseFilterDraftInfo {
}
