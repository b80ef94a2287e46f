/*
 * Keeps at most one change listener per preferences name: registerPreferences opens the
 * preferences, attaches a PreferenceChangeListener bound to this registry and the name, and
 * records it. Both collections are guarded by this object's lock.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.HashMap;

public final class PreferenceListenerRegistry {

    @GuardedBy("this")
    public final HashMap listeners = new HashMap<>();
    @GuardedBy("this")
    public final ArrayList pendingChanges = new ArrayList<>();

    public final Context context;
    public final Clock clock;

    public PreferenceListenerRegistry(Context context, Clock clock)
    {
        this.context = context;
        this.clock = clock;
    }

    /** Start observing a shared preferences object for changes. */
    public final synchronized void registerPreferences(String
                                                               prefsFilename) {
        // A repeat call for the same name returns early, so no file gets a second listener.
        if (this.listeners.containsKey(prefsFilename)) {
            return;
        } else {
            SharedPreferences sharedPrefs;
            // The name __default__ selects the app's default preferences rather than a file of
            // that name.
            if ("__default__".equals(prefsFilename)) {
                sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            } else {
                sharedPrefs =
                        this.context.getSharedPreferences(prefsFilename, Context.MODE_PRIVATE);
            }
            PreferenceChangeListener listener = new PreferenceChangeListener(this,
                    prefsFilename);
            // The map also holds a strong reference, which matters because SharedPreferences keeps
            // listeners only weakly.
            this.listeners.put(prefsFilename, listener);
            sharedPrefs.registerOnSharedPreferenceChangeListener(listener);
        }
    }
}
