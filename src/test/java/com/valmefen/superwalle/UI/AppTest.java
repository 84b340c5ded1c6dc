/*
 * Drives the app through Robolectric: home() builds MainActivity and follows its started intent
 * into HomeActivity, galleryIntent() clicks a home cell and captures the intent it sends, and
 * gallery() builds that GalleryActivity and drains the main looper so the data read posted during
 * setup is delivered. The "firebase.data" system property names the JSON file the read uses. Tests
 * then check grid contents, intent extras, loaded URLs, and the spinner dialog and toast.
 */
package com.valmefen.superwalle.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import com.valmefen.superwalle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Data file shared by the gallery tests; expected URLs such as u2 and u10 are entries in it.
     */
    private static final String DATA = "src/test/resources/data.json";

    private HomeActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** The intent the app sends to open the gallery from the home grid's cell. */
    private Intent galleryIntent(int cell, String data) {
        // Set before setup because the file is only read when the posted read runs, after the
        // gallery is built.
        System.setProperty("firebase.data", data);
        HomeActivity home = home();
        // With no view, the grid's click listener gets cell as both position and row id.
        home.gridView.performItemClick(null, cell, cell);
        return shadowOf(home).getNextStartedActivity();
    }

    private GalleryActivity gallery(int cell, String data) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent(cell, data))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    private void assertGallery(Intent intent, String name, int position) {
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("name"));
        assertEquals(position, intent.getIntExtra("position", -1));
    }

    /** Types a query into the toolbar's SearchView and waits for the list's filter to apply. */
    private ListView search(HomeActivity home, String query) throws InterruptedException {
        MenuBuilder menu = new MenuBuilder(home);
        home.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery(query, false);
        // Filtering may finish off the main thread, so this waits up to 100 rounds of 20 ms until
        // the row count leaves the unfiltered 20; an empty query isn't waited for.
        for (int i = 0; i < 100 && home.listView.getCount() == 20 && !query.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home.listView;
    }

    @Test
    public void startShowsTwentyCharacters() {
        HomeActivity home = home();
        assertEquals(20, home.gridView.getAdapter().getCount());
        // art[5] is thor, so the sixth cell holds that drawable.
        assertEquals(R.drawable.thor, home.gridView.getAdapter().getItem(5));
        // Starting again keeps one cell per character.
        assertEquals(20, home().gridView.getAdapter().getCount());
    }

    @Test
    public void gridClickOpensGallery() {
        HomeActivity home = home();
        home.gridView.performItemClick(null, 5, 5);
        assertGallery(shadowOf(home).getNextStartedActivity(), "Thor", 5);
    }

    @Test
    public void searchFiltersAndHidesList() throws InterruptedException {
        HomeActivity home = home();
        ListView list = search(home, "thor");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getCount());
        assertEquals("Thor", list.getItemAtPosition(0));
        assertEquals(View.GONE, search(home, "").getVisibility());
    }

    @Test
    public void searchResultClickOpensGallery() throws InterruptedException {
        HomeActivity home = home();
        ListView list = search(home, "captain m");
        list.performItemClick(null, 0, 0);
        // "captain m" leaves one row, at list position 0, yet the extra carries the home index 19,
        // the last entry in art.
        assertGallery(shadowOf(home).getNextStartedActivity(), "Captain marvel", 19);
    }

    @Test
    public void galleryFillsInKeyOrderAndDismissesSpinner() {
        GalleryActivity gallery = gallery(5, DATA);
        // Keys come back in the service's order, whole numbers numerically and then other keys by
        // string, which gives this list from the data file.
        assertEquals("[u2, u10, ua, ub]", gallery.firebaseImagesUrl.toString());
        assertEquals(4, gallery.gridView.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingGalleryStopsItsReads() {
        // The user leaves before the data arrives.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent(5, DATA))
                .create().start().resume().pause().stop().destroy().get();
        // The activity is destroyed before the looper runs the pending read, so any URL here would
        // have arrived after the gallery was gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.firebaseImagesUrl.isEmpty());
    }

    @Test
    public void wallpaperClickOpensImage() {
        GalleryActivity gallery = gallery(5, DATA);
        // Position 1 is the second URL in key order, u10.
        gallery.gridView.performItemClick(null, 1, 1);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("u10", intent.getStringExtra("image"));
        // Building the image screen from the captured intent checks that it starts with that
        // extra.
        Robolectric.buildActivity(ImageShowActivity.class, intent).setup();
    }

    @Test
    public void backLeavesTheApp() {
        HomeActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void noConnectionShowsToastAndReadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the gallery must toast, show no spinner and never set an adapter.
        shadowOf(cm).setActiveNetworkInfo(null);
        GalleryActivity gallery = gallery(5, DATA);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(gallery.gridView.getAdapter());
    }

    @Test
    public void nameWithoutDataGivesEmptyGrid() {
        // Cell 6 has hulk art; the data file holds nothing for its name, so the grid gets an
        // adapter with zero cells.
        GalleryActivity gallery = gallery(6, DATA);
        assertEquals(0, gallery.gridView.getAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreadableDataFileCancelsAndDismissesSpinner() {
        // A missing file fails the read, which is reported through onCancelled: no adapter is set
        // and the spinner is still dismissed.
        GalleryActivity gallery = gallery(5, "no/such/file.json");
        assertNull(gallery.gridView.getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
