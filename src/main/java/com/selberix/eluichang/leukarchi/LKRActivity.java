/*
 * Shows the lyrics of one song, looked up through DataSource by the title in the "lkrtitle" extra,
 * which every launch must supply. The next and previous cards replace this activity with a new
 * instance for the neighbouring song by id. A light tap on the lyrics hides or shows those cards.
 * The options menu shares the displayed lyrics as plain text or adds the song title to the
 * favourites database, and the "screen_on" preference decides whether the screen stays lit.
 */
package com.selberix.eluichang.leukarchi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LKRActivity extends AppCompatActivity {
    Typeface boldFont;
    Typeface fontStyle;
    TextView songTitle;
    MytextView textView;
    Toolbar toolbar;
    RelativeLayout relativeLayout;
    DataSource dataSource;
    CardView next;
    CardView previous;
    Bundle bundle;
    ArrayList<Lyrics> lyrics;
    /**
     * Tracks whether the next and previous cards are hidden; it flips on each tap.
     */
    boolean gone = false;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_hll);
        // The preference defaults to true, so the screen is kept on until the user switches it off
        // in settings.
        if (prefs.getBoolean("screen_on", true)) {
            // FLAG_KEEP_SCREEN_ON stops the display from dimming or sleeping while this window is
            // visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        next = (CardView) findViewById(R.id.next);
        previous = (CardView) findViewById(R.id.previous);
        songTitle = (TextView) findViewById(R.id.songtitle);
        textView = (MytextView) findViewById(R.id.textView);
        // ScrollingMovementMethod lets the text view scroll its own content when the content is
        // taller than the view.
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setOnTouchListener(new View.OnTouchListener() {
           private float pointX;
            private float pointY;
            // Largest movement in pixels between down and up for the touch to count as a tap.
            private int tolerance = 50;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down position is stored so the up event can be compared with it.
                        pointX = event.getX();
                        pointY = event.getY();


                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                       // A tap without much movement toggles the navigation buttons
                       boolean isAClick = pointX + tolerance > event.getX() && pointX - tolerance < event.getX();
                        boolean isAClickY = pointY + tolerance > event.getY() && pointY - tolerance < event.getY();
                        // Both axes must stay within tolerance: with down at x = 100, an up at x =
                        // 140 passes and an up at x = 160 does not.
                        if (isAClick && isAClickY){
                            if (!gone){
                                next.setVisibility(View.GONE);
                                previous.setVisibility(View.GONE);
                                gone = true;
                            }else{
                                next.setVisibility(View.VISIBLE);
                                previous.setVisibility(View.VISIBLE);
                                gone = false;
                            }
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so MytextView's own onTouchEvent
                // still scrolls and pinch-zooms the text.
                return false;
            }
        });
       final TextView toolbar_text = (TextView) findViewById(R.id.toolbar_text);
       bundle = getIntent().getExtras();
        next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dataSource is assigned further down in onCreate; this listener reads it only
                    // when clicked, after onCreate has returned.
                    lyrics = dataSource.NextLKR(bundle.getString("lkrtitle"));
                    // NextLKR returns at most one entry because of its limit 1, so the loop runs
                    // once or not at all. An empty list at the last song leaves the screen
                    // unchanged.
                    if (lyrics.size() > 0){
                        for (int i = 0; i < lyrics.size(); i++){
                            LKRActivity.this.finish();
                            Intent intent = new Intent(LKRActivity.this,LKRActivity.class);
                            // getLyrics() here holds the neighbour's title, which becomes the new
                            // instance's "lkrtitle".
                            intent.putExtra("lkrtitle",lyrics.get(i).getLyrics());
                            startActivity(intent);
                        }
                    }
                }
            });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as next, using the closest lower id; on the first song nothing
                // happens.
                lyrics = dataSource.PreviousLKR(bundle.getString("lkrtitle"));
                if (lyrics.size() > 0){
                    for (int i = 0; i < lyrics.size(); i++){
                        LKRActivity.this.finish();
                        Intent intent = new Intent(LKRActivity.this,LKRActivity.class);
                        intent.putExtra("lkrtitle",lyrics.get(i).getLyrics());
                        startActivity(intent);
                    }
                }
            }
        });
       songTitle.setText(bundle.getString("lkrtitle"));
       dataSource = new DataSource(getApplicationContext());
       boldFont = Typeface.createFromAsset(this.getAssets(), "fonts/Ubuntu_bold.ttf");
       fontStyle = Typeface.createFromAsset(this.getAssets(), "fonts/varela_round.ttf");
       TextView copyRight  = (TextView) findViewById(R.id.copyRight);
        textView.setTypeface(fontStyle);
        songTitle.setTypeface(boldFont);
        toolbar_text.setText("Leu Karchibe");
        toolbar_text.setTypeface(fontStyle);
        copyRight.setTypeface(fontStyle);
        // Each setText replaces the previous text, so if several rows matched the title only the
        // last would show, preceded by a newline.
        lyrics = dataSource.getLKR(bundle.getString("lkrtitle"));
        if (lyrics.size() > 0){
            for (int i = 0; i < lyrics.size(); i++) {
                textView.setText("\n"+lyrics.get(i).getLyrics());
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new favourites helper is created on every menu selection.
        FavLKRDatabaseHelper db = new FavLKRDatabaseHelper(this);
        switch (item.getItemId()) {
            case R.id.menu_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is exactly what the view shows, including the leading newline
                // added in onCreate.
                String shareSongLyrics = textView.getText().toString();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareSongLyrics);
                startActivity(Intent.createChooser(shareIntent, "Share your hymn via"));
                break;
            case R.id.menu_fav:
                // Adds the title only when checkIfExist does not find it, so the same song is not
                // stored twice; the snackbar is shown before the insert.
                if (!db.checkIfExist(songTitle.getText().toString())) {
                    Snackbar snackbar = Snackbar.make(relativeLayout, "Added to Favourites", Snackbar.LENGTH_SHORT)
                            .setActionTextColor(Color.WHITE)
                            .setAction("DISMISS", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                    View snackbarview = snackbar.getView();
                    snackbarview.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbar.show();
                    db.addBook(new Book(songTitle.getText().toString()));
                }else{

                    Snackbar snackbar = Snackbar.make(relativeLayout, "Already added to Favourites", Snackbar.LENGTH_SHORT)
                            .setActionTextColor(Color.WHITE)
                            .setAction("DISMISS", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                    View snackbarview = snackbar.getView();
                    snackbarview.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbar.show();
                }
                break;
            case android.R.id.home:
                // Goes through onBackPressed for the fade transition; after the break,
                // super.onOptionsItemSelected still runs for every item.
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
