/*
 * On any Volley error, schedules the delayed navigation away from the splash screen and toasts the
 * error message; a null message shows as "error null".
 */
package screens;

import android.widget.Toast;

import com.drarezo.talbi_sali.Activities.SplashActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.navigateAfterDelay();
        Toast.makeText(activity, "error " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
