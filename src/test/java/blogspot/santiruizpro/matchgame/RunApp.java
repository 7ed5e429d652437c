/*
 * Tap names are resolved to view ids on the current screen, and only visible views with a nonzero
 * width are clicked. After each click the main looper is drained, and any activity that was
 * started replaces the screen. print walks the content view tree depth first and lists each named
 * view with its text or image resource. start is shared with MenuTest for opening an activity from
 * an intent.
 */
package blogspot.santiruizpro.matchgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, taps the views named in the system property "taps"
 * (id names, comma separated) and prints each screen. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print("start", screen);
        // With no property the split gives one empty string, which the blank check skips.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isBlank())
                continue;
            // getIdentifier returns 0 for an unknown name, so a typo is reported as skipped
            // instead of failing.
            int id = app.getResources().getIdentifier(tap.trim(), "id", app.getPackageName());
            View view = id == 0 ? null : screen.findViewById(id);
            // A match that is gone has no image and no size, so a finger cannot reach it.
            if (view == null || !view.isShown() || view.getWidth() == 0) {
                System.out.println("tap " + tap + ": not on this screen, skipped");
                continue;
            }
            view.performClick();
            // Runs work posted to the main thread so the printed views and any started activity
            // reflect the click.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null)
                screen = start(next);
            print("tap " + tap, screen);
        }
    }

    static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name one explicitly, as
        // the launcher intent and the menus' intents do.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(String step, Activity screen) {
        System.out.println("== " + step + ": " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content), screen.getResources());
    }

    private static void print(View view, Resources res) {
        // Views without an id and the content root itself are not printed, but their children
        // still are.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
            String shows;
            if (view instanceof TextView)
                shows = "\"" + ((TextView) view).getText() + "\"";
            else if (view instanceof ImageView) {
                Drawable image = ((ImageView) view).getDrawable();
                // A view without a drawable, such as a gone match, prints "(no image)" instead of
                // a resource name.
                shows = image == null ? "(no image)" : res.getResourceEntryName(shadowOf(image).getCreatedFromResId());
            } else
                shows = "";
            System.out.println("  " + res.getResourceEntryName(view.getId()) + " " + shows);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), res);
    }
}
