/*
 * Rating prompt that is built entirely in its constructor, so the layout and both button handlers
 * are in place before it is shown.
 */
package com.drarezo.talbi_sali.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.drarezo.talbi_sali.R;

/**
 * Asks for a rating. Rate marks "UserRatedApp" and opens the app's store page; later only closes.
 */
public class RateUsDialog extends Dialog {

    public final Activity activity;

    public RateUsDialog(final Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_rate);

        findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored first; apply writes it to disk in the background, so the
                // click does not wait for the write.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("UserRatedApp", true).apply();
                // The dialog is dismissed before leaving, so returning to the activity does not
                // show it again.
                dismiss();
                // Opens the app's own store listing, built from the activity's package name.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        });
        findViewById(R.id.later_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
