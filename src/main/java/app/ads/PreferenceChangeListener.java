/*
 * Listens to one named SharedPreferences file and appends a timestamped Change to the shared
 * registry for every key that changes. Changes from several files therefore end up in one ordered
 * list.
 */
package app.ads;

import android.content.SharedPreferences;

/** Records each change of one preferences file in the registry's pendingChanges. */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final PreferenceListenerRegistry registry;
  public final String prefsFilename;

  public PreferenceChangeListener(PreferenceListenerRegistry registry, String prefsFilename) {
    this.registry = registry;
    this.prefsFilename = prefsFilename;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Locks the registry itself, so listeners of different files append one at a time and all take
    // their time from the same clock.
    synchronized (registry) {
      registry.pendingChanges.add(new Change(prefsFilename, key, registry.clock.currentTimeMillis()));
    }
  }

  /** One recorded change: the file, the key and when it changed. */
  public static final class Change {
    public final String prefsFilename;
    public final String key;
    public final long timeMillis;

    public Change(String prefsFilename, String key, long timeMillis) {
      this.prefsFilename = prefsFilename;
      this.key = key;
      this.timeMillis = timeMillis;
    }
  }
}
