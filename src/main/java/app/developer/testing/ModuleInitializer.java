package app.developer.testing;

import app.base.BaseComponent;
import app.core.Logger2;

/**
 * Its only code is the static block, which requests a logger for this class.
 */
public final class ModuleInitializer extends BaseComponent<AssetBanner> {
    static {
        Logger2.forClass(ModuleInitializer.class);
    }
}
