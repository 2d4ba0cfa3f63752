/*
 * Builds a one-item settings list whose toggle mirrors a boolean in the "main" preferences.
 * onCreate reads the stored value to set the toggle's starting state, and the listener writes
 * every switch back. The screen therefore shows the stored state each time it opens.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.clicks.ThinkItem;
import app.clicks.ThinkItemAdapter;
import app.ui.DeveloperBackListener;

import com.welmero.photoeditor.databinding.ActivityAlvaVelDeveloperBinding;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Developer screen of the similar-photo cleaner: switches its debug mode ("debug_enabled" in the
 * "main" preferences), which shows scan times and each photo's hash data in the cleaner.
 */
public class AlvaVelDeveloperActivity extends AppCompatActivity {
    /**
     * Id passed to the toggle and handed back to its listener; there is only one item, so the
     * listener does not check it.
     */
    public static final int ITEM_DEBUG_ENABLED = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAlvaVelDeveloperBinding binding = ActivityAlvaVelDeveloperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TitleBar.Configure configure = binding.titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, "Similar Photos Developer");
        configure.setBackListener(new DeveloperBackListener(this));
        configure.apply();

        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing preferences object or key counts as off.
        boolean debugEnabled = preferences != null && preferences.getBoolean("debug_enabled", false);
        List<ThinkItem> items = new ArrayList<>();
        ThinkToggleItem debugItem = new ThinkToggleItem("Debug Enabled", this, debugEnabled, ITEM_DEBUG_ENABLED);
        debugItem.setToggleButtonClickListener(new ThinkToggleItem.ToggleButtonClickListener() {
            @Override
            public boolean onToggleButtonClicked(int id, boolean isEnabled) {
                return true;
            }

            @Override
            public void onToggleButtonSwitched(int id, boolean isEnabled) {
                SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sp != null) {
                    // apply writes in the background, so the switch does not block the UI thread.
                    sp.edit().putBoolean("debug_enabled", isEnabled).apply();
                }
            }
        });
        items.add(debugItem);
        binding.tlMain.setAdapter(new ThinkItemAdapter(items));
    }
}
