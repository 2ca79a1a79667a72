/*
 * Covers FreeCropActivity. Tracing an outline on its CropingView and pressing cut writes a PNG
 * into .imagecuts, fills AppLinks.previewBitmap and opens Ditto_Mirror_Activity. Cut with no
 * outline only shows a toast, and reset clears the path. setCropImg is driven through points
 * written straight into the static SomeView.points list. CropBitmapTransparency runs on hand-built
 * bitmaps. MirrorTest and CropTest reuse freeCrop and cropingView.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Flow;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.MainActivity;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile.AppLinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeCropTest {

    /**
     * Reaches FreeCropActivity the way a user does: a 600x400 photo for the mirror, Done on the
     * crop screen, then the activity that starts next.
     */
    static FreeCropActivity freeCrop() throws Exception {
        CropActivity crop = (CropActivity) Flow.pick(R.id.btn_mirror, Flow.photo(600, 400));
        crop.findViewById(R.id.buttonDone).performClick();
        return (FreeCropActivity) Flow.next(crop);
    }

    /**
     * The traced view is the crop area's first child; the cast fails if the layout places anything
     * else first.
     */
    static CropingView cropingView(ViewGroup cropArea) {
        return (CropingView) cropArea.getChildAt(0);
    }

    @Test
    public void tracedOutlineIsCutToAFileAndOpensTheMirror() throws Exception {
        FreeCropActivity freeCrop = freeCrop();
        CropingView cropingView = cropingView((ViewGroup) freeCrop.findViewById(R.id.crop));
        // Four corners of a 240x260 rectangle, from (40,40) to (280,300).
        Flow.trace(cropingView, 40, 40, 280, 40, 280, 300, 40, 300);
        freeCrop.findViewById(R.id.cut).performClick();

        File cut = new File(cropingView.getUrl());
        // The file name must be "Cut-", then digits, then ".png".
        assertEquals(".imagecuts", cut.getParentFile().getName());
        assertTrue(cut.getName().matches("Cut-\\d+\\.png"));
        // the cut starts at the outline's corner (40,40), with 30 px more for the feather, and the
        // photo's red-blue edge at x 160 stays under the outline: 120 px into the cut
        Bitmap full = BitmapFactory.decodeFile(cut.getPath());
        // 270 is the outline's 240 width plus 30, and 290 is its 260 height plus 30.
        assertEquals(270, full.getWidth());
        assertEquals(290, full.getHeight());
        // x 115 and 125 sit either side of the edge at 120. The bottom-right pixel (269,289) lies
        // outside the outline and must be fully transparent.
        assertEquals(Color.RED, full.getPixel(115, 130));
        assertEquals(Color.BLUE, full.getPixel(125, 130));
        assertEquals(0, Color.alpha(full.getPixel(269, 289)));
        int half = FreeCropActivity.screenWidth / 2;
        // The preview is a square whose side is half the screen width.
        assertEquals(half, AppLinks.previewBitmap.getWidth());
        assertEquals(half, AppLinks.previewBitmap.getHeight());
        // OR-ing in full alpha makes the check compare only the colour, not how opaque the pixel
        // is.
        assertEquals(Color.RED, AppLinks.previewBitmap.getPixel(half / 4, half / 2) | 0xFF000000);

        Ditto_Mirror_Activity mirror = (Ditto_Mirror_Activity) Flow.next(freeCrop);
        // The mirror's title must show the same static AppLinks.mirrorEffectTitle that the test
        // reads.
        assertEquals(AppLinks.mirrorEffectTitle, ((TextView) mirror.findViewById(R.id.tv_mirror_title)).getText().toString());
    }

    @Test
    public void cutWithoutOutlineOnlyAsksForOne() throws Exception {
        FreeCropActivity freeCrop = freeCrop();
        // No outline was traced, so cut must refuse.
        freeCrop.findViewById(R.id.cut).performClick();
        assertEquals("Please select area to crop", ShadowToast.getTextOfLatestToast());
        // No activity started means the flow stayed on this screen.
        assertNull(shadowOf(freeCrop).getNextStartedActivity());
    }

    @Test
    public void resetClearsTheOutlineAndBackLeavesThroughTheAd() throws Exception {
        FreeCropActivity freeCrop = freeCrop();
        CropingView cropingView = cropingView((ViewGroup) freeCrop.findViewById(R.id.crop));
        // Only three points are traced, an open outline, and reset must still leave the path
        // empty.
        Flow.trace(cropingView, 40, 40, 280, 40, 280, 300);
        freeCrop.findViewById(R.id.reset).performClick();
        assertTrue(cropingView.getPath().isEmpty());
        freeCrop.findViewById(R.id.backbtn).performClick();
        assertTrue(freeCrop.isFinishing());
    }

    /**
     * Fills SomeView.points with four corners, clockwise from the top-left. Because the list is
     * static, it is cleared first so that points from earlier calls or tests are not kept.
     */
    public static void outline(int left, int top, int right, int bottom) {
        SomeView.points.clear();
        SomeView.points.add(new Point(left, top));
        SomeView.points.add(new Point(right, top));
        SomeView.points.add(new Point(right, bottom));
        SomeView.points.add(new Point(left, bottom));
    }

    @Test
    @Config(shadows = Flow.DecodingMedia.class)
    public void setCropImgKeepsThePhotoInsideThePoints() throws Exception {
        FreeCropActivity freeCrop = freeCrop();
        String photo = Flow.photo(600, 400).toString();
        // no outline leaves nothing to keep
        SomeView.points.clear();
        // With no points, setCropImg only shows the toast.
        freeCrop.setCropImg(true, 0, 0, photo);
        assertEquals("Please select area to crop", ShadowToast.getTextOfLatestToast());
        outline(100, 100, 200, 200);
        // With an outline but an image that cannot be opened, nothing starts.
        freeCrop.setCropImg(true, 0, 0, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.png")).toString());
        assertNull(shadowOf(freeCrop).getNextStartedActivity());

        freeCrop.setCropImg(true, 0, 0, photo);
        // A 100x100 outline, from (100,100) to (200,200), gives a 100x100 result, and MainActivity
        // opens.
        assertEquals(100, freeCrop.resultingImage.getWidth());
        assertEquals(100, freeCrop.resultingImage.getHeight());
        assertEquals(MainActivity.class.getName(), shadowOf(freeCrop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropBitmapTransparencyKeepsTheBoundsOfVisiblePixels() {
        // Created with new rather than launched, which is enough for this method.
        FreeCropActivity activity = new FreeCropActivity();
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // An all-transparent bitmap has no visible bounds, so the result is null.
        assertNull(activity.CropBitmapTransparency(bitmap));
        // A green block over x 10 to 19 and y 5 to 7, so the bounds are 10 wide and 3 high.
        for (int x = 10; x <= 19; x++) {
            for (int y = 5; y <= 7; y++) {
                bitmap.setPixel(x, y, Color.GREEN);
            }
        }
        Bitmap trimmed = activity.CropBitmapTransparency(bitmap);
        assertEquals(10, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
        assertEquals(Color.GREEN, trimmed.getPixel(0, 0));
        // a half-transparent pixel in the far corner counts as visible
        bitmap.setPixel(39, 19, Color.argb(200, 0, 0, 0));
        trimmed = activity.CropBitmapTransparency(bitmap);
        assertEquals(30, trimmed.getWidth());
        assertEquals(15, trimmed.getHeight());
    }
}
