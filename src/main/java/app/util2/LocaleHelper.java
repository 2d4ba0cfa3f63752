/*
 * Chooses the app language from one shared volatile override, falling back to the first system
 * locale. wrapContext builds a new context carrying the override, while applyLocale changes an
 * existing context's resources and the process default in place. Each method reads the override
 * once into a local, so a change from another thread cannot switch it mid-call. Both do nothing
 * when no override is set.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: the one the user chose (overrideLocale), else the system's.
 */
public final class LocaleHelper {
    public static volatile Locale overrideLocale;

    private LocaleHelper() {
    }

    public static Locale getLocale() {
        Locale locale = overrideLocale;
        if (locale != null) {
            return locale;
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * The context to attach as base context: with the chosen language, when there is one.
     */
    public static Context wrapContext(Context base) {
        Locale locale = overrideLocale;
        if (locale == null) {
            return base;
        }
        // A copy is changed, so the base context's own configuration keeps its locale.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    /**
     * Puts the chosen language into the context's resources and the default locale.
     */
    public static void applyLocale(Context context) {
        Locale locale = overrideLocale;
        if (locale == null) {
            return;
        }
        // The process-wide default also changes formatting done without an explicit locale, such
        // as String.format and date formats.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Unlike wrapContext, this mutates the live configuration object and then pushes it back
        // into the same resources.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
