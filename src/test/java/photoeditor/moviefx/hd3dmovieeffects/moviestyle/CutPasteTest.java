/*
 * Robolectric checks of the cut path, which runs from the home cut button through CutImageActivity
 * to EraseActivity. cutScreen picks a generated 300 by 300 photo, and cutToErase traces a
 * rectangle on the crop view and taps cut. The tests check the size of the handed-on bitmap, the
 * crop file written to the crop folder, and the toast when no outline exists. They also check
 * setCropImg's result size and that erasing clears alpha in both the shown bitmap and the saved
 * PNG.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Constant;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Glob;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.FreeCropTest;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.SomeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CutPasteTest {

    /**
     * The cast holds because the home screen opens CutImageActivity for a cut pick.
     */
    static CutImageActivity cutScreen() throws Exception {
        return (CutImageActivity) Flow.pick(R.id.btn_cut, Flow.photo(300, 300));
    }

    static EraseActivity cutToErase() throws Exception {
        CutImageActivity cut = cutScreen();
        // The finger goes through the corners (20,20), (300,20), (300,340) and (20,340) on the
        // first child of the crop container.
        Flow.trace(((ViewGroup) cut.findViewById(R.id.crop)).getChildAt(0), 20, 20, 300, 20, 300, 340, 20, 340);
        cut.findViewById(R.id.cut).performClick();
        return (EraseActivity) Flow.next(cut);
    }

    @Test
    public void cutHandsAHalfWidthSquareToEraseAndStoresIt() throws Exception {
        EraseActivity erase = cutToErase();
        int half = CutImageActivity.screenWidth / 2;
        // The cut result must be a square half the screen width on each side, whatever rectangle
        // was traced.
        assertEquals(half, Constant.bitmap.getWidth());
        assertEquals(half, Constant.bitmap.getHeight());
        File[] stored = new File(Environment.getExternalStorageDirectory(), Glob.crop_Folder_name).listFiles();
        // Exactly one file must be in the crop folder after a single cut.
        assertEquals(1, stored.length);
        assertTrue(stored[0].getName().matches("MI_\\d{8}_\\d{9}\\.png"));
        assertEquals(half, BitmapFactory.decodeFile(stored[0].getPath()).getWidth());
        // Only the presence of the IMAGE_NUMBER extra is checked, not its value.
        assertTrue(erase.getIntent().hasExtra("IMAGE_NUMBER"));
    }

    @Test
    public void cutWithoutOutlineOnlyAsksForOne() throws Exception {
        CutImageActivity cut = cutScreen();
        // Nothing was traced, so cut has no outline to use.
        cut.findViewById(R.id.cut).performClick();
        assertEquals("Please select area to crop", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cut).getNextStartedActivity());
    }

    @Test
    @Config(shadows = Flow.DecodingMedia.class)
    public void setCropImgKeepsThePhotoInsideThePoints() throws Exception {
        CutImageActivity cut = cutScreen();
        String photo = Flow.photo(600, 400).toString();
        // SomeView.points is static, so it is emptied first; a leftover outline would otherwise be
        // cropped.
        SomeView.points.clear();
        cut.setCropImg(true, 0, 0, photo);
        assertEquals("Please select area to crop", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cut).getNextStartedActivity());

        FreeCropTest.outline(100, 100, 200, 200);
        // The expected 100 by 100 result is the span from 100 to 200 on each axis of the outline.
        cut.setCropImg(true, 0, 0, photo);
        assertEquals(100, cut.resultingImage.getWidth());
        assertEquals(100, cut.resultingImage.getHeight());
    }

    @Test
    public void dragErasesToTransparentAndSaveOpensShare() throws Exception {
        EraseActivity erase = cutToErase();
        ImageView image = (ImageView) erase.findViewById(R.id.iv_erase);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The bitmap is square, so c is the centre on both axes; before erasing, that pixel is
        // opaque.
        int c = shown.getWidth() / 2;
        assertEquals(255, Color.alpha(shown.getPixel(c, c)));
        // The drag clears circles of radius 20 at (c, c) and (c+10, c). (c+10, c+15) lies 15 from
        // the second centre and is cleared; (c, c+40) lies 40 and about 41.2 away and stays
        // opaque.
        Flow.trace(image, c, c, c + 10, c);
        assertEquals(0, Color.alpha(shown.getPixel(c, c)));
        assertEquals(0, Color.alpha(shown.getPixel(c + 10, c + 15)));
        assertEquals(255, Color.alpha(shown.getPixel(c, c + 40)));

        // Save writes the erased bitmap and opens the share screen with its path.
        erase.findViewById(R.id.btn_save_erase).performClick();
        Intent share = shadowOf(erase).getNextStartedActivity();
        assertEquals(ShareActivityNew.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("filePath"));
        assertEquals(Glob.Edit_Folder_name, saved.getParentFile().getName());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // PNG keeps the alpha channel, so the erased pixel is still transparent once read back
        // from the file.
        assertEquals(0, Color.alpha(png.getPixel(c, c)));
        assertEquals(255, Color.alpha(png.getPixel(c, c + 40)));
    }
}
