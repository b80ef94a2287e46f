/*
 * Ripple helpers: isInteractiveState checks a view state set for a view that is both enabled and
 * interactive, and ensureValidColor swaps a null color list for a transparent one. On API 22 to
 * 27, ensureValidColor also logs a warning when the default color is fully transparent but the
 * enabled-pressed color is not.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RippleUtils {
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /**
     * Probed in ensureValidColor to read the color shown while the view is enabled and pressed.
     */
    public static final int[] ENABLED_PRESSED_STATES = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    @VisibleForTesting
    public static final String TAG = RippleUtils.class.getSimpleName();
    /**
     * Needs state_enabled plus at least one of focused, pressed or hovered, in any order:
     * {enabled, pressed} gives true, while {pressed} alone or an empty set gives false.
     */
    public static boolean isInteractiveState(@NonNull int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
 @NonNull
public static ColorStateList ensureValidColor(@Nullable ColorStateList color) {
    if (color == null) {
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    int sdk = Build.VERSION.SDK_INT;

    if (sdk >= Build.VERSION_CODES.LOLLIPOP_MR1 && sdk <= Build.VERSION_CODES.O_MR1) {
        // API 22 to 27: Require non-transparent default color for ripple animations
        if (Color.alpha(color.getDefaultColor()) == Color.TRANSPARENT &&
            Color.alpha(color.getColorForState(ENABLED_PRESSED_STATES, Color.TRANSPARENT)) != Color.TRANSPARENT) {
            Log.w(TAG,
                "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
    }

    // Returned unchanged on every API level; the check above only logs and never alters the color.
    return color;
}
}
