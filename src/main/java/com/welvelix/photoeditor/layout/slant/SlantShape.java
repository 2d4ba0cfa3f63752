/*
 * Describes one quadrilateral area through shared corner points and side lines. Every geometric
 * query first derives the padded vertices with getInnerVertices, and contains, getPath and
 * getBounds all build on them, so changes to the corners, padding or radian show up on the next
 * call. The returned arrays, Path and RectF are reused objects, overwritten by later calls.
 */
package com.welvelix.photoeditor.layout.slant;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.welvelix.photoeditor.draft.bean.draft.DraftPoint;
import com.welvelix.photoeditor.layout.Line;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.floatimage.PieceShape;
import layout.geometry.SlantLine;

/**
 * A four-sided area of a straight or slant layout. crossover1..4 are its left-top, left-bottom,
 * right-top and right-bottom corners; corner1..4 are its left, top, right and bottom lines. The
 * corners are shared with the lines that bound the area, so moving a line reshapes every area on
 * it. The drawn outline is the quadrilateral moved inward by padding, with corners rounded by
 * radian.
 */
public class SlantShape implements PieceShape {
    /**
     * Public and mutable: the layout reads and replaces these directly, and the same point objects
     * are the ends of neighbouring lines.
     */
    public CrossoverPointF crossover1;
    public CrossoverPointF crossover2;
    public CrossoverPointF crossover3;
    public CrossoverPointF crossover4;
    public SlantLine corner1;
    public SlantLine corner2;
    public SlantLine corner3;
    public SlantLine corner4;

    private float padding;
    private float radian;
    /**
     * Created on the first getPath and then reset and reused, so every call returns the same Path
     * object.
     */
    private Path path;
    private final RectF bounds = new RectF();
    private final PointF center = new PointF();
    /**
     * Buffer returned by getInnerVertices; callers copy its points if they need them after the
     * next query.
     */
    private final PointF[] inner = new PointF[]{new PointF(), new PointF(), new PointF(), new PointF()};

    public SlantShape() {
    }

    public SlantShape(CrossoverPointF leftTop, CrossoverPointF leftBottom, CrossoverPointF rightTop,
                      CrossoverPointF rightBottom, SlantLine left, SlantLine top, SlantLine right, SlantLine bottom) {
        this.crossover1 = leftTop;
        this.crossover2 = leftBottom;
        this.crossover3 = rightTop;
        this.crossover4 = rightBottom;
        this.corner1 = left;
        this.corner2 = top;
        this.corner3 = right;
        this.corner4 = bottom;
    }

    /**
     * Puts the four corners back where a draft saved them, in layout coordinates.
     */
    public void setCorners(DraftPoint leftTop, DraftPoint leftBottom, DraftPoint rightTop, DraftPoint rightBottom) {
        // A null argument leaves that corner alone. Each set moves the shared point, so
        // neighbouring areas and the end points of lines move with it.
        if (leftTop != null) {
            crossover1.set(leftTop.getX(), leftTop.getY());
        }
        if (leftBottom != null) {
            crossover2.set(leftBottom.getX(), leftBottom.getY());
        }
        if (rightTop != null) {
            crossover3.set(rightTop.getX(), rightTop.getY());
        }
        if (rightBottom != null) {
            crossover4.set(rightBottom.getX(), rightBottom.getY());
        }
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
    public float getPadding() {
        return padding;
    }

    @Override
    public float getRadian() {
        return radian;
    }

    @Override
    public float getWidth() {
        return getBounds().width();
    }

    @Override
    public float getHeight() {
        return getBounds().height();
    }

    @Override
    public PointF getCenter() {
        RectF rect = getBounds();
        center.set(rect.centerX(), rect.centerY());
        return center;
    }

    /**
     * The outline corners in drawing order: left-top, right-top, right-bottom, left-bottom, each
     * moved inward by padding.
     */
    public PointF[] getInnerVertices() {
        // Clockwise on screen with y growing downward; this order decides which side the edge
        // normals point to.
        PointF[] outer = new PointF[]{crossover1, crossover3, crossover4, crossover2};
        if (padding == 0) {
            for (int i = 0; i < 4; i++) {
                inner[i].set(outer[i]);
            }
            return inner;
        }
        // Each edge moves inward along its normal; a new corner is where two moved edges meet.
        float[][] edges = new float[4][];
        // Worked example on the square 0 to 100 with padding 10: the left edge becomes the line x
        // = 10 and the top edge becomes y = 10, and their crossing puts corner 0 at (10, 10).
        for (int i = 0; i < 4; i++) {
            PointF a = outer[i];
            PointF b = outer[(i + 1) % 4];
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float len = (float) Math.sqrt(dx * dx + dy * dy);
            // A zero-length edge gets a zero normal instead of dividing by zero, so that edge is
            // not shifted.
            if (len == 0) {
                len = 1;
            }
            // Clockwise on screen, so the inside is on the right of the direction of travel.
            float nx = -dy / len;
            float ny = dx / len;
            edges[i] = new float[]{a.x + nx * padding, a.y + ny * padding, dx, dy};
        }
        for (int i = 0; i < 4; i++) {
            float[] e1 = edges[(i + 3) % 4];
            float[] e2 = edges[i];
            // 2D cross product of the two edge directions; 0 means they are parallel and have no
            // single crossing, so the shifted start of the current edge is used.
            float cross = e1[2] * e2[3] - e1[3] * e2[2];
            if (cross == 0) {
                inner[i].set(e2[0], e2[1]);
            } else {
                // Solves p1 + t d1 = p2 + s d2 for t. In the square example t = 9000 / 10000 = 0.9
                // along the left edge, which starts at (10, 100) and points up by 100.
                float t = ((e2[0] - e1[0]) * e2[3] - (e2[1] - e1[1]) * e2[2]) / cross;
                inner[i].set(e1[0] + t * e1[2], e1[1] + t * e1[3]);
            }
        }
        return inner;
    }

    @Override
    public boolean contains(float x, float y) {
        PointF[] vertices = getInnerVertices();
        boolean inside = false;
        // Even-odd ray casting on the padded outline, so a point in the padding gap between areas
        // hits neither of them.
        for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
            PointF a = vertices[i];
            PointF b = vertices[j];
            // The y test is false when an edge is horizontal, so the division never runs with a
            // zero denominator.
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public boolean containsLine(Line line) {
        return corner1 == line || corner2 == line || corner3 == line || corner4 == line;
    }

    /**
     * The two corners of this area's side that lies on line, or null when line is not a side.
     */
    @Override
    public PointF[] getVertices(Line line) {
        // Each pair is ordered top to bottom or left to right along the side.
        if (line == corner1) {
            return new PointF[]{crossover1, crossover2};
        } else if (line == corner2) {
            return new PointF[]{crossover1, crossover3};
        } else if (line == corner3) {
            return new PointF[]{crossover3, crossover4};
        } else if (line == corner4) {
            return new PointF[]{crossover2, crossover4};
        }
        return null;
    }

    @Override
    public List<Line> getLines() {
        // A new list on each call; changing it does not change the shape's sides.
        return new ArrayList<>(Arrays.asList(corner1, corner2, corner3, corner4));
    }

    @Override
    public Path getPath() {
        PointF[] vertices = getInnerVertices();
        if (path == null) {
            path = new Path();
        }
        path.reset();
        for (int i = 0; i < 4; i++) {
            PointF previous = vertices[(i + 3) % 4];
            PointF vertex = vertices[i];
            PointF next = vertices[(i + 1) % 4];
            float toPrevious = distance(vertex, previous);
            float toNext = distance(vertex, next);
            // The rounding never takes more than half of either side.
            float r = Math.min(radian, Math.min(toPrevious, toNext) / 2f);
            // A radian of 0 or less gives sharp corners that go straight to the vertex.
            if (r <= 0) {
                if (i == 0) {
                    path.moveTo(vertex.x, vertex.y);
                } else {
                    path.lineTo(vertex.x, vertex.y);
                }
                continue;
            }
            // a lies r along the side toward the previous vertex and b lies r toward the next one;
            // quadTo curves from a to b with the vertex as its control point.
            float ax = vertex.x + (previous.x - vertex.x) * r / toPrevious;
            float ay = vertex.y + (previous.y - vertex.y) * r / toPrevious;
            float bx = vertex.x + (next.x - vertex.x) * r / toNext;
            float by = vertex.y + (next.y - vertex.y) * r / toNext;
            if (i == 0) {
                path.moveTo(ax, ay);
            } else {
                path.lineTo(ax, ay);
            }
            path.quadTo(vertex.x, vertex.y, bx, by);
        }
        path.close();
        return path;
    }

    @Override
    public RectF getBounds() {
        // Built from the padded vertices, so width, height and center all leave out the padding.
        PointF[] vertices = getInnerVertices();
        bounds.set(vertices[0].x, vertices[0].y, vertices[0].x, vertices[0].y);
        for (PointF vertex : vertices) {
            bounds.union(vertex.x, vertex.y);
        }
        return bounds;
    }

    /**
     * Straight and slant areas are drawn in layout coordinates, unscaled.
     */
    @Override
    public float getScale() {
        return 1.0f;
    }

    /**
     * Reports the padding here, whereas irregular shapes report a horizontal shift from their
     * shape file.
     */
    @Override
    public float getOffset() {
        return padding;
    }

    private static float distance(PointF a, PointF b) {
        float d = (float) Math.hypot(a.x - b.x, a.y - b.y);
        // Returns 1 for coincident points so that the divisions in getPath stay finite.
        return d == 0 ? 1 : d;
    }
}
