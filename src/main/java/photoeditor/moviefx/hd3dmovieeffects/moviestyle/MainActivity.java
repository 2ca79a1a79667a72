/*
 * Home screen routing. Two buttons start the system content picker for any image, each with its
 * own request code, and a third opens the saved images grid. onActivityResult tells the picks
 * apart by that code. A mirror pick sends only the URI string on to CropActivity. A cut pick first
 * decodes the image into the shared Constant.bitmap and then opens CutImageActivity, so the bitmap
 * is in place when that screen starts.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Constant;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.echomirror.CropActivity;

/**
 * Home screen. Mirror and cut each pick a photo first; my work opens the saved images.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The two request codes must differ, because onActivityResult has no other way to tell which
     * button started the pick.
     */
    protected static final int PICK_MIRROR = 1;
    protected static final int PICK_CUT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_mirror).setOnClickListener(new PickClickListener(PICK_MIRROR));
        findViewById(R.id.btn_cut).setOnClickListener(new PickClickListener(PICK_CUT));
        findViewById(R.id.btn_my_work).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SavedImagesActivity.class));
            }
        });
    }

    class PickClickListener implements View.OnClickListener {
        final int requestCode;

        PickClickListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result that carries no URI, returns without opening any screen.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri imageUri = data.getData();
        if (requestCode == PICK_MIRROR) {
            // The image is not decoded here; only its URI string travels in the "image_Uri" extra.
            startActivity(new Intent(this, CropActivity.class).putExtra("image_Uri", imageUri.toString()));
        } else if (requestCode == PICK_CUT) {
            // try-with-resources closes the stream after decoding, and the decoded image replaces
            // whatever Constant.bitmap held before.
            try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                Constant.bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
                // If the image cannot be read, the cut screen is not opened.
                return;
            }
            startActivity(new Intent(this, CutImageActivity.class));
        }
    }
}
