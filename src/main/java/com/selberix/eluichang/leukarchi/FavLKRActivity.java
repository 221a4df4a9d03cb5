/*
 * Lists the favourite songs kept in FavLKRDatabaseHelper and opens a chosen one in LKRActivity,
 * passing its title as the "lkrtitle" extra. The same favourites list backs both the ListView and
 * the search field's suggestions. Picking a row, picking a suggestion, or typing a favourite title
 * and pressing the search button all lead to that song. Removing a favourite through the
 * long-press menu deletes it from the database and then restarts this activity so the list is
 * loaded again.
 */
package com.selberix.eluichang.leukarchi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FavLKRActivity extends AppCompatActivity {
/**
 * Adapter for the search field's suggestion dropdown; it wraps the same list as adapter below.
 */
ArrayAdapter<Book> mAdapter;
TextView titleText;
TextView noFav;
Toolbar toolbar;
    private ListView listView;
    AutoCompleteTextView editText;
    Button imageSearch;
    private ArrayAdapter<Book> adapter;
    /**
     * Created at field initialisation with the activity as its context, before onCreate runs.
     */
    final FavLKRDatabaseHelper db = new FavLKRDatabaseHelper(this);
    Typeface boldFont;
    Animation myAnim;
    LinearLayout linearLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to views
        // inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets fade animations for the transition into this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_fav_lkr);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editText = (AutoCompleteTextView) findViewById(R.id.editText);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("Contents");
        boldFont = Typeface.createFromAsset(this.getAssets(), "fonts/Ubuntu_bold.ttf");
        titleText.setTypeface(boldFont);
        noFav = (TextView) findViewById(R.id.no_fav_text);
        imageSearch = (Button) findViewById(R.id.imageSearch);
       myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
       // Use bounce interpolator with amplitude 0.15 and frequency 15
        BounceAnimInterpolator interpolator = new BounceAnimInterpolator(0.15, 15);
        myAnim.setInterpolator(interpolator);
        listView = (ListView) findViewById(R.id.list_view);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        //Get all the songs on the database
        final List<Book> allBooks = new ArrayList<>();
        // Loaded once here; later database changes show only after the activity is recreated.
        allBooks.addAll(db.getAllFavBooks());
        adapter = new ArrayAdapter<>(this,
                R.layout.item_list, allBooks);
        mAdapter = new ArrayAdapter<>(this, R.layout.item_list, allBooks);
        editText.setAdapter(mAdapter);
        editText.setDropDownAnchor(R.id.dropdown_anchor);
        editText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(FavLKRActivity.this, LKRActivity.class);
                        // The suggestion's toString() text is used as the title of the song to
                        // open.
                        intent.putExtra("lkrtitle", editText.getAdapter().getItem(i).toString());
                        startActivity(intent);
                    }
                });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setTextFilterEnabled(true);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);
        // The empty-state text is chosen from the count at creation only; the restart after a
        // removal runs this check again.
        if (adapter.getCount() == 0) {
            noFav.setVisibility(View.VISIBLE);
        } else {
            noFav.setVisibility(View.GONE);
        }
       final Handler handler = new Handler();
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageSearch.startAnimation(myAnim);
                // Sets the window's soft keyboard state to hidden before navigating or showing the
                // message.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // Only a title that checkIfExist finds in the favourites database is opened;
                // anything else shows the "Song not found!" snackbar and clears the field.
                if (db.checkIfExist(editText.getText().toString())) {
                    // The launch waits 300 ms while the bounce animation started above plays. The
                    // title is read from the field again when the delay ends, and the field is
                    // cleared after startActivity.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(FavLKRActivity.this, LKRActivity.class);
                            intent.putExtra("lkrtitle", editText.getText().toString());
                            startActivity(intent);
                            editText.getText().clear();
                        }
                    }, 300);
                } else {
                    Snackbar snackbar = Snackbar.make(linearLayout, "Song not found!", Snackbar.LENGTH_SHORT)
                            .setActionTextColor(Color.WHITE)
                            .setAction("DISMISS", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                    View snackbarview = snackbar.getView();
                    snackbarview.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbar.show();
                    editText.getText().clear();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(FavLKRActivity.this, LKRActivity.class);
                // The row's toString() text is passed as the title to open.
                intent.putExtra("lkrtitle", listView.getItemAtPosition(i).toString());
                startActivity(intent);
            }
        });
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_context_remove,menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Carries the position of the long-pressed row in the ListView.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case R.id.favremove:
                // The long-pressed position is used as an index into the list from
                // db.getAllBooks() to pick the record to delete.
                final List<Book> allBooks = db.getAllBooks();
                db.deleteBook(allBooks.get(info.position));
                Toast.makeText(this,"Removed!",Toast.LENGTH_SHORT).show();
                adapter.notifyDataSetChanged();
                // Finishing and starting a new instance runs onCreate again, which reads the
                // favourites again and updates the empty-state text.
                finish();
                startActivity(new Intent(this, FavLKRActivity.class));
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed so it gets the same fade
                // transition.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling overridePendingTransition right after super.onBackPressed sets the exit
        // animation for the finishing activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
