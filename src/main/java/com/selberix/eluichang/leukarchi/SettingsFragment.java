/*
 * Loads the preference screen from R.xml.preference and wires two entries. Toggling "screen_on"
 * adds or removes the keep-screen-on flag on the host window at once and confirms with a snackbar;
 * the stored value is what LKRActivity reads when it opens. "about" opens the About screen with a
 * fade.
 */
package com.selberix.eluichang.leukarchi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class SettingsFragment extends PreferenceFragment {
LinearLayout linearLayout;
   public static SettingsFragment newInstance() {
       return new SettingsFragment();
   }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);
        SwitchPreference switchPreference = (SwitchPreference) findPreference("screen_on");
        // The snackbar anchor is looked up in the host activity's layout, so that layout must
        // already contain R.id.linearLayout when this fragment is created.
        linearLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayout);
        switchPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // A SwitchPreference passes its new state as a Boolean, so toString() gives "true"
                // or "false".
                if (newValue.toString().equals("true")){
                    // Changes the current window right away; other screens pick up the setting
                    // from the saved preference when they are created.
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    Snackbar snackbar = Snackbar.make(linearLayout, "Screen backlight always on", Snackbar.LENGTH_SHORT)
                            .setActionTextColor(Color.WHITE)
                            .setAction("DISMISS", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                    View snackbarview = snackbar.getView();
                    snackbarview.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    snackbar.show();
                }else{
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    Snackbar snackbar = Snackbar.make(linearLayout, "Screen backlight auto off", Snackbar.LENGTH_SHORT)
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
                // Returning true lets the preference store the new value.
                return true;
            }
        });
        Preference aboutPref = findPreference("about");
        aboutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(getActivity(),About.class));
                // Sets a fade transition for the About screen opened just above.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Returning true marks the click as handled.
                return true;
            }
        });
    }
}
