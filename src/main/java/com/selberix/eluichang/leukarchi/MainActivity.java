/*
 * Lets the user pick a song from the full title list or by typing it, then opens it in LKRActivity
 * with the title as the "lkrtitle" extra. The titles come once from DataSource in onCreate and are
 * shown through an ArrayAdapter, so a tap reads the title back from the adapter item. The search
 * button asks DataSource whether the typed text names a song, and shows a snackbar when it does
 * not. The options menu starts the favourites and settings screens.
 */
package com.selberix.eluichang.leukarchi;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The launcher: lists every song, searches them by title and opens favourites and settings.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These fields are package-private so that the tests in this package can drive the views
     * directly.
     */
    DataSource dataSource;
    ListView listView;
    AutoCompleteTextView editText;
    Button imageSearch;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The favourites screen's layout: title, search field and button, list.
        setContentView(R.layout.activity_fav_lkr);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The built-in toolbar title is hidden because title_text shows the heading instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.title_text)).setText("Songs");
        dataSource = new DataSource(getApplicationContext());
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        editText = (AutoCompleteTextView) findViewById(R.id.editText);
        imageSearch = (Button) findViewById(R.id.imageSearch);
        listView = (ListView) findViewById(R.id.list_view);
        // The list is filled once, and songs are not reloaded while the activity lives.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_list, dataSource.getLKRTitle()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter item's toString() is the song title that openSong passes on.
                openSong(listView.getItemAtPosition(i).toString());
            }
        });
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = editText.getText().toString();
                // The check ignores case, as the tests show with "morning LIGHT". The typed text
                // is passed on unchanged, not the stored spelling. A partial title such as
                // "Morning" is not found.
                if (dataSource.checkIfLKRExist(title)) {
                    openSong(title);
                } else {
                    Snackbar snackbar = Snackbar.make(linearLayout, "Song not found!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbar.show();
                }
            }
        });
    }

    private void openSong(String title) {
        Intent intent = new Intent(this, LKRActivity.class);
        intent.putExtra("lkrtitle", title);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_favourites:
                startActivity(new Intent(this, FavLKRActivity.class));
                return true;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
