/*
 * Robolectric checks of my work and the share screen. savedScreen writes one 30 by 20 PNG and a
 * text file into the edit folder and opens my work from home. shareScreen taps the grid's only
 * cell to reach ShareActivityNew. The tests then press wallpaper, share, more apps, rate and home,
 * and answer the star rating dialog. Whether that dialog appears depends on the hasRated flag in
 * the movieeditorPref preferences.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter.SavedImagesAdapter;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Glob;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** Home, then my work over one saved image. */
    static SavedImagesActivity savedScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "saved.png"))) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The text file checks that the listing skips non-images; shareScreen expects a single
        // grid item.
        new File(folder, "notes.txt").createNewFile();
        MainActivity main = Flow.home();
        main.findViewById(R.id.btn_my_work).performClick();
        return (SavedImagesActivity) Flow.next(main);
    }

    /** My work, then a tap on the one saved image. */
    static ShareActivityNew shareScreen() throws Exception {
        SavedImagesActivity saved = savedScreen();
        RecyclerView grid = (RecyclerView) saved.findViewById(R.id.rv_saved_images);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Setup has already laid out the grid, so child 0 exists and is the cell for saved.png.
        grid.getChildAt(0).findViewById(R.id.llMain_design_saved_images).performClick();
        return (ShareActivityNew) Flow.next(saved);
    }

    private static boolean hasRated(Context context) {
        // The flag reads false when it was never written.
        return context.getSharedPreferences("movieeditorPref", Context.MODE_PRIVATE).getBoolean("hasRated", false);
    }

    private static Dialog tapInRatingDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Runs main-looper tasks due within 400 ms, so work the tap posts with a delay is done
        // before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        return dialog;
    }

    @Test
    public void savedGridTapOpensTheShareScreenOnThatFile() throws Exception {
        ShareActivityNew share = shareScreen();
        assertTrue(share.getIntent().getStringExtra("filePath").endsWith(Glob.Edit_Folder_name + "/saved.png"));
    }

    @Test
    public void savedGridAdapterBuiltFromPathsAloneStillOpensTheShareScreen() throws Exception {
        SavedImagesActivity saved = savedScreen();
        RecyclerView grid = (RecyclerView) saved.findViewById(R.id.rv_saved_images);
        String path = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name + "/saved.png").getPath();
        // An adapter built from the path and name arrays alone, with no context arguments, must
        // still open the share screen for its path.
        grid.setAdapter(new SavedImagesAdapter(new String[]{path}, new String[]{"saved.png"}));
        // A newly set adapter has no child views until the grid is measured and laid out again, so
        // it is laid out at 320 by 470 before child 0 is read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 470);
        grid.getChildAt(0).findViewById(R.id.llMain_design_saved_images).performClick();
        assertEquals(path, shadowOf(saved).getNextStartedActivity().getStringExtra("filePath"));
    }

    @Test
    public void wallpaperShareAndMoreApps() throws Exception {
        ShareActivityNew share = shareScreen();
        share.findViewById(R.id.card_setwall).performClick();
        assertEquals("Wallpaper successfully changed", ShadowToast.getTextOfLatestToast());
        // The wallpaper's 30-pixel width matches the saved image.
        assertEquals(30, shadowOf(WallpaperManager.getInstance(share)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        share.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI from the app's FileProvider authority, not as a file
        // path.
        assertEquals("content", stream.getScheme());
        assertEquals("photoeditor.moviefx.hd3dmovieeffects.moviestyle.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("saved.png"));

        // More apps opens a Google Play developer page, and rate opens the app's own Play details
        // page once the alert's positive button is tapped.
        share.findViewById(R.id.moreapp).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Photo+Editor%26Apps",
                shadowOf(share).getNextStartedActivity().getDataString());

        share.findViewById(R.id.rate).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The store page is opened by work the tap posts, so the looper is drained before the next
        // started intent is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=" + share.getPackageName(),
                shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeGoesBackToTheHubOverTheEdit() throws Exception {
        ShareActivityNew share = shareScreen();
        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP returns to the existing home screen over the edit screens, and the share
        // screen finishes itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }

    @Test
    public void starDialogRecordsTheRating() throws Exception {
        ShareActivityNew share = shareScreen();
        // Three stars close the dialog, show the thank-you toast and set the flag, but open no
        // store page.
        assertFalse(tapInRatingDialog(R.id.star3).isShowing());
        assertEquals(share.getString(R.string.thank_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(hasRated(share));
        assertNull(shadowOf(share).getNextStartedActivity());

        // rated: the dialog is not shown again
        ShadowDialog.reset();
        share = shareScreen();
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the preferences wipes hasRated, so the next share screen shows the dialog
        // again.
        share.getSharedPreferences("movieeditorPref", Context.MODE_PRIVATE).edit().clear().commit();
        share = shareScreen();
        // Four stars also set the flag, and in addition open the store details page.
        tapInRatingDialog(R.id.star4);
        assertTrue(hasRated(share));
        assertEquals("https://play.google.com/store/apps/details?id=" + share.getPackageName(),
                shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void starDialogLaterOnlyClosesAndNeverStopsIt() throws Exception {
        ShareActivityNew share = shareScreen();
        // button2 closes the dialog but leaves the flag false, so the next share screen shows it
        // again.
        assertFalse(tapInRatingDialog(R.id.button2).isShowing());
        assertFalse(hasRated(share));

        share = shareScreen();
        assertNotNull(ShadowDialog.getLatestDialog());
        // button1 both closes the dialog and sets the flag, which stops it from showing again.
        assertFalse(tapInRatingDialog(R.id.button1).isShowing());
        assertTrue(hasRated(share));
    }
}
