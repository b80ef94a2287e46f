package app.ads2;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public final class ImmersiveUtils {
    /**
     * The listener set below restores hidden navigation whenever the user brings the system bars
     * back.
     */
    public static void enableImmersiveMode(Activity activity) {
        // خلي الشاشة تنتقل لوضع الغمر (شاشة كاملة مخفية)
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // خليك سامع لو حصل تغيير في الشاشة عشان ترجعها لوضع الغمر لو لزم
        View decorView = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY only has effect together with HIDE_NAVIGATION, so both flags are set.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveListener(decorView));
    }
}
