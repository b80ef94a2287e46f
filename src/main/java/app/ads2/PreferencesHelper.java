package app.ads2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wraps the default shared preferences; the editor is created once, and its changes persist only
 * after apply or commit.
 */
public final class PreferencesHelper {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public PreferencesHelper(Context context) {
        // نبدأ نقرأ إعدادات التطبيق افتراضياً
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // نجهز editor عشان نكتب إعدادات جديدة لو احتجنا
        editor = prefs.edit();
    }
}
