/*
 * Exercises DrawPathView and ImageUtils.decodeSampledBitmap directly, outside any activity. The
 * outline test feeds touch events straight into onTouch and reads the static DrawPathView.points
 * list. The second view's count of 15 shows that a new view starts from an empty list. The
 * sampling test decodes an 800x600 photo generated through Flow.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile.DrawPathView;

import static org.junit.Assert.assertEquals;

/** Parts that no screen places, used directly. */
@RunWith(RobolectricTestRunner.class)
public class UnplacedPartsTest {

    /**
     * Calls the view's own onTouch with a single-pointer event at (x, y), passing the view as the
     * touched view too; both event times are zero.
     */
    private static void touch(DrawPathView view, int action, int x, int y) {
        view.onTouch(view, MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void drawPathViewClosesTheOutlineNearItsStartOrOnLift() {
        DrawPathView view = new DrawPathView(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        // The down point plus ten moves (x 18 to 90, y 50) give 11 points. The move to (11,11),
        // next to the start, is not kept; instead the start (10,10) is appended as point 12. The
        // later move to (60,60) adds nothing.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 10 + 8 * i, 50);
        }
        touch(view, MotionEvent.ACTION_MOVE, 11, 11);
        touch(view, MotionEvent.ACTION_MOVE, 60, 60);
        assertEquals(12, DrawPathView.points.size());
        assertEquals(new Point(10, 10), DrawPathView.points.get(11));

        view = new DrawPathView(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        // The down point plus twelve moves give 13 points; lifting at (90,90) adds two more, the
        // last being the start point (10,10).
        for (int i = 1; i <= 12; i++) {
            touch(view, MotionEvent.ACTION_MOVE, 10 + 6 * i, 50);
        }
        touch(view, MotionEvent.ACTION_UP, 90, 90);
        assertEquals(15, DrawPathView.points.size());
        assertEquals(new Point(10, 10), DrawPathView.points.get(14));
    }

    @Test
    public void sampledDecodeHalvesWhileBothSidesStayAboveTheRequest() throws Exception {
        String path = Flow.photo(800, 600).getPath();
        // For 100x100 from 800x600, halving gives 400x300 and then 200x150. One more halving would
        // give 100x75, whose height is under 100, so it stops at 200x150.
        Bitmap sampled = ImageUtils.decodeSampledBitmap(path, 100, 100);
        assertEquals(200, sampled.getWidth());
        assertEquals(150, sampled.getHeight());
        // Asking for the photo's full width keeps a sample size of 1, so the width stays 800.
        assertEquals(800, ImageUtils.decodeSampledBitmap(path, 800, 100).getWidth());
    }
}
