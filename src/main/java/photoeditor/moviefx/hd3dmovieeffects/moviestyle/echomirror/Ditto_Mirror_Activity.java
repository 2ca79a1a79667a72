/*
 * Builds the mirror picture and lets the user dress it before saving. onCreate puts
 * AppLinks.previewBitmap in the left image and a left-right flipped copy in the right image, then
 * routes five tool buttons to onClick. Each of the effect, overlay, sticker and font tools swaps a
 * new adapter into the one horizontal strip. The click callbacks then set the canvas background,
 * the overlay image, the sticker image or the text typeface. Pinch gestures go through a
 * ScaleGestureDetector that keeps the running zoom. Save resets the zoom before it renders the
 * canvas, so the saved file is unscaled.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter.EffectAdapter;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter.FontListAdapter;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter.FontProvider;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter.OverlayAdapter;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter.StickerAdapter;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Glob;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.ShareActivityNew;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.ZoomableRelativeLayout;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile.AppLinks;

/**
 * Mirror editor. The cut from FreeCropActivity (AppLinks.previewBitmap) stands beside its
 * horizontally mirrored copy. Effect, overlay, sticker, text and font tools dress the canvas, a
 * pinch zooms it, and Save renders it unscaled into AppLinks.savedBitmap and the edit folder.
 */
public class Ditto_Mirror_Activity extends AppCompatActivity implements View.OnClickListener,
        EffectAdapter.OnEffectClickListener, OverlayAdapter.OnOverlayClickListener,
        StickerAdapter.OnColorPickerClickListener, FontListAdapter.OnColorPickerClickListener {

    /**
     * The position handed to onEffectClick indexes this list, so the list must stay in the order
     * the effect adapter was built from; overlays work the same way.
     */
    private final List<Integer> effects = Arrays.asList(R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3);
    private final List<Integer> overlays = Arrays.asList(R.drawable.overlay_1, R.drawable.overlay_2);
    private final List<Integer> stickers = Arrays.asList(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3);
    private ZoomableRelativeLayout mirrorCanvas;
    private ImageView overlayView;
    private ImageView stickerView;
    private TextView textView;
    private RecyclerView toolList;
    private FontProvider fontProvider;
    /**
     * Total zoom across all pinches. Each scale step multiplies it, and save sets it back to 1.
     */
    private float zoom = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ditto_mirror);
        ((TextView) findViewById(R.id.tv_mirror_title)).setText(AppLinks.mirrorEffectTitle);
        mirrorCanvas = (ZoomableRelativeLayout) findViewById(R.id.mirror_canvas);
        // previewBitmap must be set before this screen starts, because its width and height are
        // read right below.
        Bitmap preview = AppLinks.previewBitmap;
        Matrix mirror = new Matrix();
        // A scale of -1 on x flips the image. createBitmap maps the whole source through this
        // matrix, so the right image is the left one mirrored at the same size.
        mirror.preScale(-1f, 1f);
        ((ImageView) findViewById(R.id.iv_mirror_left)).setImageBitmap(preview);
        ((ImageView) findViewById(R.id.iv_mirror_right)).setImageBitmap(
                Bitmap.createBitmap(preview, 0, 0, preview.getWidth(), preview.getHeight(), mirror, false));
        overlayView = (ImageView) findViewById(R.id.iv_overlay);
        stickerView = (ImageView) findViewById(R.id.iv_sticker);
        textView = (TextView) findViewById(R.id.tv_mirror_text);
        toolList = (RecyclerView) findViewById(R.id.rv_tools);
        // One horizontal strip serves every tool; each tool button replaces its adapter.
        toolList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fontProvider = new FontProvider(this);
        // These five buttons share this activity's onClick; save gets its own listener.
        for (int id : new int[]{R.id.btn_effect, R.id.btn_overlay, R.id.btn_sticker, R.id.btn_text, R.id.btn_font}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener());
        // Every touch on the canvas goes to the scale detector, which calls PinchListener while
        // two fingers pinch.
        mirrorCanvas.setOnTouchListener(new PinchTouchListener(new ScaleGestureDetector(this, new PinchListener())));
    }

    @Override
    public void onClick(View view) {
        // Each tap on a tool button builds a fresh adapter, so returning to a tool starts its list
        // anew.
        switch (view.getId()) {
            case R.id.btn_effect:
                EffectAdapter effectAdapter = new EffectAdapter(this, effects);
                effectAdapter.setOnEffectClickListener(this);
                toolList.setAdapter(effectAdapter);
                break;
            case R.id.btn_overlay:
                OverlayAdapter overlayAdapter = new OverlayAdapter(this, overlays);
                overlayAdapter.setOnOverlayClickListener(this);
                toolList.setAdapter(overlayAdapter);
                break;
            case R.id.btn_sticker:
                StickerAdapter stickerAdapter = new StickerAdapter(this, stickers);
                stickerAdapter.setOnColorPickerClickListener(this);
                toolList.setAdapter(stickerAdapter);
                break;
            case R.id.btn_text:
                showTextDialog();
                break;
            case R.id.btn_font:
                try {
                    // The names listed from assets/fonts are the same file names that FontProvider
                    // later resolves under "fonts/". If listing fails, the strip keeps its current
                    // adapter.
                    FontListAdapter fontListAdapter = new FontListAdapter(this, Arrays.asList(getAssets().list("fonts")), fontProvider);
                    fontListAdapter.setOnColorPickerClickListener(this);
                    toolList.setAdapter(fontListAdapter);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onEffectClick(int position) {
        // An effect replaces the canvas background; the two mirror images are left as they are.
        mirrorCanvas.setBackgroundResource(effects.get(position));
    }

    @Override
    public void onOverlayClick(int position) {
        overlayView.setImageResource(overlays.get(position));
    }

    @Override
    public void onStickerClick(int sticker) {
        stickerView.setImageResource(sticker);
    }

    @Override
    public void onFontClick(String font) {
        // A new Typeface is created from the font file on each click.
        textView.setTypeface(fontProvider.getTypeface(font));
    }

    private void showTextDialog() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setTitle("Text").setView(editText)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is kept in AppLinks.savedText as well as shown on the canvas.
                        AppLinks.savedText = editText.getText().toString();
                        textView.setText(AppLinks.savedText);
                    }
                }).show();
    }

    class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is relative to the previous event, so the factors multiply: 1.0 × 1.1
            // × 1.1 gives 1.21. The layout receives this total around the pinch focus, not the
            // single step.
            zoom *= detector.getScaleFactor();
            mirrorCanvas.scale(zoom, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    class PinchTouchListener implements View.OnTouchListener {
        final ScaleGestureDetector detector;

        PinchTouchListener(ScaleGestureDetector detector) {
            this.detector = detector;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The detector's return value decides whether the canvas consumes the event.
            return detector.onTouchEvent(event);
        }
    }

    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // the canvas is saved unscaled
            mirrorCanvas.restore();
            // zoom goes back to 1 together with the restore, so a later pinch multiplies from the
            // unscaled size again.
            zoom = 1f;
            // The bitmap takes the canvas's laid-out pixel size, and draw renders the background
            // and every child into it.
            AppLinks.savedBitmap = Bitmap.createBitmap(mirrorCanvas.getWidth(), mirrorCanvas.getHeight(), Bitmap.Config.ARGB_8888);
            mirrorCanvas.draw(new Canvas(AppLinks.savedBitmap));
            // The file is named "Mirror_" plus the current time in milliseconds and ".png".
            String filePath = Glob.saveToEditFolder(AppLinks.savedBitmap, "Mirror_");
            // Null means the write failed, and the share screen is not opened.
            if (filePath != null) {
                startActivity(new Intent(Ditto_Mirror_Activity.this, ShareActivityNew.class).putExtra("filePath", filePath));
            }
        }
    }
}
