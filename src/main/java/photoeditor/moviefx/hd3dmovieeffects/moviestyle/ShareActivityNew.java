/*
 * Shows the image saved at the "filePath" extra and offers actions on it: set it as wallpaper,
 * share it through a chooser, rate the app, open the developer's store page, or leave via back or
 * home. onCreate must run first, because it fills the state the click handlers share: finalBitmap
 * for the wallpaper, imageUri for sharing, and sharedpreferences for the rating flag. Until
 * "hasRated" is stored as true in the "movieeditorPref" preferences, each onCreate opens a
 * five-star dialog. Choosing 1 to 3 stars records the flag and thanks the user, 4 or 5 stars also
 * open the store listing, and its two text buttons either record the flag or just close.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

import java.io.File;
import java.io.IOException;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.PreferenceHelper;

public class ShareActivityNew extends Activity
{

    ImageView image, back_arrow;
    /**
     * Decoded once in onCreate and passed to WallpaperManager by the wallpaper card.
     * BitmapFactory.decodeFile gives null when the file is missing or cannot be decoded.
     */
    Bitmap finalBitmap;
    Button home,share,rate,moreapp;
    TextView path_text,headertext;
    RelativeLayout rel,allrel;
    /**
     * Set in onCreate from the same extra. shareImage reads its path, so sharing depends on
     * onCreate having run.
     */
    private Uri imageUri = null;
    SharedPreferences sharedpreferences;
    /**
     * Read once in onCreate to decide whether the rating dialog opens. Later writes go only to
     * preferences, not to this field.
     */
    private boolean hasRated = false;
    /**
     * Preferences file that holds the "hasRated" flag. onCreate reads it and the rating dialog
     * writes to it.
     */
    private static final String MyPREFERENCES = "movieeditorPref" ;
    CardView card_setwall;
    PreferenceHelper preferenceHelper;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Window features must be requested before setContentView, so this and the fullscreen flag
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sharenew);

        preferenceHelper=new PreferenceHelper(this);

        String filePath = getIntent().getStringExtra("filePath");

        finalBitmap=BitmapFactory.decodeFile(filePath);


        BannerStandard banner= (BannerStandard)findViewById(R.id.adView);  // StartApp Banner


        // The banner is loaded first and then shown.
        banner.loadAd();    // Load The Ad
        banner.showBanner();     // Show Banner



        card_setwall=(CardView) findViewById(R.id.card_setwall);
        card_setwall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(ShareActivityNew.this);
                try {
                    // Only IOException is caught, and it turns into the failure toast.
                    wallpaperManager.setBitmap(finalBitmap);
                    Toast.makeText(ShareActivityNew.this, "Wallpaper successfully changed", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(ShareActivityNew.this, "Wallpaper could not be changed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rel=(RelativeLayout)findViewById(R.id.rel);
        allrel=(RelativeLayout)findViewById(R.id.allrel);
        image = (ImageView) findViewById(R.id.image);
        path_text= (TextView) findViewById(R.id.path_text);
        path_text.setVisibility(View.GONE);
        home= (Button) findViewById(R.id.home);
        share=(Button) findViewById(R.id.share);
        moreapp=(Button)findViewById(R.id.moreapp);
        rate=(Button)findViewById(R.id.rate);
        headertext=(TextView)findViewById(R.id.heading);
        back_arrow=(ImageView)findViewById(R.id.back_arrow);

        // Uri.parse on a plain path such as "/sdcard/a.jpg" gives a URI with no scheme whose
        // getPath() is that same path. shareImage relies on this to rebuild the File.
        String path = getIntent().getStringExtra("filePath");
        imageUri=Uri.parse(path);
        image.setImageURI(imageUri);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        hasRated = sharedpreferences.getBoolean("hasRated", false);

        // The dialog opens on every visit to this screen until one of its choices stores
        // "hasRated" as true.
        if (!hasRated){
            showRateUsDialog();
        }

        back_arrow.setOnClickListener(new BackClickListener());

        home.setOnClickListener(new HomeClickListener());

        share.setOnClickListener(new ShareClickListener());

        rate.setOnClickListener(new RateClickListener());

        moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getMore() is appended to the developer page URL, and ACTION_VIEW lets any app
                // that handles the link open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+preferenceHelper.getMore())));
            }
        });

    }

    private void shareImage(String shareApp)
    {

        Intent i = new Intent(Intent.ACTION_SEND);

        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority. The receiving app gets a content URI rather than the raw
        // file path.
        Uri photoUri = FileProvider.getUriForFile(ShareActivityNew.this,
                "photoeditor.moviefx.hd3dmovieeffects.moviestyle.fileprovider",
                new File(imageUri.getPath()));

        i.setType("image/*");
        String name = getResources().getString(R.string.app_name);
        i.putExtra(Intent.EXTRA_SUBJECT, name);
        i.putExtra(Intent.EXTRA_TEXT, "Movie FX Photo Editor ! Try it Now,\nhttps://play.google.com/store/apps/details?id="+ getPackageName());
        i.putExtra(Intent.EXTRA_STREAM, photoUri);

        // Only a non-empty package name is applied, so "" leaves the target open.
        if (!"".equals(shareApp))
        {
            i.setPackage(shareApp);
        }

        startActivity(Intent.createChooser(i, "Choose one"));
    }


    /**
     * Returns true only when there is an active network and it reports itself connected. A null
     * NetworkInfo means no network and gives false.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Runs the activity's back handling and then also calls finish on this activity.
     */
    class BackClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {

            ShareActivityNew.this.onBackPressed();

            ShareActivityNew.this.finish();
        }
    }


    class HomeClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            // Back to the hub over the screens of the finished edit.
            Intent intent = new Intent(ShareActivityNew.this, MainActivity.class);
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // finished and that instance comes to the front. This screen then finishes as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            ShareActivityNew.this.finish();
        }
    }


    class ShareClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {

            // The empty string means no target package, so the full chooser is shown.
            shareImage("");

        }
    }

    class RateClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            // A new dialog is built on every tap. It has a single button and never writes
            // "hasRated".
            AlertDialog alertDialog = new AlertDialog.Builder(ShareActivityNew.this).create();

            alertDialog.setTitle(getResources().getString(R.string.rate_us));
            alertDialog.setIcon(R.drawable.ic_launcher);
            alertDialog.setMessage(getResources().getString(R.string.rate_msg));
            // This overload sets the positive button.
            alertDialog.setButton("YES", new RateYesListener());

            // Showing Alert Message
            alertDialog.show();
        }

        /**
         * Opens the store listing for this package with ACTION_VIEW, then cancels the dialog.
         */
        class RateYesListener implements DialogInterface.OnClickListener
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String str = "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(str));
                startActivity(i);
                dialog.cancel();
            }
        }

    }

    /**
     * Builds and shows the first-visit rating dialog. The stars, button1 and button2 are the only
     * ways to close it, because it is not cancelable.
     */
    private void showRateUsDialog()
    {

        final Dialog dialog = new Dialog(this);

        // requestFeature must be called before setContentView, or the window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.rating_dialog);

        // Back presses and touches outside the dialog do not close it, so the user must pick a
        // star or a button.
        dialog.setCancelable(false);

        ImageButton star1 = (ImageButton) dialog.findViewById(R.id.star1);

        ImageButton star2 = (ImageButton) dialog.findViewById(R.id.star2);

        ImageButton star3 = (ImageButton) dialog.findViewById(R.id.star3);

        ImageButton star4 = (ImageButton) dialog.findViewById(R.id.star4);

        ImageButton star5 = (ImageButton) dialog.findViewById(R.id.star5);

        // thank handles 1 to 3 stars. It records "hasRated" and thanks the user without opening
        // the store.
        final Runnable thank = new Runnable() {
            public void run() {
                Toast.makeText(ShareActivityNew.this, getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor edit = sharedpreferences.edit();
                edit.putBoolean("hasRated", true);
                // commit writes synchronously, so the flag is saved before the dialog is
                // dismissed.
                edit.commit();
                dialog.dismiss();
            }
        };

        // thankAndOpenStore handles 4 or 5 stars. It does the same as thank and also opens this
        // package's store listing.
        final Runnable thankAndOpenStore = new Runnable() {
            public void run() {
                Toast.makeText(ShareActivityNew.this, getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor edit = sharedpreferences.edit();
                edit.putBoolean("hasRated", true);
                edit.commit();
                String str = "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(str));
                startActivity(i);
                dialog.dismiss();
            }
        };

        // Event for all stars

        star1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each star fills itself and every star to its left; star3, for example, fills
                // stars 1 to 3. The 400 ms delay keeps the filled stars visible before thank
                // closes the dialog. new Handler() posts to the main looper, because the click
                // runs on the UI thread.
                star1.setBackgroundResource(R.drawable.ic_star);
                (new Handler()).postDelayed(thank, 400);
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                star1.setBackgroundResource(R.drawable.ic_star);
                star2.setBackgroundResource(R.drawable.ic_star);
                (new Handler()).postDelayed(thank, 400);
            }
        });

        star3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                star1.setBackgroundResource(R.drawable.ic_star);
                star2.setBackgroundResource(R.drawable.ic_star);
                star3.setBackgroundResource(R.drawable.ic_star);
                (new Handler()).postDelayed(thank, 400);
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // From four stars up, thankAndOpenStore runs instead of thank, so the store page
                // opens after the same 400 ms delay.
                star1.setBackgroundResource(R.drawable.ic_star);
                star2.setBackgroundResource(R.drawable.ic_star);
                star3.setBackgroundResource(R.drawable.ic_star);
                star4.setBackgroundResource(R.drawable.ic_star);

                (new Handler()).postDelayed(thankAndOpenStore, 400);
            }
        });

        star5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                star1.setBackgroundResource(R.drawable.ic_star);
                star2.setBackgroundResource(R.drawable.ic_star);
                star3.setBackgroundResource(R.drawable.ic_star);
                star4.setBackgroundResource(R.drawable.ic_star);
                star5.setBackgroundResource(R.drawable.ic_star);
                (new Handler()).postDelayed(thankAndOpenStore, 400);
            }
        });

        // Dismiss the custom dialog window

        TextView button1 = (TextView) dialog.findViewById(R.id.button1);

        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves "hasRated" without opening the store, so the dialog does not open again on
                // later visits.
                SharedPreferences.Editor edit = sharedpreferences.edit();
                edit.putBoolean("hasRated", true);
                edit.commit();
                dialog.dismiss();
            }
        });

        TextView button2 = (TextView) dialog.findViewById(R.id.button2);

        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only closes the dialog. "hasRated" stays false, so the next onCreate asks again.
                dialog.dismiss();
            }
        });

        // The animation style is set before show so that it applies when the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Adds nothing to the inherited back behaviour, which BackClickListener calls.
        super.onBackPressed();
    }
}
