/*
 * Loads the image named by the "image_Uri" intent extra into a CropImageView, lets the user pick a
 * crop shape or ratio and rotate the image, and on Done passes the cropped result to
 * FreeCropActivity. Every button goes through one CropClickListener. The listener first calls
 * resetIconColors, then colours the chosen option's icon and label and sets the crop mode.
 * bindViews has to run before any click, because the listener and resetIconColors use the view
 * fields it fills. The result travels through the static AppLinks.previewBitmap, which
 * cropAndOpenFreeCrop sets before starting the next screen; this activity then finishes.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.IOException;
import java.io.InputStream;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile.AppLinks;

public class CropActivity extends AppCompatActivity {
    /**
     * Holds the decoded image and the current crop mode. The listener uses it to change the mode
     * and rotate, and cropAndOpenFreeCrop takes the cropped result from it.
     */
    private CropImageView cropView;
    /**
     * Parsed in onCreate and used only to open the image stream there.
     */
    private Uri imageUri;
    /**
     * Each crop option has an icon and a label field. Adding an option needs a new pair here, a
     * lookup in bindViews, two lines in resetIconColors and a case in the listener.
     */
    private TextView freeLabel;
    private ImageView freeIcon;
    private ImageView ratio11Icon;
    private TextView ratio11Label;
    private ImageView fitImageIcon;
    private TextView fitImageLabel;
    private ImageView ratio34Icon;
    private TextView ratio34Label;
    private ImageView ratio43Icon;
    private TextView ratio43Label;
    private ImageView ratio916Icon;
    private TextView ratio916Label;
    private ImageView ratio169Icon;
    private TextView ratio169Label;
    private ImageView customIcon;
    private TextView customLabel;
    private ImageView circleIcon;
    private TextView circleLabel;
    private ImageView squareCircleIcon;
    private TextView squareCircleLabel;
    /**
     * Stays null when the image cannot be opened or decoded, which onCreate uses to close the
     * screen.
     */
    private Bitmap sourceBitmap;
    /**
     * The listener is built with this activity as its target at the field below. Its activity
     * reference and the enclosing instance it uses for cropView are therefore the same object.
     */
    class CropClickListener implements View.OnClickListener {
         final CropActivity activity;
        CropClickListener(CropActivity activity) {
             this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            // Ids without a case are ignored. Every option case follows the same order: reset all
            // colours, colour the chosen pair, then change the crop mode.
            switch (v.getId()) {
                // Back closes the screen without cropping, so AppLinks.previewBitmap is left as it
                // was.
                case R.id.Iv_back_crop:
                    activity.resetIconColors();
                    activity.finish();
                    break;
                case R.id.buttonFree:
                    activity.resetIconColors();
                    activity.freeIcon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.freeLabel.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.button1_1:
                    activity.resetIconColors();
                    activity.ratio11Icon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.ratio11Label.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.buttonFitImage:
                    activity.resetIconColors();
                    activity.fitImageIcon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.fitImageLabel.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button3_4:
                    activity.resetIconColors();
                    activity.ratio34Icon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.ratio34Label.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    activity.resetIconColors();
                    activity.ratio43Icon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.ratio43Label.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    activity.resetIconColors();
                    activity.ratio916Icon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.ratio916Label.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    activity.resetIconColors();
                    activity.ratio169Icon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.ratio169Label.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonCustom:
                    activity.resetIconColors();
                    activity.customIcon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.customLabel.setTextColor(activity.getResources().getColor(R.color.white));
                    // Unlike the other options, this sets a fixed custom ratio of 7 by 5 instead
                    // of a named CropMode.
                    cropView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonCircle:
                    activity.resetIconColors();
                    activity.circleIcon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.circleLabel.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    activity.resetIconColors();
                    activity.squareCircleIcon.setColorFilter(activity.getResources().getColor(R.color.white));
                    activity.squareCircleLabel.setTextColor(activity.getResources().getColor(R.color.white));
                    cropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                // The rotation cases turn the image a quarter turn and leave the crop mode as it
                // was.
                case R.id.buttonRotateLeft:
                    activity.resetIconColors();
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    activity.resetIconColors();
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                // The crop has to be taken before finish, since cropAndOpenFreeCrop reads cropView
                // and starts FreeCropActivity from this activity.
                case R.id.buttonDone:
                    activity.resetIconColors();
                    activity.cropAndOpenFreeCrop();
                    // this screen closes once the cropped image has been handed on
                    activity.resetIconColors();
                    activity.finish();
                    break;
            }
        }
    }
    /**
     * A single instance, shared by every button registered in bindViews.
     */
    private final View.OnClickListener clickListener = new CropClickListener(this);
    /**
     * Looks up views in the inflated layout, so it must run after setContentView. Every later
     * method assumes these fields are non-null. A layout without one of these ids makes
     * findViewById return null and the call on it throw.
     */
    private void bindViews() {
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.Iv_back_crop).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonDone).setOnClickListener(clickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(clickListener);
        findViewById(R.id.button1_1).setOnClickListener(clickListener);
        findViewById(R.id.button3_4).setOnClickListener(clickListener);
        findViewById(R.id.button4_3).setOnClickListener(clickListener);
        findViewById(R.id.button9_16).setOnClickListener(clickListener);
        findViewById(R.id.button16_9).setOnClickListener(clickListener);
        findViewById(R.id.buttonFree).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(clickListener);
        findViewById(R.id.buttonRotateRight).setOnClickListener(clickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(clickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(clickListener);
        findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(clickListener);
        // The tv_ and iv_ lookups pair up per option and feed resetIconColors and the listener's
        // recolouring.
        freeLabel = (TextView) findViewById(R.id.tv_free);
        freeIcon = (ImageView) findViewById(R.id.iv_free);
        ratio11Label = (TextView) findViewById(R.id.tv_one11);
        ratio11Icon = (ImageView) findViewById(R.id.iv_one11);
        fitImageLabel = (TextView) findViewById(R.id.tv_fitImage);
        fitImageIcon = (ImageView) findViewById(R.id.iv_fitImage);
        ratio34Label = (TextView) findViewById(R.id.tv_34);
        ratio34Icon = (ImageView) findViewById(R.id.iv_34);
        ratio43Label = (TextView) findViewById(R.id.tv_43);
        ratio43Icon = (ImageView) findViewById(R.id.iv_43);
        ratio916Label = (TextView) findViewById(R.id.tv_916);
        ratio916Icon = (ImageView) findViewById(R.id.iv_916);
        ratio169Label = (TextView) findViewById(R.id.tv_169);
        ratio169Icon = (ImageView) findViewById(R.id.iv_169);
        customLabel = (TextView) findViewById(R.id.tv_custom);
        customIcon = (ImageView) findViewById(R.id.iv_custom);
        circleLabel = (TextView) findViewById(R.id.tv_circle);
        circleIcon = (ImageView) findViewById(R.id.iv_circle);
        squareCircleLabel = (TextView) findViewById(R.id.tv_squrecircle);
        squareCircleIcon = (ImageView) findViewById(R.id.iv_squrecircle);
    }
    /**
     * Sets the colour filter of all ten option icons and the text colour of all ten labels back to
     * the white resource, so the caller can then mark one option.
     */
    private void resetIconColors()
    {

        freeIcon.setColorFilter(getResources().getColor(R.color.white));
        ratio11Icon.setColorFilter(getResources().getColor(R.color.white));
        fitImageIcon.setColorFilter(getResources().getColor(R.color.white));
        ratio34Icon.setColorFilter(getResources().getColor(R.color.white));
        ratio43Icon.setColorFilter(getResources().getColor(R.color.white));
        ratio916Icon.setColorFilter(getResources().getColor(R.color.white));
        ratio169Icon.setColorFilter(getResources().getColor(R.color.white));
        customIcon.setColorFilter(getResources().getColor(R.color.white));
        circleIcon.setColorFilter(getResources().getColor(R.color.white));
        squareCircleIcon.setColorFilter(getResources().getColor(R.color.white));
        freeLabel.setTextColor(getResources().getColor(R.color.white));
        ratio11Label.setTextColor(getResources().getColor(R.color.white));
        fitImageLabel.setTextColor(getResources().getColor(R.color.white));
        ratio43Label.setTextColor(getResources().getColor(R.color.white));
        ratio34Label.setTextColor(getResources().getColor(R.color.white));
        customLabel.setTextColor(getResources().getColor(R.color.white));
        circleLabel.setTextColor(getResources().getColor(R.color.white));
        squareCircleLabel.setTextColor(getResources().getColor(R.color.white));
        ratio916Label.setTextColor(getResources().getColor(R.color.white));
        ratio169Label.setTextColor(getResources().getColor(R.color.white));

    }
    /**
     * Takes the current crop and shrinks it to fit the screen, never enlarging it, then publishes
     * it through AppLinks.previewBitmap and starts FreeCropActivity. A bitmap that already fits is
     * kept as it is. The integer arithmetic rounds each new side down.
     */
    public void cropAndOpenFreeCrop() {

        AppLinks.previewBitmap = cropView.getCroppedBitmap();

        // These are the default display's size in pixels, used as the limits for the scaled
        // bitmap.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // scale the cropped bitmap down so it fits the screen, keeping its aspect ratio
        if (AppLinks.previewBitmap.getHeight() > AppLinks.previewBitmap.getWidth())
        {
            // Bitmaps taller than wide shrink by height first, then by width if still too wide. On
            // a 1080x1920 screen, 2000x3000 becomes 1280 (2000*1920/3000) by 1920, then 1080 by
            // 1620 (1920*1080/1280).
            if (AppLinks.previewBitmap.getHeight() > height)
            {
                // Multiplying before dividing keeps the integer result close to the true ratio.
                // The false argument turns off filtering while scaling.
                AppLinks.previewBitmap = Bitmap.createScaledBitmap(AppLinks.previewBitmap, AppLinks.previewBitmap.getWidth() * height / AppLinks.previewBitmap.getHeight(), height, false);
            }
            if (AppLinks.previewBitmap.getWidth() > width)
            {
                AppLinks.previewBitmap = Bitmap.createScaledBitmap(AppLinks.previewBitmap, width, AppLinks.previewBitmap.getHeight() * width / AppLinks.previewBitmap.getWidth(), false);
            }
        }
        else
        {
            // Wider or square bitmaps shrink by width first. On a 1080x1920 screen, 4000x3000
            // becomes 1080 by 810 (3000*1080/4000), which already fits in height.
            if (AppLinks.previewBitmap.getWidth() > width)
            {
                AppLinks.previewBitmap = Bitmap.createScaledBitmap(AppLinks.previewBitmap, width, AppLinks.previewBitmap.getHeight() * width / AppLinks.previewBitmap.getWidth(), false);
            }
            if (AppLinks.previewBitmap.getHeight() > height)
            {
                AppLinks.previewBitmap = Bitmap.createScaledBitmap(AppLinks.previewBitmap, AppLinks.previewBitmap.getWidth() * height / AppLinks.previewBitmap.getHeight(), height, false);
            }
        }
        // The intent carries no extras; the image is handed over through AppLinks.previewBitmap,
        // set above.
        startActivity(new Intent(this,FreeCropActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews so its lookups find the widgets.
        setContentView(R.layout.activity_crop);
        bindViews();
        cropView.setCropMode(CropImageView.CropMode.SQUARE);
        // Callers must put the image location in the "image_Uri" string extra, in a form the
        // content resolver can open.
        imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));
        // try-with-resources closes the stream after decoding. decodeStream returns null for data
        // it cannot decode, and the check below handles that.
        try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
            sourceBitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            // An IO failure is only logged. sourceBitmap then stays null, and the check below
            // closes the screen.
            e.printStackTrace();
        }
        // An image that cannot be opened or decoded leaves nothing to crop.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        cropView.setImageBitmap(sourceBitmap);
    }
}
