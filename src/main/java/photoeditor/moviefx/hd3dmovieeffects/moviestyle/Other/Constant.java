package photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other;

import android.graphics.Bitmap;

/**
 * The image handed from MainActivity to CutImageActivity, and from there on to EraseActivity.
 */
public class Constant {
    public static Bitmap bitmap;
}
