/*
 * Lets the user rub out parts of the shared cut image and save what is left. onCreate copies
 * Constant.bitmap into a mutable ARGB_8888 bitmap, wraps it in a Canvas and shows that same bitmap
 * in the ImageView. Each circle the touch listener draws with the CLEAR paint therefore changes
 * the shown pixels directly. The save listener passes the edited bitmap to Glob.saveToEditFolder
 * and opens ShareActivityNew with the returned path.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Constant;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Glob;

/**
 * Shows Constant.bitmap at the origin, so a touch point is a bitmap pixel. A finger drag clears a
 * round brush of pixels to transparent; Save writes the result into the edit folder.
 */
public class EraseActivity extends AppCompatActivity {

    /**
     * Radius in bitmap pixels of each cleared circle. A drag from (c, c) to (c+10, c) clears
     * (c+10, c+15), which is 15 from the second centre, but keeps (c, c+40), which is 40 and about
     * 41.2 from the two centres.
     */
    private static final float BRUSH_RADIUS = 20f;
    private Bitmap bitmap;
    private Canvas eraseCanvas;
    private ImageView imageView;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        // Canvas needs a mutable bitmap, hence the mutable copy. ARGB_8888 keeps an alpha channel
        // that erased pixels can drop to 0, and Constant.bitmap itself stays untouched.
        bitmap = Constant.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(bitmap);
        // CLEAR sets every covered pixel to transparent, whatever colour the paint has.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        imageView = (ImageView) findViewById(R.id.iv_erase);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(new EraseTouchListener());
        findViewById(R.id.btn_save_erase).setOnClickListener(new SaveClickListener());
    }

    class EraseTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Down, move and up events each clear a circle at their own point. Only those sampled
            // points are cleared, not the path between them.
            eraseCanvas.drawCircle(event.getX(), event.getY(), BRUSH_RADIUS, eraser);
            // The bitmap changed in place, so the view has to be told to redraw it.
            imageView.invalidate();
            // Returning true keeps the move and up events of the gesture coming to this listener.
            return true;
        }
    }

    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String filePath = Glob.saveToEditFolder(bitmap, "Erase_");
            // A null path means the PNG could not be written, and the user stays on this screen.
            if (filePath != null) {
                startActivity(new Intent(EraseActivity.this, ShareActivityNew.class).putExtra("filePath", filePath));
            }
        }
    }
}
