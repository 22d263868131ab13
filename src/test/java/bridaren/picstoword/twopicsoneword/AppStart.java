/*
 * Launches the activity that the manifest names as launcher, after starting the local game server
 * and allowing sounds, then prints the visible view tree. It waits until the ranking list has
 * child rows so the printout includes the server's data; if that does not happen within
 * idleUntil's limit it prints anyway. print walks the tree depth first and writes one indented
 * line per view with its class, id name, and text or picture.
 */
package bridaren.picstoword.twopicsoneword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, with the stand-in game server, and prints the screen.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestApp.startServer();
        TestApp.allowSounds();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is looked up from the launch intent, so a change to the manifest's launcher is
        // followed here without editing the test.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView ranking = (ListView) activity.findViewById(R.id.lv_xephang);
        TestApp.idleUntil(() -> ranking.getChildCount() > 0);
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id have a non-positive id and print no name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Robolectric records the resource a drawable was created from, and that resource's
            // entry name is printed in place of text.
            int picture = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            text = " [" + view.getResources().getResourceEntryName(picture) + "]";
        }
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
