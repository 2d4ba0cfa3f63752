/*
 * Holds one DraftItemBean, which starts empty or comes from the draft stored under a key. Its
 * helpers return the background and global filter sections, creating and attaching each one the
 * first time it is asked for, and replace the ratio section from a RatioSize. getInstance lazily
 * fills a public static field with a session that holds an empty draft.
 */
package draft3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.bean.draft.DraftRatioInfo;
import com.welvelix.photoeditor.draft.bean.draft.GlobalFilterDraftInfo;

import ratio.RatioSize;

/**
 * 草稿业务管理
 */
public final class DraftSession {

    @NonNull
    public final DraftItemBean draft;

    @Nullable
    public static DraftSession instance;

    /**
     * The first call stores a session with an empty draft. Later calls return whatever the public
     * field holds, including a session that other code assigned to it.
     */
    public static DraftSession getInstance() {
        if (instance == null) {
            instance = new DraftSession();
        }
        return instance;
    }

    public DraftSession() {
        this.draft = new DraftItemBean();
    }


    /**
     * loadDraft returns an empty bean when no usable draft is stored under the key, so draft is
     * never null here either.
     */
    public DraftSession(String key) {
        this.draft = DraftStorage.loadDraft(key);
    }


    /**
     * A missing section is attached to the draft before it is returned, so changes made through
     * the returned object are saved with the draft.
     */
    public BackgroundDraftInfo getOrCreateBackgroundInfo() {
        DraftItemBean draftItemBean = this.draft;
        BackgroundDraftInfo backgroundDraftInfo = draftItemBean.getBackgroundInfo();
        if (backgroundDraftInfo == null) {
            backgroundDraftInfo = new BackgroundDraftInfo();
            draftItemBean.setBackgroundInfo(backgroundDraftInfo);
        }
        return backgroundDraftInfo;
    }

    public GlobalFilterDraftInfo getOrCreateGlobalFilterInfo() {
        DraftItemBean draftItemBean = this.draft;
        GlobalFilterDraftInfo globalFilterDraftInfo = draftItemBean.getGlobalFilterInfo();
        if (globalFilterDraftInfo == null) {
            globalFilterDraftInfo = new GlobalFilterDraftInfo();
            draftItemBean.setGlobalFilterInfo(globalFilterDraftInfo);
        }
        return globalFilterDraftInfo;
    }


    /**
     * A null size leaves the current ratio info as it is. Otherwise the ratio info is replaced,
     * not merged: RatioSize(3, 4) becomes DraftRatioInfo(3, 4).
     */
    public void applyRatio(RatioSize ratioSize) {

        if (ratioSize == null) {
            return;
        }

        DraftRatioInfo ratioInfo = new DraftRatioInfo(ratioSize.width, ratioSize.height);
        this.draft.setRatioInfo(ratioInfo);
    }

}
