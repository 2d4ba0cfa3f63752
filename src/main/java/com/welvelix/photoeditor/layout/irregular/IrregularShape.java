/*
 * Holds one area of a shape-file layout as a transformed copy of its path. place maps that path
 * onto the layout, then caches its bounds and a Region built from it. Sizes, center and hit tests
 * all read those cached values, so place must run before any of them. Padding and radian are only
 * stored and returned; they never change the path.
 */
package com.welvelix.photoeditor.layout.irregular;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.welvelix.photoeditor.layout.Line;

import java.util.ArrayList;
import java.util.List;

import app.floatimage.PieceShape;

/**
 * An area of an irregular layout: one path of the layout's shape file, mapped from the file's
 * bounds onto the layout. It has no lines, and padding and radian do not change it.
 */
public class IrregularShape implements PieceShape {
    /**
     * Kept as given: place writes the transformed copy into path, so it can run again with other
     * rectangles.
     */
    private final Path sourcePath;
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final PointF center = new PointF();
    /**
     * Filled by place from the transformed path, and used only for hit testing.
     */
    private final Region region = new Region();
    /**
     * Stays 1 with offset 0 when place gets no usable source rectangle.
     */
    private float scale = 1.0f;
    private float offset;
    private float padding;
    private float radian;

    public IrregularShape(Path sourcePath) {
        this.sourcePath = sourcePath;
    }

    /**
     * Maps the path from the shape file's bounds onto outer, stretched to fill it.
     */
    public void place(RectF source, RectF outer) {
        // Starts as the identity, so an empty or missing source leaves the path at its file
        // coordinates.
        Matrix matrix = new Matrix();
        if (source != null && source.width() > 0 && source.height() > 0) {
            // FILL stretches each axis on its own, so aspect is not kept. scale and offset record
            // only the horizontal part: a source from x 50, 200 wide, placed on outer from x 10,
            // 400 wide, gives scale 2 and offset 10 - 50 * 2 = -90.
            matrix.setRectToRect(source, outer, Matrix.ScaleToFit.FILL);
            scale = outer.width() / source.width();
            offset = outer.left - source.left * scale;
        }
        sourcePath.transform(matrix, path);
        path.computeBounds(bounds, true);
        // The clip rectangle is rounded outward, so pixels on the path's edge still count as
        // inside.
        region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
    }

    @Override
    public void setPadding(float padding) {
        this.padding = padding;
    }

    @Override
    public void setRadian(float radian) {
        this.radian = radian;
    }

    @Override
    public float getWidth() {
        return bounds.width();
    }

    @Override
    public float getHeight() {
        return bounds.height();
    }

    @Override
    public float getPadding() {
        return padding;
    }

    @Override
    public float getRadian() {
        return radian;
    }

    @Override
    public PointF getCenter() {
        // Returns one reused point that the next call overwrites, so callers keep a copy if they
        // need the value later.
        center.set(bounds.centerX(), bounds.centerY());
        return center;
    }

    @Override
    public boolean contains(float x, float y) {
        // Coordinates are cut to whole pixels before the Region test.
        return region.contains((int) x, (int) y);
    }

    @Override
    public boolean containsLine(Line line) {
        // No side of this area can be dragged, so no line ever matches.
        return false;
    }

    @Override
    public PointF[] getVertices(Line line) {
        // Null for every line, because the area has no sides made of lines.
        return null;
    }

    @Override
    public List<Line> getLines() {
        // A new empty list on each call; adding to it does not change the shape.
        return new ArrayList<>();
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public RectF getBounds() {
        return bounds;
    }

    /**
     * Horizontal scale from the shape file to the layout.
     */
    @Override
    public float getScale() {
        return scale;
    }

    /**
     * Horizontal shift from the shape file to the layout, after scaling.
     */
    @Override
    public float getOffset() {
        return offset;
    }
}
