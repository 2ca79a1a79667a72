/*
 * Checks CropActivity, opened by picking a photo for the mirror button, against the CropImageView
 * it hosts. It covers the size of every crop mode, the circle mask, rotation in both directions,
 * and how Done scales the crop into AppLinks.previewBitmap before FreeCropActivity opens. The
 * pixel checks depend on the generated photos being red on the left half and blue on the right. A
 * URI to a file that does not exist must close the screen.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Flow;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile.AppLinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /**
     * Returns whatever Flow.pick yields for the mirror button with a freshly generated photo; the
     * cast fails if any other screen opened.
     */
    private static CropActivity crop(int width, int height) throws Exception {
        return (CropActivity) Flow.pick(R.id.btn_mirror, Flow.photo(width, height));
    }

    /**
     * Comparing "WxH" strings puts both sides in a single failure message.
     */
    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void doneHandsTheCropScaledToTheDisplayToFreeCrop() throws Exception {
        CropActivity crop = crop(600, 400);
        // The display width is read before Done, because the expected preview is scaled to it.
        int displayWidth = crop.getWindowManager().getDefaultDisplay().getWidth();
        crop.findViewById(R.id.buttonDone).performClick();
        assertTrue(crop.isFinishing());
        // the starting square frame, 400x400, scaled down to the display's width
        assertSize(displayWidth, displayWidth, AppLinks.previewBitmap);

        FreeCropActivity freeCrop = (FreeCropActivity) Flow.next(crop);
        CropingView cropingView = FreeCropTest.cropingView((ViewGroup) freeCrop.findViewById(R.id.crop));
        int screenHeight = FreeCropActivity.screenHeight;
        assertSize(FreeCropActivity.screenWidth, (int) (screenHeight - screenHeight / 4.5), cropingView.getBitmap());
    }

    @Test
    public void eachModeCropsTheLargestCentredFrameOfItsRatio() throws Exception {
        CropActivity crop = crop(600, 400);
        CropImageView view = (CropImageView) crop.findViewById(R.id.cropImageView);
        // Sizes for a 600x400 image. Ratios wider than 3:2 keep the full width: 16:9 gives
        // 600*9/16 = 337. Narrower ratios keep height 400: 4:3 gives 400*4/3 = 533 with integer
        // division, and 9:16 gives 225. Free and fit-image return the whole image.
        int[][] expected = {
                {R.id.buttonFree, 600, 400}, {R.id.button1_1, 400, 400}, {R.id.buttonFitImage, 600, 400},
                {R.id.button3_4, 300, 400}, {R.id.button4_3, 533, 400}, {R.id.button9_16, 225, 400},
                {R.id.button16_9, 600, 337}, {R.id.buttonCustom, 560, 400},
                {R.id.buttonCircle, 400, 400}, {R.id.buttonShowCircleButCropAsSquare, 400, 400}};
        // Every mode is applied in turn to the same view and replaces the one before, so each size
        // depends only on its own mode.
        for (int[] mode : expected) {
            crop.findViewById(mode[0]).performClick();
            assertSize(mode[1], mode[2], view.getCroppedBitmap());
        }
        // the square frame starts 100 px in: its left column is red, its right column blue
        Bitmap square = view.getCroppedBitmap();
        assertEquals(Color.RED, square.getPixel(0, 200));
        assertEquals(Color.BLUE, square.getPixel(399, 200));
        crop.findViewById(R.id.buttonCircle).performClick();
        Bitmap circle = view.getCroppedBitmap();
        // In circle mode, corner (2,2) lies outside the inscribed circle of radius 200, so SRC_IN
        // leaves it transparent. Point (100,200) is inside the circle and left of the red-blue
        // edge, which falls at frame x 200.
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(Color.RED, circle.getPixel(100, 200));
    }

    @Test
    public void rotateTurnsTheImageEitherWay() throws Exception {
        CropActivity crop = crop(600, 400);
        CropImageView view = (CropImageView) crop.findViewById(R.id.cropImageView);
        crop.findViewById(R.id.buttonFree).performClick();
        // A quarter turn makes the 600x400 image 400x600, and free mode returns all of it.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        Bitmap right = view.getCroppedBitmap();
        assertSize(400, 600, right);
        // clockwise: the red left half becomes the top half
        assertEquals(Color.RED, right.getPixel(200, 10));
        // Two left turns after one right turn make a net quarter turn left, which brings the blue
        // right half to the top.
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(Color.BLUE, view.getCroppedBitmap().getPixel(200, 10));
    }

    @Test
    public void doneFitsTallAndWideCropsInsideTheDisplay() throws Exception {
        // display 320x470: a side over the display is scaled to it, the other side follows
        int[][] cases = {{200, 1000, 94, 470}, {1000, 200, 320, 64}, {600, 700, 320, 374}};
        for (int[] c : cases) {
            CropActivity crop = crop(c[0], c[1]);
            // Pinning the display size first ties the hard-coded expectations to this 320x470
            // display.
            assertEquals(320, crop.getWindowManager().getDefaultDisplay().getWidth());
            assertEquals(470, crop.getWindowManager().getDefaultDisplay().getHeight());
            crop.findViewById(R.id.buttonFree).performClick();
            crop.findViewById(R.id.buttonDone).performClick();
            assertSize(c[2], c[3], AppLinks.previewBitmap);
        }
    }

    @Test
    public void anImageThatCannotBeOpenedClosesTheCropScreen() throws Exception {
        // A file URI whose file does not exist, so the image cannot be opened.
        Uri missing = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "missing.png"));
        assertTrue(Flow.pick(R.id.btn_mirror, missing).isFinishing());
    }
}
