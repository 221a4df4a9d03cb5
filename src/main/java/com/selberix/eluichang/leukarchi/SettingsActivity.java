/*
 * Shows the settings screen by placing SettingsFragment into the layout's linearLayout.
 */
package com.selberix.eluichang.leukarchi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds SettingsFragment in the linearLayout that the fragment looks up.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // On recreation the fragment manager restores the fragment from saved state, so it is
        // placed only on first creation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.linearLayout, SettingsFragment.newInstance()).commit();
        }
    }
}
