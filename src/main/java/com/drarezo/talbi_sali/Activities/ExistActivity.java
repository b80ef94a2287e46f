/*
 * Builds the exit screen in onCreate. The layout is set before findViewById, which would otherwise
 * return null, and the exit button gets a listener tied to this activity.
 */
package com.drarezo.talbi_sali.Activities;

import android.os.Bundle;

import com.drarezo.talbi_sali.R;

import screens.ExistActivityClickListener;
import screens.ExitAppActivity;

/**
 * The exit screen: its button ends the app through ExistActivityClickListener.
 */
public class ExistActivity extends ExitAppActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exist);

        findViewById(R.id.exit).setOnClickListener(new ExistActivityClickListener(this));
    }
}
