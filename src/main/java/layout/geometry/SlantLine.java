/*
 * Segment between two mutable crossover points that a layout can hit-test and shift. Its geometry
 * is read live from start and end, so length, contains and offset all work on the same point
 * objects that other lines may also hold.
 */
package layout.geometry;

import android.graphics.PointF;

import com.welvelix.photoeditor.layout.Line;
import com.welvelix.photoeditor.layout.slant.CrossoverPointF;

/**
 * A straight or slanted cut between two crossover points. corner1 and corner2 are the lines its
 * start and end lie on; corner3 and corner4 are the lines beyond each side (below or right, and
 * above or left), as SlantGeometry.createDividingLine links them.
 */
public class SlantLine implements Line {
    public CrossoverPointF start;
    public CrossoverPointF end;
    public SlantLine corner1;
    public SlantLine corner2;
    public SlantLine corner3;
    public SlantLine corner4;
    public final Line.Direction direction;

    public SlantLine(Line.Direction direction) {
        this.direction = direction;
    }

    public SlantLine(CrossoverPointF start, CrossoverPointF end, Line.Direction direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }

    @Override
    public PointF startPoint() {
        return start;
    }

    @Override
    public PointF endPoint() {
        return end;
    }

    @Override
    public Line.Direction direction() {
        return direction;
    }

    @Override
    public float length() {
        return SlantGeometry.distance(start, end);
    }

    @Override
    public boolean contains(float x, float y, float extra) {
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        float lengthSquared = dx * dx + dy * dy;
        // t is where the point's projection falls along the segment, 0 at start and 1 at end; a
        // zero-length segment takes t as 0 and is measured from start alone; points projecting
        // past either end fail even when they are within extra.
        float t = lengthSquared == 0 ? 0 : ((x - start.x) * dx + (y - start.y) * dy) / lengthSquared;
        if (t < 0 || t > 1) {
            return false;
        }
        float px = start.x + t * dx - x;
        float py = start.y + t * dy - y;
        // Compares squares to avoid a square root; e.g. start (0,0), end (10,0), point (5,3),
        // extra 4: t is 0.5, the gap is (0,-3), and 9 <= 16 holds.
        return px * px + py * py <= extra * extra;
    }

    @Override
    public void offset(float offset) {
        // Moves the points in place, so any other line holding the same objects moves with this
        // one.
        if (direction == Line.Direction.HORIZONTAL) {
            start.y += offset;
            end.y += offset;
        } else {
            start.x += offset;
            end.x += offset;
        }
    }
}
