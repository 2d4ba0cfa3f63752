/*
 * Loads the gradient background list from a bundled raw JSON resource on its own thread as soon as
 * the view model is built. It sorts the list by priority and publishes it as a read-only list.
 * Until the load ends, or if it fails, gradientBackgrounds holds an empty list.
 */
package app.resource;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.AppGlobals;
import app.core.Logger2;
import app.utils.RawResourceIo;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.gson.Gson;
import com.welvelix.photoeditor.main.model.data.BackgroundData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class GradientBackgroundViewModel extends ViewModel {

    public static final Logger2 LOGGER = Logger2.forClass(GradientBackgroundViewModel.class);
    public final MutableLiveData<List<GradientBackground>> gradientBackgrounds = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<BackgroundData> backgroundData = new MutableLiveData<>();

    public GradientBackgroundViewModel() {
        // This plain thread is not tied to the view model's lifetime, so the load keeps running
        // even if the view model is cleared.
        new Thread(() -> loadGradientBackgrounds(this)).start();
    }

    public static void loadGradientBackgrounds(GradientBackgroundViewModel viewModel) {
        try {
            String gradientJson = RawResourceIo.readRawString(R.raw.gradient_backgrounds, AppGlobals.application);
            Type listType = new GradientListType().getType();
            List<GradientBackground> items = new Gson().fromJson(gradientJson, listType);
            // Sorts by ascending priority; Collections.sort is stable, so entries with equal
            // priority keep their order from the file.
            Collections.sort(items, Comparator.comparingInt(GradientBackground::getPriority));
            viewModel.gradientBackgrounds.postValue(Collections.unmodifiableList(items));
        } catch (Exception error) {
            // Any failure lands here and nothing is posted, including a null list from empty JSON
            // that then fails in the sort.
            LOGGER.error("GradientBackground err ", error);
            error.printStackTrace();
        }
    }

}
