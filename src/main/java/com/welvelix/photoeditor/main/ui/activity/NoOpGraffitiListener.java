/*
 * GraffitiListener that overrides nothing and keeps the interface's default for every callback.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.components.graffiti.GraffitiView;

public final class NoOpGraffitiListener implements GraffitiView.GraffitiListener {
}
