/*
 * Drives the home screen's three buttons through Flow. The mirror button's picker must ask for any
 * image with GET_CONTENT. A mirror pick must land on CropActivity carrying the photo URI string. A
 * cut pick of a 40 by 30 photo must land on CutImageActivity with that size in Constant.bitmap,
 * and my work must open SavedImagesActivity.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Constant;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.CropActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void buttonsPickAPhotoAndOpenTheirScreens() throws Exception {
        MainActivity main = Flow.home();
        main.findViewById(R.id.btn_mirror).performClick();
        // The picker intent is only inspected here; Flow.pick below answers a picker of its own.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        Uri photo = Flow.photo(40, 30);
        // Flow.pick builds a new home screen each time, so the mirror and cut picks do not share
        // state with this main.
        Activity crop = Flow.pick(R.id.btn_mirror, photo);
        assertTrue(crop instanceof CropActivity);
        assertEquals(photo.toString(), crop.getIntent().getStringExtra("image_Uri"));

        assertTrue(Flow.pick(R.id.btn_cut, photo) instanceof CutImageActivity);
        // The cut screen receives the photo at its full decoded size, 40 by 30.
        assertEquals(40, Constant.bitmap.getWidth());
        assertEquals(30, Constant.bitmap.getHeight());

        // A new home screen is built, and Flow.next reads the first activity its my-work button
        // starts.
        main = Flow.home();
        main.findViewById(R.id.btn_my_work).performClick();
        assertTrue(Flow.next(main) instanceof SavedImagesActivity);
    }
}
