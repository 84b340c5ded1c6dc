/*
 * Launches the app under Robolectric the way a device would: it resolves the package's launch
 * intent, builds that activity, then builds the activity it started and prints the home grid's
 * cells by drawable name and whether the search list and banner are showing. It asserts nothing,
 * so it fails only if an activity can't be built or a view is missing.
 */
package com.valmefen.superwalle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: opens the manifest's launcher activity, follows it and prints the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Builds the intent's target class through create, start and resume, then drains the main
     * looper so work posted during setup, such as data reads, has run.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity home = open(shadowOf(launcher).getNextStartedActivity());
        GridView grid = home.findViewById(R.id.gridView);
        System.out.println(launcher.getLocalClassName() + " -> " + home.getLocalClassName()
                + "\ngrid: " + grid.getCount() + " cells");
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("  cell " + i + ": " + app.getResources().getResourceEntryName((Integer) grid.getItemAtPosition(i)));
        }
        System.out.println("search list: " + shown(home.findViewById(R.id.listView))
                + "\nbanner: " + shown(home.findViewById(R.id.menu_banner)));
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
