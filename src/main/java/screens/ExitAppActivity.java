/*
 * Base screen that ends the app on back press by broadcasting the exit action and calling
 * finishAffinity. While resumed, it listens for that same action and finishes itself when it
 * arrives.
 */
package screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class ExitAppActivity extends AppCompatActivity {

    public static final int resultCode=0 ;

    public BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public final void onBackPressed() {
        sendBroadcast(new Intent("com.yourpackage.EXIT_APP"));
        ActivityCompat.finishAffinity(ExitAppActivity.this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so unregister only runs on a receiver that is
        // registered.
        unregisterReceiver(exitReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        registerReceiver(exitReceiver, new IntentFilter("com.yourpackage.EXIT_APP"));
    }
}
