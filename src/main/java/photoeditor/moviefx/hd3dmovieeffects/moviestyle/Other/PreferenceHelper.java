package photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the developer query value that SplashScreen stores and ShareActivityNew's more-apps
 * button reads, in the app's SharedPreferences.
 */
public class PreferenceHelper {

    private static final String PREFERENCES = "movieeditorPref";
    private static final String KEY_MORE = "more";
    private final SharedPreferences sharedPreferences;

    public PreferenceHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void putMore(String more) {
        sharedPreferences.edit().putString(KEY_MORE, more).apply();
    }

    public String getMore() {
        return sharedPreferences.getString(KEY_MORE, "");
    }
}
