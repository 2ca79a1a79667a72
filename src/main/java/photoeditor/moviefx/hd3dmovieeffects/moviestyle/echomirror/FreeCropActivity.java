/*
 * Shows a scaled copy of AppLinks.previewBitmap in a CropingView so the user can trace a region,
 * then crops it and passes the result on through the static AppLinks.previewBitmap before starting
 * Ditto_Mirror_Activity. onCreate calls init, which records the screen size in static fields and
 * then calls initImg to build the crop view. The cut button and the two feather dialog listeners
 * share one crop-and-forward sequence, differing only in the feather flag. setCropImg is a
 * separate path: it masks an image loaded from a URI with the points held in SomeView.points,
 * trims its transparent border and moves on to MainActivity. Back navigation shows a StartApp
 * interstitial when one is loaded and finishes the activity once it closes.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Glob;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.MainActivity;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.PreferenceHelper;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile.AppLinks;

public class FreeCropActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Both buttons are looked up in init before initImg runs, because initImg attaches their click
     * listeners.
     */
    private LinearLayout cut, reset;
    /**
     * Chooses the blend mode in setCropImg: true keeps the image inside the traced outline, false
     * keeps everything outside it.
     */
    boolean crop;
    float heightratio = 0;
    private ImageView mDrawingView;
    Bitmap resultingImage = null;
    String image_number;
    float widthratio = 0;
    private ImageView backbtn;
    /**
     * Written by init from the display metrics and read by initImg, SourceBitmapTarget and the
     * crop listeners to size bitmaps.
     */
    public static int screenWidth, screenHeight;
    /**
     * Set by SourceBitmapTarget when a loaded bitmap is handed to it.
     */
    public static Bitmap bitmap1;
    File tempFile ;
    Uri imageUri;
    /**
     * image_bitmap receives the result of cropingView.cropBitmap(); a null result stops the
     * listeners from moving on.
     */
    Bitmap cameraBitmap, image_bitmap;
    RelativeLayout lout_croview;
    ArrayList<Integer> resourcelist;
    /**
     * SomeView.points is a static list that setCropImg reads as the crop outline.
     */
    SomeView ivImg;
    private Crop crop1;
    private RelativeLayout layout_crop;
    /**
     * Replaced, not reused, each time initImg or SourceBitmapTarget builds a new crop view.
     */
    private CropingView cropingView;
    Random random;
    /**
     * Request codes compared in onActivityResult.
     */
    protected static final int SELECT_FILE = 222;
    protected static final int REQUEST_CAMERA = 111;

    /**
     * Static, so it lives beyond one activity instance; onCreate empties it each time.
     */
    public static ArrayList<Uri> mSelectedImages = new ArrayList<>();
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    PreferenceHelper pRef;
    private StartAppAd startAppAd;

    /**
     * Writes the bitmap as a PNG to a new timestamped file and returns quietly if the folder
     * cannot be made. PNG is lossless, so the quality argument of 90 does not change the output.
     * Failures are only logged, so callers get no sign that nothing was saved.
     */
    private void storeImage(Bitmap bitmap) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.d("ContentValues", "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();

        } catch (FileNotFoundException e) {
            Log.d("ContentValues", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("ContentValues", "Error accessing file: " + e.getMessage());
        }
    }


    /**
     * Returns a file in a folder named Glob.crop_Folder_name under the external storage root,
     * creating the folder if needed, or null when mkdirs fails. The name is "MI_", then day,
     * month, year, an underscore, hours, minutes, seconds and milliseconds, then ".png".
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(),
                Glob.crop_Folder_name);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The name goes down to the millisecond, so two saves do not share a file name.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmssSSS").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "MI_" + timeStamp + ".png");
        return mediaFile;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because init looks up its views by id.
        setContentView(R.layout.activity_free_crop);

        final ImageView close = (ImageView) findViewById(R.id.close_zoom_pan);

        // The close button hides itself when tapped.
        close.setOnClickListener(new CloseClickListener(close));

        new FeatherYesListener(FreeCropActivity.this);

        init();
        // init has already run here, so the crop view is built before the preferences and the ad
        // are set up.
        pRef = new PreferenceHelper(FreeCropActivity.this);
        startAppAd = new StartAppAd(getApplicationContext());
        startAppAd.loadAd();

        // The image number is optional; without the extra, image_number stays null.
        if (getIntent().hasExtra("IMAGE_NUMBER")) {
            image_number = getIntent().getStringExtra("IMAGE_NUMBER");
        }
        backbtn.setOnClickListener(new BackClickListener());
        mSelectedImages.clear();
    }

    private void fetchImage() {

        Glob.IMAGEALLARY.clear();

        File editFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.Edit_Folder_name);

        Glob.listAllImages(editFolder);
    }

    /**
     * Stores the display size in the static fields before initImg runs, because initImg scales the
     * preview to that size. It also builds the feather dialog and wires its Yes and No buttons to
     * the listener classes below. Both branches of the SDK check create the same builder.
     */
    public void init() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        TextView tvt = (TextView) findViewById(R.id.tv_title);
        tvt.setTypeface(Typeface.createFromAsset(getAssets(),"font22.ttf"));
        lout_croview = (RelativeLayout) findViewById(R.id.lout_croview);
        ivImg = (SomeView) findViewById(R.id.ivImg);
        crop1 = ivImg.getCrop();
        layout_crop = (RelativeLayout) findViewById(R.id.crop);
        cut = (LinearLayout) findViewById(R.id.cut);
        reset = (LinearLayout) findViewById(R.id.reset);
        backbtn = (ImageView) findViewById(R.id.backbtn);

        initImg();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogBuilder = new AlertDialog.Builder(FreeCropActivity.this);
        } else {
            dialogBuilder = new AlertDialog.Builder(FreeCropActivity.this);
        }
        dialogBuilder.setTitle("Feather");
        dialogBuilder.setMessage("Do you want to apply feather effect ?");
        dialogBuilder.setPositiveButton("Yes", new FeatherYesListener(FreeCropActivity.this)).setNegativeButton("No", new FeatherNoListener(FreeCropActivity.this));
    }

    /**
     * Scales AppLinks.previewBitmap to the full screen width and to screenHeight minus
     * screenHeight / 4.5. For a screen 1920 pixels high that gives 1920 - 426.67 = 1493.33, cut to
     * 1493. Each call adds a new full-size CropingView to layout_crop without removing the earlier
     * one.
     */
    public void initImg() {
        mDrawingView = (ImageView) findViewById(R.id.drawing);
        System.gc();
        try {
            Bitmap resized = Bitmap.createScaledBitmap(AppLinks.previewBitmap, screenWidth,
                    (int) ((screenHeight) -(screenHeight / 4.5)), true);

            cropingView = new CropingView(FreeCropActivity.this);
            cropingView.setBitmap(resized);
            layout_crop.addView(cropingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        } catch (Exception e) {
            // without a usable preview bitmap the crop area stays empty
        }

        // These sit outside the try, so the buttons get listeners even when the preview could not
        // be scaled.
        cut.setOnClickListener(new CutClickListener());
        reset.setOnClickListener(new ResetClickListener());
    }

    /**
     * Fixes one side from the bounding box and derives the other from the bitmap's aspect ratio.
     * For a landscape box the height is maxHeight; otherwise the width is maxWidth. For example, a
     * 2000x1000 bitmap in a 1080x1920 box gives ratioMax 0.5625, so the width is 1080 and the
     * height is 1080 / 2 = 540. A zero or negative bound returns the bitmap unchanged.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > 1) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }


    /**
     * Returns true for every item; the id is read and then discarded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return true;
    }

    /**
     * Loads the image at uri, fits it to the screen and draws the traced outline filled on a blank
     * screen-sized bitmap. It then draws the image over the outline with SRC_IN or SRC_OUT, so
     * only the pixels inside or only those outside the outline stay opaque. The result is trimmed
     * to its visible pixels and the activity hands off to MainActivity.
     */
    public void setCropImg(boolean crop, float h, float w, String uri) {
        this.crop = crop;
        heightratio = h;
        widthratio = w;


        imageUri = Uri.parse(uri);

        Bitmap bitmap = null;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        try {
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        } catch (Exception ex) {
        }
        // These locals shadow the static screen fields; if getMetrics failed they stay at zero.
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        System.gc();

        try {

            bitmap = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A URI that cannot be decoded ends the method without a message.
        if (bitmap == null) {
            return;
        }
        bitmap = FreeCropActivity.resize(bitmap, screenWidth, screenHeight);
        // Uses the decoded bitmap's config, so the mask and the image share one pixel format.
        resultingImage = Bitmap.createBitmap(screenWidth, screenHeight,
                bitmap.getConfig());
        Canvas canvas = new Canvas(resultingImage);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = new Path();
        // The outline starts at the first traced point, not at (0,0).
        if (!SomeView.points.isEmpty()) {
            path.moveTo(SomeView.points.get(0).x, SomeView.points.get(0).y);
        }
        // Starting at index 0 adds a zero-length segment to the first point. A filled path is
        // treated as closed, so the last point joins back to the first.
        for (int i = 0; i < SomeView.points.size(); i++) {
            path.lineTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
        }
        canvas.drawPath(path, paint);
        // With an empty outline nothing is drawn, so SRC_IN leaves the bitmap fully transparent,
        // while SRC_OUT keeps the whole image.
        if (this.crop) {
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        resultingImage = CropBitmapTransparency(resultingImage);
        // A fully transparent result makes CropBitmapTransparency return null, which lands here.
        if (resultingImage == null) {
            Toast.makeText(getApplicationContext(), "Please select area to crop", Toast.LENGTH_SHORT).show();
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The PNG bytes are produced but not kept.
        resultingImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.toByteArray();
        startActivity(new Intent(this, MainActivity.class));
        finish();
        mDrawingView.setImageBitmap(resultingImage);
    }

    /**
     * Scans every pixel, which means width × height getPixel calls, and records the bounding box
     * of pixels whose alpha byte (bits 24 to 31) is above zero. For example, if only (3,5) and
     * (7,9) are visible, the crop starts at (3,5) and is 7-3+1 = 5 wide and 9-5+1 = 5 high. The
     * starting values, min at the full size and max at -1, leave max below min when no pixel is
     * visible, and that gives null.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int i = 0; i < sourceBitmap.getHeight(); i++) {
            for (int j = 0; j < sourceBitmap.getWidth(); j++) {
                if (((sourceBitmap.getPixel(j, i) >> 24) & 255) > 0) {
                    if (j < minX) {
                        minX = j;
                    }
                    if (j > maxX) {
                        maxX = j;
                    }
                    if (i < minY) {
                        minY = i;
                    }
                    if (i > maxY) {
                        maxY = i;
                    }
                }
            }
        }
        if (maxX < minX || maxY < minY) {
            return null;
        }
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX)
                + 1, (maxY - minY) + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Looks for temp.jpg in the external storage root; if there is none, tempFile
                // stays pointed at the directory itself.
                tempFile = new File(Environment.getExternalStorageDirectory().toString());

                File[] files = tempFile.listFiles();
                for (File temp : files) {
                    if (temp.getName().equals("temp.jpg")) {
                        tempFile = temp;
                        break;
                    }
                }

                // The EXIF orientation becomes 0, 90, 180 or 270 degrees; a read error leaves 0.
                int rotate = 0;
                try {
                    ExifInterface exif = new ExifInterface(tempFile.getAbsolutePath());
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    cameraBitmap = BitmapFactory.decodeFile(tempFile.getAbsolutePath());


                    // Scales to a width of 500 and keeps the aspect ratio: a 4000x3000 photo
                    // becomes 500 × (3000 × 0.125) = 500x375.
                    cameraBitmap = Bitmap.createScaledBitmap(cameraBitmap, 500,
                            (int) (cameraBitmap.getHeight() * (500.0 / cameraBitmap.getWidth())), true);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);


                    // Asks the media scanner to index the photo file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(tempFile)));

                    // initImg rebuilds the crop view from AppLinks.previewBitmap, not from
                    // cameraBitmap.
                    initImg();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == SELECT_FILE) {

                // gallery results need no handling here

            } else if (requestCode == 2 && data == null) {
                setResult(RESULT_OK);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // If an ad is loaded, the activity finishes once the ad is hidden or fails to show, and
        // loadAd prepares the next one. Otherwise the default back handling runs at once.
        if (startAppAd.isReady()) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                    finish();
                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    finish();
                }
            });
            startAppAd.loadAd();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Adds no items; returning true still lets the empty menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Routes a click through onBackPressed, so the same ad handling applies.
     */
    class BackPressListener implements View.OnClickListener{


        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }


    /**
     * Attached to the back button in onCreate. It follows the same ad flow as onBackPressed, but
     * when no ad is ready it calls finish() directly instead of the default back handling.
     */
    class BackClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            if(startAppAd.isReady()){
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        finish();
                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        finish();
                    }
                });
                startAppAd.loadAd();
            }
            else{
                finish();
            }
        }
    }

    /**
     * Glide delivers results through the two-argument onResourceReady, which is empty here. The
     * one-argument method runs only when called directly.
     */
    class SourceBitmapTarget extends SimpleTarget<Bitmap> {

        /**
         * Stores the bitmap in the static and instance fields and shows a cleared SomeView. It
         * builds a new crop view only when the current one has no bitmap, using the same size
         * formula as initImg.
         */
        public void onResourceReady(Bitmap resource) {
            System.gc();
            bitmap1 = resource;

            ivImg.clear();
            ivImg.setVisibility(View.VISIBLE);
            image_bitmap = bitmap1;

            if (cropingView.getBitmap() == null) {
                Bitmap resized = Bitmap.createScaledBitmap(bitmap1, screenWidth,
                        (int) ((screenHeight) -(screenHeight / 4.5)), true);

                cropingView = new CropingView(FreeCropActivity.this);
                cropingView.setBitmap(resized);
                layout_crop.addView(cropingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        }
    }

    /**
     * The width and height are passed to Glide as the requested target size.
     */
    class ResizedBitmapTarget extends SimpleTarget<Bitmap> {

        ResizedBitmapTarget(int width, int height) {
            super(width, height);
        }

        /**
         * Ignores the loaded bitmap; initImg rebuilds the crop view from AppLinks.previewBitmap.
         */
        public void onResourceReady(Bitmap resource) {
            initImg();
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        }
    }

    /**
     * Implemented by the object that ivImg.getCrop() returns in init.
     */
    public interface Crop {
        void crop();
    }

    /**
     * Holds the button it hides, which onCreate passes in.
     */
    class CloseClickListener implements View.OnClickListener{

        final ImageView close;

        CloseClickListener(ImageView close){
            this.close = close;
        }

        @Override
        public void onClick(View view) {
            close.setVisibility(View.GONE);
        }
    }

    /**
     * An empty traced path only shows a toast. Otherwise it crops with feathering on, and on
     * success decodes the file at cropingView.getUrl(), scales it to a square half the screen
     * width, for example 540x540 on a 1080-wide screen, and starts Ditto_Mirror_Activity. This
     * activity is not finished, so it stays on the back stack.
     */
    class CutClickListener implements View.OnClickListener{


        @Override
        public void onClick(View view) {
            if(cropingView.getPath().isEmpty()){
                Toast.makeText(getApplicationContext(), "Please select area to crop", Toast.LENGTH_SHORT).show();
            }else {
                cropingView.setFeather(true);
                // The crop result is checked before the saved file is read, so a null crop never
                // reaches decodeFile.
                image_bitmap = cropingView.cropBitmap();
                if (image_bitmap != null) {
                    AppLinks.previewBitmap = BitmapFactory.decodeFile(cropingView.getUrl());
                    // Both sides use screenWidth / 2, so the source aspect ratio is not kept.
                    AppLinks.previewBitmap = Bitmap.createScaledBitmap(AppLinks.previewBitmap, FreeCropActivity.screenWidth / 2, FreeCropActivity.screenWidth / 2, true);

                    startActivity(new Intent(getApplicationContext(), Ditto_Mirror_Activity.class));
                }
            }
        }
    }

    /**
     * Leaves the reset to the crop view itself.
     */
    class ResetClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            cropingView.resetBitmap();
        }
    }

    /**
     * Runs the same crop-and-forward sequence as the cut button with feathering on, then dismisses
     * the activity's dialog.
     */
    class FeatherYesListener implements DialogInterface.OnClickListener {

        final FreeCropActivity act ;

        FeatherYesListener(FreeCropActivity act){
            this.act = act;
        }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            act.cropingView.setFeather(true);
            act.image_bitmap = act.cropingView.cropBitmap();
            if (act.image_bitmap != null) {
                // getUrl is called on the enclosing activity's cropingView; onCreate and init
                // create this listener with that same activity as act.
                AppLinks.previewBitmap = BitmapFactory.decodeFile(cropingView.getUrl());
                AppLinks.previewBitmap = Bitmap.createScaledBitmap(AppLinks.previewBitmap, FreeCropActivity.screenWidth / 2, FreeCropActivity.screenWidth / 2, true);

                startActivity(new Intent(getApplicationContext(), Ditto_Mirror_Activity.class));
            }
            act.dialog.dismiss();
        }
    }

    /**
     * Same sequence as FeatherYesListener, but crops with feathering off.
     */
    class FeatherNoListener implements DialogInterface.OnClickListener {
        final FreeCropActivity act;

        FeatherNoListener(FreeCropActivity act){
            this.act = act;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            act.cropingView.setFeather(false);
            act.image_bitmap = act.cropingView.cropBitmap();
            if (act.image_bitmap != null) {
                AppLinks.previewBitmap = BitmapFactory.decodeFile(cropingView.getUrl());
                AppLinks.previewBitmap = Bitmap.createScaledBitmap(AppLinks.previewBitmap, FreeCropActivity.screenWidth / 2, FreeCropActivity.screenWidth / 2, true);

                startActivity(new Intent(getApplicationContext(), Ditto_Mirror_Activity.class));
            }
            act.dialog.dismiss();
        }
    }
}
