/*
 * Contract for a geometric piece of a layout. It answers size and center queries and hit tests for
 * points and Lines, and gives its outline as Lines, vertices, a Path and bounds, with padding and
 * radian as settable values.
 */
package app.floatimage;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.welvelix.photoeditor.layout.Line;

import java.util.List;

public interface PieceShape {
    void setPadding(float padding);

    void setRadian(float radian);

    float getWidth();

    float getHeight();

    float getPadding();

    float getRadian();

    PointF getCenter();

    boolean contains(float x, float y);

    boolean containsLine(Line line);

    PointF[] getVertices(Line line);

    List<Line> getLines();

    Path getPath();

    RectF getBounds();

    float getScale();

    float getOffset();
}
