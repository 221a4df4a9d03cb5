/*
 * Checks the favourites screen under Robolectric: the listing, taps, the search box, the
 * context-menu remove and the up button. Each test seeds the favourites store through
 * FavLKRDatabaseHelper before building the activity, and the screen reads those rows when it is
 * created. Helpers from LKRActivityTest read the shown snackbar and the title extra of the next
 * started activity.
 */
package com.selberix.eluichang.leukarchi;

import static com.selberix.eluichang.leukarchi.LKRActivityTest.snackbarText;
import static com.selberix.eluichang.leukarchi.LKRActivityTest.startedTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FavLKRActivityTest {

    /**
     * Rows must be written before setup() because the screen loads the store while it is created.
     * The titles land in the given order, which is also the list order.
     */
    private static FavLKRActivity open(String... favourites) {
        FavLKRDatabaseHelper db = new FavLKRDatabaseHelper(RuntimeEnvironment.getApplication());
        for (String title : favourites) {
            db.addBook(new Book(title));
        }
        return Robolectric.buildActivity(FavLKRActivity.class).setup().get();
    }

    @Test
    public void listsEveryFavouriteOrSaysThereIsNone() {
        // With no favourites the noFav view shows. The later open in this test adds two rows to
        // the still-empty store.
        assertEquals(View.VISIBLE, open().noFav.getVisibility());
        FavLKRActivity activity = open("River Song", "Morning Light");
        assertEquals(View.GONE, activity.noFav.getVisibility());
        assertEquals(2, ((AdapterView<?>) activity.findViewById(R.id.list_view)).getCount());
    }

    @Test
    public void aTapOnAFavouriteOpensItsSong() {
        FavLKRActivity activity = open("River Song", "Morning Light");
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list_view);
        // Position 1 is the second seeded title, "Morning Light".
        list.performItemClick(null, 1, 1);
        assertEquals("Morning Light", startedTitle(activity, LKRActivity.class));
    }

    @Test
    public void searchOpensASavedTitleAfterTheBounce() {
        FavLKRActivity activity = open("River Song");
        activity.editText.setText("River Song");
        activity.imageSearch.performClick();
        // Nothing starts right after the click. The song opens only once the main looper has run
        // 300 ms of posted work, and the field is cleared by then.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("River Song", startedTitle(activity, LKRActivity.class));
        assertEquals("", activity.editText.getText().toString());
    }

    @Test
    public void searchForAnythingElseSaysNotFoundAndClears() {
        FavLKRActivity activity = open("River Song");
        activity.editText.setText("Evening Star");
        activity.imageSearch.performClick();
        assertEquals("Song not found!", snackbarText(activity));
        assertEquals("", activity.editText.getText().toString());
        // A full second of idling shows that no delayed start was queued for an unknown title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theFirstPickInTheDropDownOpensThatSong() {
        FavLKRActivity activity = open("River Song", "Morning Light");
        // The drop-down listener is called directly with position 1, which the assert expects to
        // map to the second seeded title.
        activity.editText.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("Morning Light", startedTitle(activity, LKRActivity.class));
    }

    @Test
    public void removeDeletesTheFavouriteAndReloadsTheList() {
        FavLKRActivity activity = open("River Song", "Morning Light");
        activity.onContextItemSelected(new RoboMenuItem(R.id.favremove) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                // The remove handler reads the tapped position from this menu info, and position 0
                // is "River Song".
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        assertEquals("Removed!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Pops the next started activity without checking it. The assert that follows checks the
        // store, whose list prints as the remaining titles.
        shadowOf(activity).getNextStartedActivity();
        assertEquals("[Morning Light]", activity.db.getAllFavBooks().toString());
    }

    @Test
    public void upGoesBack() {
        FavLKRActivity activity = open();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
