/*
 * Starts the app. It initialises the ad SDK, lays out the splash view, and then checks
 * connectivity. When a network is connected, getappid stores a fixed value through
 * PreferenceHelper.putMore, opens MainActivity and finishes. Otherwise a dialog offers Retry,
 * which recreates the activity so the whole onCreate check runs again, or Exit, which ends the
 * process.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.PreferenceHelper;

public class SplashScreen extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;
    public PreferenceHelper preferenceHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before any layout or navigation, so it is ready before later
        // screens are reached.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_splash_screen);
        preferenceHelper=new PreferenceHelper(this);
        if(isNetworkConnected()){
            getappid();
        } else {
            exitdialog();
        }
    }
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    private void getappid(){
        // The fixed value is stored before MainActivity starts, so it is already saved when later
        // screens read preferences.
        preferenceHelper.putMore("Photo+Editor%26Apps");
        Intent intent = new Intent(SplashScreen.this,MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
    private boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // All three checks must pass. A null active network fails at the first check.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }
    public void exitdialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // recreate runs onCreate again, which repeats the SDK init and the
                        // connectivity test.
                        SplashScreen.this.recreate();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // Ends the whole process immediately, not just this activity.
                        System.exit(0);

                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreen.this);
        builder.setMessage("Please Turn On Internet !!").setPositiveButton("Retry", dialogClickListener)
                .setNegativeButton("Exit", dialogClickListener).show();

    }
}
