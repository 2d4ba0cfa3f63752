/*
 * Static colour data for the pickers. COLORS holds hex strings that getColorDrawables turns into
 * ColorDrawables on request. gradientDefinitions holds one gradient per row, with an angle in the
 * first cell and its colour stops after it. gradientDrawableCache is a shared static slot for the
 * built GradientDrawables, and the private constructor blocks instances.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour tables of the colour and background pickers: the solid colours (white at index 2,
 * the default pick) and the gradients, each row an angle followed by its colours.
 */
public final class ColorPalette {
    /**
     * Inserting or removing entries before index 2 moves the default pick. getColorDrawables
     * throws IllegalArgumentException for any entry Color.parseColor cannot read.
     */
    public static final String[] COLORS = {
            "#000000", "#595959", "#FFFFFF", "#A6A6A6", "#D9D9D9",
            "#FF1744", "#F44336", "#E91E63", "#FF4081", "#F06292",
            "#F8BBD0", "#9C27B0", "#BA68C8", "#E1BEE7", "#673AB7",
            "#9575CD", "#3F51B5", "#7986CB", "#2196F3", "#64B5F6",
            "#BBDEFB", "#03A9F4", "#4FC3F7", "#00BCD4", "#4DD0E1",
            "#B2EBF2", "#009688", "#4DB6AC", "#4CAF50", "#81C784",
            "#C8E6C9", "#8BC34A", "#AED581", "#CDDC39", "#DCE775",
            "#FFEB3B", "#FFF176", "#FFF9C4", "#FFC107", "#FFD54F",
            "#FF9800", "#FFB74D", "#FFE0B2", "#FF5722", "#FF8A65",
            "#795548", "#A1887F", "#D7CCC8", "#607D8B", "#90A4AE",
            "#CFD8DC", "#3E2723", "#1A237E", "#004D40", "#B71C1C"
    };

    /**
     * Every cell is a string: the angle cell has to be read as a number and the remaining cells as
     * colours. Rows vary in length, and the last row has three colours, so code reading them must
     * not assume two stops. Angles here are multiples of 45 from 0 to 315.
     */
    public static final String[][] gradientDefinitions = {
            {"0", "#FF9A9E", "#FECFEF"},
            {"45", "#A18CD1", "#FBC2EB"},
            {"90", "#FAD0C4", "#FFD1FF"},
            {"135", "#FFECD2", "#FCB69F"},
            {"180", "#FF9A9E", "#FAD0C4"},
            {"225", "#A1C4FD", "#C2E9FB"},
            {"270", "#D4FC79", "#96E6A1"},
            {"315", "#84FAB0", "#8FD3F4"},
            {"0", "#CFD9DF", "#E2EBF0"},
            {"45", "#F6D365", "#FDA085"},
            {"90", "#FBC2EB", "#A6C1EE"},
            {"135", "#FDCBF1", "#E6DEE9"},
            {"180", "#A6C0FE", "#F68084"},
            {"225", "#FCCB90", "#D57EEB"},
            {"270", "#E0C3FC", "#8EC5FC"},
            {"315", "#F093FB", "#F5576C"},
            {"0", "#4FACFE", "#00F2FE"},
            {"45", "#43E97B", "#38F9D7"},
            {"90", "#FA709A", "#FEE140"},
            {"135", "#30CFD0", "#330867"},
            {"180", "#A8EDEA", "#FED6E3"},
            {"225", "#5EE7DF", "#B490CA"},
            {"270", "#D299C2", "#FEF9D7"},
            {"315", "#F5F7FA", "#C3CFE2"},
            {"0", "#667EEA", "#764BA2"},
            {"90", "#FF0844", "#FFB199"},
            {"135", "#F83600", "#F9D423", "#FE8C00"}
    };

    /**
     * Built by the first gradient adapter from gradientDefinitions and shared by the later ones.
     */
    public static ArrayList<GradientDrawable> gradientDrawableCache;

    private ColorPalette() {
    }

    /**
     * A new list with one colour drawable per entry of COLORS, in the same order.
     */
    public static List<Drawable> getColorDrawables() {
        // The list is presized to COLORS.length. Each call makes a new list and new drawables, so
        // a caller can change its own copy without affecting others.
        List<Drawable> drawables = new ArrayList<>(COLORS.length);
        for (String color : COLORS) {
            drawables.add(new ColorDrawable(Color.parseColor(color)));
        }
        return drawables;
    }
}
