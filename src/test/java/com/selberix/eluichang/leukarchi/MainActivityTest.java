/*
 * Checks the launcher and the settings screen under Robolectric, reusing LKRActivityTest's helpers
 * to open songs, read snackbars and inspect started screens. The launcher tests rely on the three
 * known songs, with Evening Star at position 2. They also rely on search ignoring case but not
 * matching partial titles. The settings tests click preferences by list position: 0 is the
 * keep-screen-on switch and 1 is the about entry.
 */
package com.selberix.eluichang.leukarchi;

import static com.selberix.eluichang.leukarchi.LKRActivityTest.open;
import static com.selberix.eluichang.leukarchi.LKRActivityTest.snackbarText;
import static com.selberix.eluichang.leukarchi.LKRActivityTest.startedTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listsEverySongAndATapOpensIt() {
        MainActivity activity = launch();
        assertEquals(3, activity.listView.getCount());
        activity.listView.performItemClick(null, 2, 2);
        assertEquals("Evening Star", startedTitle(activity, LKRActivity.class));
    }

    @Test
    public void searchOpensTheSongWhateverTheCase() {
        MainActivity activity = launch();
        activity.editText.setText("morning LIGHT");
        activity.imageSearch.performClick();
        // The typed spelling, not the stored one, is what gets passed on.
        assertEquals("morning LIGHT", startedTitle(activity, LKRActivity.class));
    }

    @Test
    public void searchForAnUnknownTitleSaysNotFound() {
        MainActivity activity = launch();
        activity.editText.setText("Morning");
        activity.imageSearch.performClick();
        assertEquals("Song not found!", snackbarText(activity));
    }

    @Test
    public void theMenuOpensFavouritesAndSettings() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.menu_favourites);
        startedTitle(activity, FavLKRActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        startedTitle(activity, SettingsActivity.class);
    }

    private static ListView preferences(SettingsActivity activity) {
        // The preference list comes from a fragment committed in onCreate, so the looper is idled
        // before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(android.R.id.list);
    }

    @Test
    public void theSwitchSetsKeepScreenOnAndTheNextSongFollows() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The switch starts on, so the first click turns it off. The flag leaves this window, the
        // preference is saved as false, and a song screen opened next starts without the flag.
        preferences(activity).performItemClick(null, 0, 0);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals("Screen backlight auto off", snackbarText(activity));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("screen_on", true));
        assertEquals(0, open("River Song").getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A fresh settings screen reads the saved false, so its click turns the switch back on.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        preferences(activity).performItemClick(null, 0, 0);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("Screen backlight always on", snackbarText(activity));
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        preferences(activity).performItemClick(null, 1, 1);
        startedTitle(activity, About.class);
        // This only checks that the about screen can be built and created without error.
        Robolectric.buildActivity(About.class).setup();
    }
}
