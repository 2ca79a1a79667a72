/*
 * Drives Ditto_Mirror_Activity after a full cut. It picks an effect, an overlay, a sticker and a
 * font from the rv_tools list, types text through the dialog, pinch-zooms the canvas and saves.
 * The saved file reaches ShareActivityNew as the filePath extra and must equal the canvas as
 * rendered before the pinch, so the zoom must not reach the saved image. The helpers below do the
 * clicking, rendering, searching and touch synthesis.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Flow;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.ShareActivityNew;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile.AppLinks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {

    /**
     * Opening a tool list posts work to the main looper; idling 100 ms lets the RecyclerView lay
     * out, so the holder at that position exists instead of being null.
     */
    private static void pickTool(Ditto_Mirror_Activity mirror, int button, int position) {
        mirror.findViewById(button).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = (RecyclerView) mirror.findViewById(R.id.rv_tools);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Draws the view at its current size into a new bitmap, which sameAs can then compare pixel
     * for pixel.
     */
    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Searches the view tree depth-first and returns the first EditText, or null; this finds the
     * dialog's field without knowing its id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition means a leaf that is not a ViewGroup skips the
        // loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * xy holds three steps of two fingers each, finger 0 then finger 1, x before y, so step s
     * finger i reads xy[s*4+i*2]. Finger 0 goes down alone first. Step 0 puts finger 1 down, with
     * pointer index 1 shifted into the action; steps 1 and 2 move both fingers.
     */
    private static void pinch(View view, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int step = 0; step < actions.length; step++) {
            for (int i = 0; i < 2; i++) {
                properties[i] = new MotionEvent.PointerProperties();
                properties[i].id = i;
                properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = xy[step * 4 + i * 2];
                coords[i].y = xy[step * 4 + i * 2 + 1];
            }
            // Each step is 20 ms after the one before; the pointer count of 2 matches the two
            // filled arrays.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, actions[step], 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
        }
    }

    @Test
    public void toolsDressTheCanvasAndSaveKeepsItUnscaled() throws Exception {
        FreeCropActivity freeCrop = FreeCropTest.freeCrop();
        // The same outline as the cut test in FreeCropTest, so the preview holds the red part of
        // the photo.
        Flow.trace(FreeCropTest.cropingView((ViewGroup) freeCrop.findViewById(R.id.crop)), 40, 40, 280, 40, 280, 300, 40, 300);
        freeCrop.findViewById(R.id.cut).performClick();
        Ditto_Mirror_Activity mirror = (Ditto_Mirror_Activity) Flow.next(freeCrop);

        pickTool(mirror, R.id.btn_effect, 0);
        pickTool(mirror, R.id.btn_overlay, 1);
        pickTool(mirror, R.id.btn_sticker, 2);
        mirror.findViewById(R.id.btn_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Types into the dialog's field before confirming, then idles the looper so the posted
        // update reaches the text view.
        editText(dialog.getWindow().getDecorView()).setText("Hello");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        TextView text = (TextView) mirror.findViewById(R.id.tv_mirror_text);
        assertEquals("Hello", text.getText().toString());
        assertEquals("Hello", AppLinks.savedText);
        pickTool(mirror, R.id.btn_font, 0);
        // Font position 0 must replace the default typeface.
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
        assertTrue(((android.widget.ImageView) mirror.findViewById(R.id.iv_sticker)).getDrawable() != null);
        // The overlay picked at position 1 is shown at half opacity.
        assertEquals(0.5f, mirror.findViewById(R.id.iv_overlay).getAlpha(), 0f);

        View canvas = mirror.findViewById(R.id.mirror_canvas);
        Bitmap unscaled = render(canvas);
        // The fingers start 200 px apart, then 240, then 300, a spreading pinch, so the rendering
        // must change.
        pinch(canvas, 60, 150, 260, 150, 40, 150, 280, 150, 10, 150, 310, 150);
        assertFalse(unscaled.sameAs(render(canvas)));

        mirror.findViewById(R.id.btn_save).performClick();
        Intent share = shadowOf(mirror).getNextStartedActivity();
        assertEquals(ShareActivityNew.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("filePath"));
        // The saved image must equal the unzoomed rendering, pixel for pixel.
        assertTrue(saved.sameAs(unscaled));
        // the first effect's colour as background, the cut's red beside the overlay's triangle
        assertEquals(0xFF1565C0, saved.getPixel(2, 2));
        // The pair's position within the canvas maps preview coordinates to canvas coordinates.
        // Preview pixel (half/4, half/2) is expected at the pair's left plus half/4 and its top
        // plus half/2.
        View pair = (View) mirror.findViewById(R.id.iv_mirror_left).getParent();
        int half = FreeCropActivity.screenWidth / 2;
        assertEquals(AppLinks.previewBitmap.getPixel(half / 4, half / 2) | 0xFF000000,
                saved.getPixel(pair.getLeft() + half / 4, pair.getTop() + half / 2));
    }
}
