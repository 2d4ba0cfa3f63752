/*
 * Activity that registers itself as AdManager's current activity in onCreate and then finishes at
 * once, so it never stays on screen.
 */
package com.velvotra.director;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdManager;

public class EmptyHeldActivity extends FragmentActivity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().setCurrentActivity(this);
        finish();
    }
}
