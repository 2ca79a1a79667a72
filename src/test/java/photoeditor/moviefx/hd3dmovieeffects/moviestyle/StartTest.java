/*
 * Runs SplashScreen under Robolectric down both of its paths. With the default connectivity, it
 * starts MainActivity, finishes itself and leaves a value readable through PreferenceHelper. With
 * no active network, it shows an alert and starts nothing until the positive button is pressed
 * once a network exists. The offline state must be set on the connectivity shadow before the
 * activity is built, because the dialog is already checked right after setup.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import photoeditor.moviefx.hd3dmovieeffects.moviestyle.Other.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void onlineStoresMoreAppsValueAndOpensHome() {
        // setup() drives the activity through create, start and resume, so any activity it
        // launches is already recorded on the shadow when the assertion runs.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The stored value is compared exactly as the preference returns it, escape sequences
        // included, not decoded.
        assertEquals("Photo+Editor%26Apps", new PreferenceHelper(splash).getMore());
    }

    @Test
    public void offlineAsksAndRetryChecksAgain() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the offline case is simulated.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // getLatestDialog returns the dialog most recently shown, here the one SplashScreen opened
        // during setup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Turn On Internet !!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Nothing started yet shows that the offline path keeps the user on the splash screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Switches to a connected Wi-Fi network before pressing the button, so the recheck that
        // the click triggers sees a connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work queued on the main looper, so anything the click posted has happened before
        // the assertion.
        idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
