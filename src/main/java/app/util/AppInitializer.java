package app.util;

import app.core.Logger2;
import app.security.SecurityConfig;

/**
 * The static block runs once, when this class is first initialized.
 */
public final class AppInitializer {

    // Only the side effects of these calls are kept; their results are not stored.
    static {
        Logger2.forClass(AppInitializer.class);
        SecurityConfig.decode(SecurityConfig.DEFAULT_KEY, "40269EF7B1265800C11D39A8E893C096");
    }
}
