/*
 * Line geometry for slanted layout borders. A SlantLine is classed as horizontal or vertical by
 * exact float comparison, which drives its slope and y-intercept and the choice of intersection
 * formula. interpolate places a point a fraction of the way between two points along one axis, and
 * createDividingLine uses it to cut a SlantShape with a new line whose two ends lie on opposite
 * sides. Results are written into caller-supplied points.
 */
package layout.geometry;

import android.graphics.PointF;

import com.welvelix.photoeditor.layout.Line;
import com.welvelix.photoeditor.layout.slant.CrossoverPointF;
import com.welvelix.photoeditor.layout.slant.SlantShape;

public final class SlantGeometry {
    /**
     * Twelve mutable points created once in the static block and shared by every caller and thread
     * through these static fields.
     */
    public static final PointF scratchA;
    public static final PointF scratchB;
    public static final PointF scratchC;
    public static final PointF scratchD;
    public static final PointF scratchE;
    public static final PointF scratchF;
    public static final PointF scratchG;
    public static final PointF scratchH;
    public static final PointF scratchI;
    public static final PointF scratchJ;
    public static final PointF scratchK;
    public static final PointF scratchL;

    static {
        scratchA = new PointF();
        scratchB = new PointF();
        scratchC = new PointF();
        scratchD = new PointF();
        scratchE = new PointF();
        scratchF = new PointF();
        scratchG = new PointF();
        scratchH = new PointF();
        scratchI = new PointF();
        scratchJ = new PointF();
        scratchK = new PointF();
        scratchL = new PointF();
    }

    public static boolean isHorizontal(SlantLine line) {
        // Exact float equality: any rounding difference makes the line count as sloped, and a
        // zero-length line counts as horizontal, so its slope is 0.
        return line.start.y == line.end.y;
    }

    public static boolean isVertical(SlantLine line)
    {
        boolean bool = false;
        if(line.start.x == line.end.x) bool = true;
        return bool;
    }

    // Vertical lines have an infinite slope
    public static float slope(SlantLine line)
    {
        float result;
        if(isHorizontal(line))
        {
            result = 0.0F;
        } else if(isVertical(line))
        {
            result = Float.POSITIVE_INFINITY;
        } else
        {
            // For (0,1) to (2,5): (1 - 5) / (0 - 2) = 2; swapping the endpoints gives the same
            // value.
            result = (line.start.y - line.end.y) / (line.start.x - line.end.x);
        }
        return result;
    }

    // Y-intercept; infinite for vertical lines
    public static float intercept(SlantLine line)
    {
        float result;
        if(isHorizontal(line))
        {
            result = line.start.y;
        } else if(isVertical(line))
        {
            result = Float.POSITIVE_INFINITY;
        } else
        {
            float lineSlope = slope(line);
            // b = y - m*x at the start point; for (0,1) to (2,5) that is 1 - 2*0 = 1.
            result = line.start.y - lineSlope * line.start.x;
        }
        return result;
    }

    public static float cross(PointF p1, PointF p2)
    {
        // The z component of the 2-D cross product: (1,0) and (0,1) give 1, and swapping the
        // arguments flips the sign.
        return p1.x * p2.y - p2.x * p1.y;
    }

    public static float distance(PointF p1, PointF p2)
    {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        // (0,0) to (3,4) gives sqrt(9 + 16) = 5.
        return (float)Math.sqrt(Math.pow(dx, 2D) + Math.pow(dy, 2D));
    }

    public static void interpolate(PointF point, PointF p1, PointF p2, Line.Direction dir, float position)
    {
        float dy = Math.abs(p1.y - p2.y);
        float dx = Math.abs(p1.x - p2.x);
        float maxY = Math.max(p1.y, p2.y);
        float minY = Math.min(p1.y, p2.y);
        float maxX = Math.max(p1.x, p2.x);
        float minX = Math.min(p1.x, p2.x);
        // In HORIZONTAL mode x always steps up from the smaller x while y moves from p1.y toward
        // p2.y; p1 (0,10), p2 (4,2) at position 0.25 gives x = 1 and y = 10 - 2 = 8.
        if(dir == Line.Direction.HORIZONTAL)
        {
            point.x = dx * position + minX;
            if(p1.y < p2.y)
                point.y = dy * position + minY;
            else
                point.y = maxY - dy * position;
        } else
        {
            // VERTICAL mirrors this: y steps up from the smaller y while x moves from p1.x toward
            // p2.x; p1 (4,0), p2 (0,8) at position 0.5 gives (2, 4).
            point.y = dy * position + minY;
            if(p1.x < p2.x)
                point.x = dx * position + minX;
            else
                point.x = maxX - dx * position;
        }
    }

    // Parallel lines yield (0, 0)
    public static void intersect(CrossoverPointF point, SlantLine line1, SlantLine line2)
    {

        boolean bool = false;
        // Equal slopes include two horizontal lines and two vertical lines, since two positive
        // infinities compare equal; the point is then zeroed at the end instead of being computed.
        if(slope(line1) == slope(line2))
            bool = true;
        else if(isHorizontal(line1) && isVertical(line2)) {
            point.set(line2.start.x, line1.start.y);
        } else if(isVertical(line1) && isHorizontal(line2)) {
            point.set(line1.start.x, line2.start.y);
        } else if(isHorizontal(line1) && !isVertical(line2))
        {
            // line2 is sloped here, because two horizontals were caught by the slope test; x
            // solves y = m*x + b at line1's y.
            Float slope2 = Float.valueOf(slope(line2));
            Float intercept2 = Float.valueOf(intercept(line2));
            Float y = line1.start.y;
            Float x = (y - intercept2) / slope2;
            point.set(x,y);
        } else if(isVertical(line1) && !isHorizontal(line2))
        {
            Float slope2 = Float.valueOf(slope(line2));
            Float intercept2 = Float.valueOf(intercept(line2));
            Float x = line1.start.x;
            Float y = slope2 * x + intercept2;
            point.set(x,y);
        } else if(isHorizontal(line2) && !isVertical(line1))
        {
            // These two branches mirror the two above with the roles of the lines swapped.
            Float slope1 = Float.valueOf(slope(line1));
            Float intercept1 = Float.valueOf(intercept(line1));
            Float y = line2.start.y;
            Float x = (y - intercept1) / slope1;
            point.set(x,y);
        } else if(isVertical(line2) && !isHorizontal(line1))
        {
            Float slope1 = Float.valueOf(slope(line1));
            Float intercept1 = Float.valueOf(intercept(line1));
            Float x = line2.start.x;
            Float y = slope1 * x + intercept1;
            point.set(x,y);
        } else
        {
            Float slope1 = Float.valueOf(slope(line1));
            Float intercept1 = Float.valueOf(intercept(line1));
            Float slope2 = Float.valueOf(slope(line2));
            Float intercept2 = Float.valueOf(intercept(line2));
            // For y = 2x + 1 and y = -x + 4: x = (4 - 1) / (2 - (-1)) = 1, then y = 3.
            Float x = (intercept2 - intercept1) / (slope1 - slope2);
            Float y = slope1 * x + intercept1;
            point.set(x,y);
        }
        if(bool)
            point.set(0.0F, 0.0F);
    }

    public static SlantLine createDividingLine(SlantShape shape, Line.Direction dir, float prop1, float prop2)
    {
        SlantLine newLine = new SlantLine(dir);
        CrossoverPointF crossoverPointF1;
        CrossoverPointF crossoverPointF2;
        // A horizontal divider's ends are placed by stepping along y, so they use VERTICAL
        // interpolation, and a vertical divider's use HORIZONTAL; prop1 places the start and prop2
        // the end.
        if(dir == Line.Direction.HORIZONTAL)
        {
            // The start lies between crossover1 and crossover2 and the end between crossover3 and
            // crossover4; the corners are the shape's own objects, shared rather than copied, in
            // the order 1, 3, 4, 2.
            crossoverPointF1 = shape.crossover1;
            crossoverPointF2 = shape.crossover2;
            Line.Direction VERTICAL = Line.Direction.VERTICAL;
            CrossoverPointF start = new CrossoverPointF();
            interpolate(start, crossoverPointF1, crossoverPointF2, VERTICAL, prop1);
            newLine.start = start;
            CrossoverPointF crossoverPointF3 = shape.crossover3;
            CrossoverPointF crossoverPointF4 = shape.crossover4;
            CrossoverPointF end = new CrossoverPointF();
            interpolate(end, crossoverPointF3, crossoverPointF4, VERTICAL, prop2);
            newLine.end = end;
            newLine.corner1 = shape.corner1;
            newLine.corner2 = shape.corner3;
            newLine.corner3 = shape.corner4;
            newLine.corner4 = shape.corner2;
        } else
        {
            // The start lies between crossover1 and crossover3 and the end between crossover2 and
            // crossover4; corners are taken in the order 2, 4, 3, 1.
            crossoverPointF1 = shape.crossover1;
            crossoverPointF2 = shape.crossover3;
            Line.Direction horizontal = Line.Direction.HORIZONTAL;
            CrossoverPointF start = new CrossoverPointF();
            interpolate(start, crossoverPointF1, crossoverPointF2, horizontal, prop1);
            newLine.start = start;
            CrossoverPointF crossoverPointF3 = shape.crossover2;
            CrossoverPointF crossoverPointF4 = shape.crossover4;
            CrossoverPointF end = new CrossoverPointF();
            interpolate(end, crossoverPointF3, crossoverPointF4, horizontal, prop2);
            newLine.end = end;
            newLine.corner1 = shape.corner2;
            newLine.corner2 = shape.corner4;
            newLine.corner3 = shape.corner3;
            newLine.corner4 = shape.corner1;
        }
        return newLine;
    }
}
