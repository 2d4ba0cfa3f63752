/*
 * Shows the About screen through view binding and wires up its back button. The version is
 * inserted as an argument of the about_comment string, so that string's format decides where the
 * version appears.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welmero.photoeditor.databinding.ActivityAboutBinding;

import app.click.ClickHandler;
import app.core.Logger2;
import permission.BaseActivity;

/**
 * The About page that settings opens: the app's icon and name, its version and the copyright
 * line. Back closes it (ClickHandler kind 9).
 */
public class AboutActivity extends BaseActivity {

    public static final Logger2 LOG = new Logger2("AboutActivity");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root is set as the content view, so the views used below are the ones on
        // screen.
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.aboutIvBack.setOnClickListener(new ClickHandler(this, 9));
        // The same version text the settings row shows.
        binding.tvVersion.setText(getString(R.string.about_comment, "2.6.67"));
    }
}
