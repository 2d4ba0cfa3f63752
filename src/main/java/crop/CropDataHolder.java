package crop;

import java.util.ArrayList;
import java.util.List;

import app.crop.CropState;

/**
 * Shared list of the float images' crop data, filled when a draft is restored and read when it
 * is saved.
 */
public final class CropDataHolder {
    private static CropDataHolder instance;
    public List<CropState> cropDataList = new ArrayList<>();

    public static synchronized CropDataHolder getInstance() {
        if (instance == null) {
            instance = new CropDataHolder();
        }
        return instance;
    }
}
