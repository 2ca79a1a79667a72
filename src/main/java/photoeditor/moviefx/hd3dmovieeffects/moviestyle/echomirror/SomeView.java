package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the outline points that setCropImg on both lasso screens reads. The points are static,
 * so the outline outlives the view.
 */
public class SomeView extends View {
    public static List<Point> points = new ArrayList<>();

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        points.clear();
        invalidate();
    }

    /**
     * The returned crop closes the outline by repeating its first point.
     */
    public FreeCropActivity.Crop getCrop() {
        return new FreeCropActivity.Crop() {
            @Override
            public void crop() {
                if (!points.isEmpty()) {
                    points.add(points.get(0));
                }
                invalidate();
            }
        };
    }
}
