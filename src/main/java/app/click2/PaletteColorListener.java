/*
 * Applies a color picked from the palette as the editor's background. It clears any gradient or
 * catalog selection, persists the choice, records it for tracking and in the live background data,
 * hands a ColorDrawable to the selection listener and mirrors the color into the draft. The item's
 * listener must be a BackgroundBlurListener, which supplies both the edit activity and the
 * selection listener.
 */
package app.click2;

import org.greenrobot.eventbus.EventBus;
import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;

import app.colorpicker.ValueListener;
import app.helper.DataHelper;
import app.helper.MaterialTracker;

import android.graphics.drawable.ColorDrawable;

import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundChildAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;

import app.events.ProFlagRefreshEvent;

/**
 * Listener for palette color selection
 */
public final class PaletteColorListener implements ValueListener, BackgroundChildAdapter.ChildListener {
    /**
     * The panel whose listener leads to the edit activity; while that listener is null, color
     * changes do nothing.
     */
    public final BackgroundModelItem item;

    public PaletteColorListener(BackgroundModelItem item) {
        this.item = item;
    }

    /**
     * Each palette change updates state in order: last-background preferences, tracking,
     * backgroundData, the applied drawable, the pro flag and then the draft.
     */
    @Override
    public final void onValueChanged(int newPaletteColor) {
        if (item.listener == null) {
            return;
        }
        
        BackgroundBlurListener backgroundListener = (BackgroundBlurListener) item.listener;
        BaseEditActivity outerActivity = backgroundListener.editActivity;
        
        outerActivity.gradientBackground = null;
        
        // The choice is saved as NONE with position -1 and an empty GUID, so no catalog background
        // is marked as last used.
        DataHelper.mainPrefs.putString(outerActivity.getContext(), "last_background_resource_type", BackgroundType.NONE.name());
        DataHelper.mainPrefs.putInt(outerActivity.getContext(), -1, "last_background_resource_position");
        DataHelper.mainPrefs.putString(outerActivity.getContext(), "last_background_resource_guid", "");
        // The resource key is built from the signed ARGB int; for example, 0xFFFF0000 gives
        // "palette_-65536".
        MaterialTracker.getInstance().postMaterialData(outerActivity.getMainItemType(), "background", "NA", "palette_" + newPaletteColor);
        outerActivity.backgroundData.backgroundGroup = null;
        outerActivity.backgroundData.selectedIndex = -1;
        outerActivity.backgroundData.resourceType = BackgroundData.ResourceType.PALETTE;
        outerActivity.backgroundData.resourceKey = "palette_" + newPaletteColor;
        // postValue hands the updated data to observers on the main thread later, not during this
        // call.
        outerActivity.backgroundViewModel.backgroundData.postValue(outerActivity.backgroundData);
        ColorDrawable colorDrawable = new ColorDrawable(newPaletteColor);
        // The live background uses type NONE, while the draft below records SOLID_COLOR with color
        // index -1 and the raw color.
        backgroundListener.selectionListener.onBackgroundApplied(BackgroundType.NONE, colorDrawable);
        
        EventBus.getDefault().post(new ProFlagRefreshEvent());
        
        // The draft is only updated when a draft manager exists.
        if (outerActivity.draftManager != null) {
            BackgroundDraftInfo draftBackgroundInfo = outerActivity.draftManager.getOrCreateBackgroundInfo();
            draftBackgroundInfo.setResourceType(BackgroundType.SOLID_COLOR);
            draftBackgroundInfo.setColorIndex(-1);
            draftBackgroundInfo.setBackgroundItemGroup(null);
            draftBackgroundInfo.setBackgroundColor(newPaletteColor);
        }
    }
}
