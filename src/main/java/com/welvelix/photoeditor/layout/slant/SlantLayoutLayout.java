/*
 * Builds a layout by cutting quadrilaterals. prepare makes the frame of four outer lines and one
 * area, and each addLine replaces one area with two parts that share the new line's end points.
 * cutRows and cutColumns drive addLine in an order that keeps indices stable. update re-seats
 * every inner line on the lines it rests on, and moveLine drags a line and rolls every line back
 * when an area would become too small or leave the frame.
 */
package com.welvelix.photoeditor.layout.slant;

import android.graphics.PointF;
import android.graphics.RectF;

import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.Line;

import java.util.ArrayList;
import java.util.List;

import app.floatimage.PieceShape;
import layout.geometry.SlantGeometry;
import layout.geometry.SlantLine;

/**
 * A layout cut by lines that may be slanted. Every area is a quadrilateral; a cut splits one area
 * in two, the first part (top or left) keeping the area's index and the second following it.
 */
public abstract class SlantLayoutLayout extends LayoutLayout {

    @Override
    protected void prepare(RectF bounds) {
        // The four frame corners are shared by the outer lines and the first area, so every later
        // part that reuses them stays tied to the frame.
        CrossoverPointF leftTop = new CrossoverPointF(bounds.left, bounds.top);
        CrossoverPointF leftBottom = new CrossoverPointF(bounds.left, bounds.bottom);
        CrossoverPointF rightTop = new CrossoverPointF(bounds.right, bounds.top);
        CrossoverPointF rightBottom = new CrossoverPointF(bounds.right, bounds.bottom);
        SlantLine left = new SlantLine(leftTop, leftBottom, Line.Direction.VERTICAL);
        SlantLine top = new SlantLine(leftTop, rightTop, Line.Direction.HORIZONTAL);
        SlantLine right = new SlantLine(rightTop, rightBottom, Line.Direction.VERTICAL);
        SlantLine bottom = new SlantLine(leftBottom, rightBottom, Line.Direction.HORIZONTAL);
        outerLines.add(left);
        outerLines.add(top);
        outerLines.add(right);
        outerLines.add(bottom);
        // Arguments run left-top, left-bottom, right-top, right-bottom, then the left, top, right
        // and bottom lines, the order SlantShape expects.
        areas.add(new SlantShape(leftTop, leftBottom, rightTop, rightBottom, left, top, right, bottom));
    }

    /**
     * Cuts area index at ratio of its height (HORIZONTAL) or width (VERTICAL).
     */
    public List<PieceShape> addLine(int index, Line.Direction direction, float ratio) {
        // The same ratio at both ends gives a cut that is parallel to the opposite sides when
        // those sides are parallel.
        return addLine(index, direction, ratio, ratio);
    }

    /**
     * Cuts area index with a line whose start lies at startRatio along the area's left (or top)
     * side and whose end lies at endRatio along its right (or bottom) side.
     */
    public List<PieceShape> addLine(int index, Line.Direction direction, float startRatio, float endRatio) {
        // Every area must be a SlantShape; an index out of range throws before anything changes.
        SlantShape shape = (SlantShape) areas.get(index);
        SlantLine line = SlantGeometry.createDividingLine(shape, direction, startRatio, endRatio);
        SlantShape first;
        SlantShape second;
        // For a horizontal cut the top part takes the old top corners and the line's ends as its
        // bottom corners, and the line becomes its bottom side; the bottom part mirrors this. A
        // vertical cut does the same with left and right.
        if (direction == Line.Direction.HORIZONTAL) {
            first = new SlantShape(shape.crossover1, line.start, shape.crossover3, line.end,
                    shape.corner1, shape.corner2, shape.corner3, line);
            second = new SlantShape(line.start, shape.crossover2, line.end, shape.crossover4,
                    shape.corner1, line, shape.corner3, shape.corner4);
        } else {
            first = new SlantShape(shape.crossover1, shape.crossover2, line.start, line.end,
                    shape.corner1, shape.corner2, line, shape.corner4);
            second = new SlantShape(line.start, line.end, shape.crossover3, shape.crossover4,
                    line, shape.corner2, shape.corner3, shape.corner4);
        }
        // Removing first and then inserting both parts moves every later area one place up, so an
        // area that was at index + 1 ends at index + 2.
        areas.remove(index);
        areas.add(index, first);
        areas.add(index + 1, second);
        // Lines are appended in cut order, which update relies on when it re-seats the ends.
        lines.add(line);
        List<PieceShape> result = new ArrayList<>();
        result.add(first);
        result.add(second);
        return result;
    }

    /**
     * Cuts area index into columnsPerRow.length rows, row i into columnsPerRow[i] columns. tilt
     * slants every cut: its two ends differ by twice tilt of the side, alternating direction.
     * Areas end up numbered row by row.
     */
    public void cutRows(int index, int[] columnsPerRow, float tilt) {
        // Each pass cuts the lowest remaining part at 1 / (parts still needed): with 3 rows, first
        // at 1/3, then the lower two thirds at 1/2, which gives three equal rows. tilt is capped
        // at a third of the ratio and flips sign between neighbouring cuts; with tilt 0.06 at
        // ratio 1/3 the ends sit at about 0.273 and 0.393.
        int rows = columnsPerRow.length;
        for (int i = 0; i < rows - 1; i++) {
            float ratio = 1f / (rows - i);
            float t = Math.min(tilt, ratio / 3f) * (i % 2 == 0 ? 1 : -1);
            addLine(index + i, Line.Direction.HORIZONTAL, ratio - t, ratio + t);
        }
        // Later rows first, so the indices of earlier rows stay put.
        for (int row = rows - 1; row >= 0; row--) {
            // A row count of 1 or less makes no vertical cut, and that row stays one area.
            int columns = columnsPerRow[row];
            for (int j = 0; j < columns - 1; j++) {
                float ratio = 1f / (columns - j);
                // row + j alternates the lean, so cuts next to each other, within a row and across
                // rows, slant opposite ways.
                float t = Math.min(tilt, ratio / 3f) * ((row + j) % 2 == 0 ? 1 : -1);
                addLine(index + row + j, Line.Direction.VERTICAL, ratio - t, ratio + t);
            }
        }
    }

    /**
     * Like cutRows, but columns first: area index becomes rowsPerColumn.length columns, column i
     * cut into rowsPerColumn[i] rows. Areas end up numbered column by column.
     */
    public void cutColumns(int index, int[] rowsPerColumn, float tilt) {
        // Mirrors cutRows with the directions swapped; later columns are cut first for the same
        // index reason.
        int columns = rowsPerColumn.length;
        for (int i = 0; i < columns - 1; i++) {
            float ratio = 1f / (columns - i);
            float t = Math.min(tilt, ratio / 3f) * (i % 2 == 0 ? 1 : -1);
            addLine(index + i, Line.Direction.VERTICAL, ratio - t, ratio + t);
        }
        for (int column = columns - 1; column >= 0; column--) {
            int rows = rowsPerColumn[column];
            for (int j = 0; j < rows - 1; j++) {
                float ratio = 1f / (rows - j);
                float t = Math.min(tilt, ratio / 3f) * ((column + j) % 2 == 0 ? 1 : -1);
                addLine(index + column + j, Line.Direction.HORIZONTAL, ratio - t, ratio + t);
            }
        }
    }

    /**
     * Splits count into rows as even as possible, the larger rows first: 5 gives {3, 2}.
     */
    public static int[] evenRows(int count) {
        // The number of rows is the rounded square root and the remainder goes to the first rows:
        // 14 gives 4 rows of {4, 4, 3, 3}, 12 gives {4, 4, 4}. A count of 0 still gives one row,
        // {0}.
        int rows = Math.max(1, Math.round((float) Math.sqrt(count)));
        int[] result = new int[rows];
        for (int i = 0; i < rows; i++) {
            result[i] = count / rows + (i < count % rows ? 1 : 0);
        }
        return result;
    }

    /**
     * Moves every line end back onto the lines it sits on, in the order the lines were cut (a
     * line only ever sits on lines cut before it), then refreshes the areas.
     */
    @Override
    public void update() {
        // Outer lines are not in lines and are never moved here, so the frame anchors the whole
        // chain of re-seated ends.
        for (Line l : lines) {
            SlantLine line = (SlantLine) l;
            // Ends with no line under them are left where they are.
            if (line.corner1 != null) {
                SlantGeometry.intersect(line.start, line, line.corner1);
            }
            if (line.corner2 != null) {
                SlantGeometry.intersect(line.end, line, line.corner2);
            }
        }
        super.update();
    }

    @Override
    public boolean moveLine(Line line, float offset, float minSize) {
        // Only inner lines can be dragged; outer lines and lines from elsewhere are refused
        // without any change.
        if (!lines.contains(line)) {
            return false;
        }
        // Every end is saved, not just the dragged line's, because update re-seats every line and
        // can shift ends all over the layout.
        List<PointF> saved = new ArrayList<>();
        for (Line l : lines) {
            saved.add(new PointF(l.startPoint().x, l.startPoint().y));
            saved.add(new PointF(l.endPoint().x, l.endPoint().y));
        }
        line.offset(offset);
        update();
        boolean valid = true;
        for (PieceShape area : areas) {
            SlantShape shape = (SlantShape) area;
            // Each side keeps at least minSize and the area stays the right way round.
            if (shape.crossover2.y - shape.crossover1.y < minSize
                    || shape.crossover4.y - shape.crossover3.y < minSize
                    || shape.crossover3.x - shape.crossover1.x < minSize
                    || shape.crossover4.x - shape.crossover2.x < minSize
                    || !inside(shape.crossover1) || !inside(shape.crossover2)
                    || !inside(shape.crossover3) || !inside(shape.crossover4)) {
                valid = false;
                break;
            }
        }
        if (!valid) {
            // saved holds start and end in pairs at 2i and 2i + 1, which matches because lines has
            // not changed since the snapshot. The points are shared, so restoring them also
            // restores the areas.
            for (int i = 0; i < lines.size(); i++) {
                lines.get(i).startPoint().set(saved.get(2 * i));
                lines.get(i).endPoint().set(saved.get(2 * i + 1));
            }
            update();
        }
        return valid;
    }

    /**
     * Allows half a pixel outside the frame, so corners that land on an edge through float
     * intersection are not rejected.
     */
    private boolean inside(PointF point) {
        return point.x >= outerBounds.left - 0.5f && point.x <= outerBounds.right + 0.5f
                && point.y >= outerBounds.top - 0.5f && point.y <= outerBounds.bottom + 0.5f;
    }
}
