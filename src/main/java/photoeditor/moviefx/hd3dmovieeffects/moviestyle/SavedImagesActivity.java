/*
 * Fills the my-work grid from the edit folder. onCreate empties the shared Glob.IMAGEALLARY and
 * refills it through listAllImages. It then copies the list into an array of paths and a parallel
 * array of bare file names. The adapter receives both arrays and shows them three to a row.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter.SavedImagesAdapter;
import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.Glob;

/**
 * My work: a three-column grid of the images in the edit folder.
 */
public class SavedImagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_images);
        // listAllImages only appends, so without this clear each visit would add the folder's
        // files again behind those listed earlier.
        Glob.IMAGEALLARY.clear();
        Glob.listAllImages(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name));
        String[] filePath = Glob.IMAGEALLARY.toArray(new String[0]);
        // Each fileName[i] is the last path part of filePath[i], so ".../MovieStyleEdit/saved.png"
        // gives "saved.png" at the same index.
        String[] fileName = new String[filePath.length];
        for (int i = 0; i < filePath.length; i++) {
            fileName[i] = new File(filePath[i]).getName();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_saved_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new SavedImagesAdapter(this, this, filePath, fileName));
    }
}
