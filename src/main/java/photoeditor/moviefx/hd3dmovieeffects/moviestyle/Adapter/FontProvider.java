package photoeditor.moviefx.hd3dmovieeffects.moviestyle.Adapter;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Gives the typeface of a font file in assets/fonts by its file name.
 */
public class FontProvider {
    private final Context context;

    public FontProvider(Context context) {
        this.context = context;
    }

    public Typeface getTypeface(String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
    }
}
