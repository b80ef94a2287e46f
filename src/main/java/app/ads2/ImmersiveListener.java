/*
 * Restores immersive mode whenever the system UI becomes fully visible again, re-hiding the
 * navigation bar on the decor view it was built with.
 */
package app.ads2;

import android.view.View;

public final class ImmersiveListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    /**
     * Any other visibility value is ignored, so only the fully visible state triggers the reset.
     */
    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // لو الشاشة خرجت عن الوضع الغامر
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // خلي شريط التنقل يختفي تاني
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public ImmersiveListener(View decorView) {
        this.decorView = decorView;
    }
}
