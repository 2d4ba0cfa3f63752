/*
 * Builds the language list on screen, with one row per entry of LANGUAGE_CODES in array order,
 * each labeled in its own language. Every row is created with its index and shares a single
 * MultiCallback, so the index is what tells the choices apart. The back button uses a
 * ViewClickListener of kind 10.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ads.MultiCallback;
import app.clicks.DeveloperThinkItem;
import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.clicks.ViewClickListener;
import app.core.Logger2;
import permission.BaseActivity;

/**
 * Lists the languages of the app; a tap stores the choice under "language" in the "main"
 * preferences and applies it (MultiCallback kind 15). Entry 0 follows the system language.
 */
public class ChooseLanguageActivity extends BaseActivity {

    public static final Logger2 LOG = new Logger2("ChooseLanguageActivity");

    /** Language codes, language_COUNTRY where the country matters; 0 is the system language. */
    public static final String[] LANGUAGE_CODES = {
            null, "en", "ar", "de", "es", "fr", "hi", "in", "it", "ja", "ko", "ms", "pt", "ru",
            "th", "tr", "vi", "zh_CN", "zh_TW"
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        findViewById(R.id.iv_settings_back).setOnClickListener(new ViewClickListener(this, 10));

        MultiCallback itemClickListener = new MultiCallback(this, 15);
        List<ThinkItem> items = new ArrayList<>();
        // Rows are built with their array index i, so inserting a code shifts every later index;
        // index 0 has to stay the system entry.
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            DeveloperThinkItem item = new DeveloperThinkItem(this, i, languageName(LANGUAGE_CODES[i]));
            item.setThinkItemClickListener(itemClickListener);
            items.add(item);
        }
        ThinkList thinkList = findViewById(R.id.tlv_language);
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }

    /** The language's own name for code, e.g. "Deutsch" for "de". */
    private String languageName(String code) {
        if (code == null) {
            return getString(R.string.follow_system);
        }
        String[] parts = code.split("_");
        // A code with an underscore splits into language and country, so "zh_TW" gives
        // Locale("zh", "TW") while "ja" gives Locale("ja").
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        String name = locale.getDisplayName(locale);
        // Only the first character is uppercased because some locales return lower-case names, so
        // "français" becomes "Français"; an empty name falls back to the raw code.
        return name.isEmpty() ? code : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
