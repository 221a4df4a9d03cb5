/*
 * Checks the song screen under Robolectric against the three songs the tests expect, in id order:
 * Morning Light, River Song and Evening Star. It also holds static helpers that the other screen
 * tests import. open starts the screen for a title, snackbarText reads the shown snackbar, and
 * startedTitle checks the next started screen and returns its title extra.
 */
package com.selberix.eluichang.leukarchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LKRActivityTest {

    /**
     * Builds the screen and runs its full startup, with the title in the same "lkrtitle" extra
     * that MainActivity sends.
     */
    static LKRActivity open(String title) {
        Intent intent = new Intent().putExtra("lkrtitle", title);
        return Robolectric.buildActivity(LKRActivity.class, intent).setup().get();
    }

    static String snackbarText(Activity activity) {
        // Snackbar shows are posted to the main looper, so the looper must be idled before the
        // text view exists.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    static String startedTitle(Activity activity, Class<?> screen) {
        // Takes the intent off Robolectric's queue, so a second call in one test reads a later
        // start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started.getStringExtra("lkrtitle");
    }

    @Test
    public void showsTitleAndLyricsWhateverTheCase() {
        // The title is shown as typed, while the lyrics are found regardless of case. The lyrics
        // text starts with a newline.
        LKRActivity activity = open("river SONG");
        assertEquals("river SONG", activity.songTitle.getText().toString());
        assertEquals("\nRun, little river, run to the sea,\ncarry my song along with thee.",
                activity.textView.getText().toString());
    }

    @Test
    public void nextAndPreviousOpenTheNeighbourById() {
        LKRActivity activity = open("River Song");
        activity.next.performClick();
        // Moving on finishes this screen. By id, River Song's neighbours are Evening Star after it
        // and Morning Light before it.
        assertTrue(activity.isFinishing());
        assertEquals("Evening Star", startedTitle(activity, LKRActivity.class));
        activity = open("River Song");
        activity.previous.performClick();
        assertEquals("Morning Light", startedTitle(activity, LKRActivity.class));
    }

    @Test
    public void nothingHappensPastTheFirstOrLastSong() {
        LKRActivity first = open("Morning Light");
        first.previous.performClick();
        LKRActivity last = open("Evening Star");
        last.next.performClick();
        // At either end there is no neighbour, so the screen stays open and starts nothing.
        assertFalse(first.isFinishing() || last.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aTapTogglesTheButtonsAndADragDoesNot() {
        LKRActivity activity = open("River Song");
        touch(activity.textView, MotionEvent.ACTION_DOWN, 100, 200);
        // Both moves travel 50 pixels, one a 40-by-30 offset and one a 50-by-0 offset, and both
        // leave the buttons gone. Only the still press shows them.
        touch(activity.textView, MotionEvent.ACTION_UP, 140, 230);
        assertEquals(View.GONE, activity.next.getVisibility());
        assertEquals(View.GONE, activity.previous.getVisibility());
        touch(activity.textView, MotionEvent.ACTION_DOWN, 100, 200);
        touch(activity.textView, MotionEvent.ACTION_UP, 150, 200);
        assertEquals(View.GONE, activity.next.getVisibility());
        touch(activity.textView, MotionEvent.ACTION_DOWN, 100, 200);
        touch(activity.textView, MotionEvent.ACTION_UP, 100, 200);
        assertEquals(View.VISIBLE, activity.next.getVisibility());
        assertEquals(View.VISIBLE, activity.previous.getVisibility());
    }

    // Two fingers along a line: the second goes down at the first span, then moves through the others.
    private static void pinch(View view, float... spans) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second finger needs its own pointer id, 1, so that the events carry two distinct
        // pointers.
        ids[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        for (int step = 0; step < spans.length; step++) {
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[1].x = spans[step];
            // The first step is a pointer-down for index 1, shifted into the action's index bits,
            // and later steps are moves 10 ms apart. Only coords[1].x is set, so the finger gap
            // equals the span.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * step, action, 2, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void aPinchScalesTheLyricsBetweenTheirSizeAndThreeTimesIt() {
        LKRActivity activity = open("River Song");
        float size = activity.textView.getTextSize();
        // Spreading from 200 to 4000 is a twentyfold gap, far past the cap, so the size is
        // expected at three times the start.
        pinch(activity.textView, 200, 400, 4000);
        assertEquals(3 * size, activity.textView.getTextSize(), 0.01);
        // From three times the start, a 1000-to-300 pinch is a factor of 0.3, which gives 0.9 of
        // the start. The size is therefore expected back at the floor.
        pinch(activity.textView, 1000, 900, 300);
        assertEquals(size, activity.textView.getTextSize(), 0.01);
    }

    @Test
    public void shareSendsTheShownLyricsThroughAChooser() {
        LKRActivity activity = open("River Song");
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(activity.textView.getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void addToFavouritesSavesTheTitleOnce() {
        LKRActivity activity = open("River Song");
        shadowOf(activity).clickMenuItem(R.id.menu_fav);
        assertEquals("Added to Favourites", snackbarText(activity));
        activity = open("River Song");
        shadowOf(activity).clickMenuItem(R.id.menu_fav);
        assertEquals("Already added to Favourites", snackbarText(activity));
        // The second press, on a new screen, finds the title already saved, so the store holds one
        // row.
        assertEquals(1, new FavLKRDatabaseHelper(activity).getAllFavBooks().size());
    }

    @Test
    public void keepScreenOnDefaultsToOn() {
        int flags = open("River Song").getWindow().getAttributes().flags;
        // No preference has been written yet, so this checks the default.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void upGoesBack() {
        LKRActivity activity = open("River Song");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
