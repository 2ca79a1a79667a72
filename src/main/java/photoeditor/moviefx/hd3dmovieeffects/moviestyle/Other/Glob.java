package photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Folder names under external storage and the list of edited images read from the edit folder.
 */
public class Glob {
    public static String crop_Folder_name = "MovieStyleCrop";
    public static String Edit_Folder_name = "MovieStyleEdit";
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    /**
     * Adds the path of every image file in the folder to IMAGEALLARY. A missing folder adds none.
     */
    public static void listAllImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) {
                IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Writes the bitmap as PNG into the edit folder and returns its path, or null when it could
     * not be written.
     */
    public static String saveToEditFolder(Bitmap bitmap, String prefix) {
        File folder = new File(Environment.getExternalStorageDirectory(), Edit_Folder_name);
        folder.mkdirs();
        File file = new File(folder, prefix + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.d("ContentValues", "Error accessing file: " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }
}
