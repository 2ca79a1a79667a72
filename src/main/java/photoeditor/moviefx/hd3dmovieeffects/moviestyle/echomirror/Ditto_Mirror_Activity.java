package photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Glob;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.R;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.ShareActivityNew;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.ZoomableRelativeLayout;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.Subfile.AppLinks;

/**
 * Mirror editor. The cut from FreeCropActivity (AppLinks.previewBitmap) stands beside its
 * horizontally mirrored copy; Save renders the canvas into AppLinks.savedBitmap and the edit folder.
 */
public class Ditto_Mirror_Activity extends AppCompatActivity {

    private ZoomableRelativeLayout mirrorCanvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ditto_mirror);
        ((TextView) findViewById(R.id.tv_mirror_title)).setText(AppLinks.mirrorEffectTitle);
        mirrorCanvas = (ZoomableRelativeLayout) findViewById(R.id.mirror_canvas);
        Bitmap preview = AppLinks.previewBitmap;
        Matrix mirror = new Matrix();
        mirror.preScale(-1f, 1f);
        ((ImageView) findViewById(R.id.iv_mirror_left)).setImageBitmap(preview);
        ((ImageView) findViewById(R.id.iv_mirror_right)).setImageBitmap(
                Bitmap.createBitmap(preview, 0, 0, preview.getWidth(), preview.getHeight(), mirror, false));
        findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener());
    }

    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            AppLinks.savedBitmap = Bitmap.createBitmap(mirrorCanvas.getWidth(), mirrorCanvas.getHeight(), Bitmap.Config.ARGB_8888);
            mirrorCanvas.draw(new Canvas(AppLinks.savedBitmap));
            String filePath = Glob.saveToEditFolder(AppLinks.savedBitmap, "Mirror_");
            if (filePath != null) {
                startActivity(new Intent(Ditto_Mirror_Activity.this, ShareActivityNew.class).putExtra("filePath", filePath));
            }
        }
    }
}
