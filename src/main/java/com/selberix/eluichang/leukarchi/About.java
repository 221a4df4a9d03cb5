/*
 * Shows the about screen by inflating activity_about. It has no state or logic beyond setting that
 * layout.
 */
package com.selberix.eluichang.leukarchi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The about screen, opened from the settings' "about" preference.
 */
public class About extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
