/*
 * Starts the app from its manifest launch entry and reports the screen it reaches, without
 * asserting anything. start asks the package manager for the launch intent and builds that
 * activity by reflection from the intent's class name. It then builds whatever that activity
 * starts first through Flow.next. A depth-first walk of that screen's view tree gathers button
 * captions in child order for the printed line.
 */
package photoeditor.moviefx.hd3dmovieeffects.moviestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does: the manifest's launcher activity, then the screen it opens.
 * Prints that screen and the words of its buttons. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch activity's class comes from the manifest, so the code names no activity class
        // itself.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The splash screen's first started intent decides which screen is reached and printed.
        Activity screen = Flow.next(splash);
        List<String> words = new ArrayList<>();
        collectButtons(screen.getWindow().getDecorView(), words);
        System.out.println("Started " + splash.getClass().getSimpleName() + ", reached "
                + screen.getClass().getSimpleName() + " with buttons: " + String.join(", ", words));
    }

    private static void collectButtons(View view, List<String> words) {
        // Only Button instances are counted; other clickable views, such as images or cards, add
        // nothing, and the walk does not look inside a Button.
        if (view instanceof Button) {
            words.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, so captions appear in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
