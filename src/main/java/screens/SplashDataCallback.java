/*
 * For the Volley response, caches the JSON for seven days under the given key and applies it as
 * config. If that fails, it falls back to a delayed navigation and a toast. invoke instead casts
 * the same three fields to other types and passes them, with the listener, to a static call.
 */
package screens;

import android.widget.Toast;

import com.drarezo.talbi_sali.Activities.SplashActivity;
import com.android.volley.Cache;
import com.android.volley.Response;

import org.json.JSONObject;

// Shared by two callbacks: a Volley response listener (activity, cache, cache key)
// and a player listener event (event time, load info, media data)
public final class SplashDataCallback implements Response.Listener<JSONObject>, com.applovin.exoplayer2.l.p_2.a_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public SplashDataCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The casts sit outside the try, so fields of the wrong type throw ClassCastException to
        // the caller instead of taking the fallback path.
        SplashActivity activity = (SplashActivity) first;
        Cache cache = (Cache) second;
        String key = (String) third;
        try {
            Cache.Entry entry = new Cache.Entry();
            entry.data = response.toString().getBytes();
            entry.etag = null;
            entry.ttl = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
            entry.softTtl = entry.ttl;
            cache.put(key, entry);
            activity.applyConfig(response);
        } catch (Exception e) {
            e.printStackTrace();
            // Same fallback as SplashErrorListener: navigation goes on even though the config was
            // not applied.
            activity.navigateAfterDelay();
            Toast.makeText(activity, "e " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void invoke(Object listener) {
        com.applovin.exoplayer2.a.a_2.r((com.applovin.exoplayer2.a.b_2.a_2) first, (com.applovin.exoplayer2.h.j_2) second,
                (com.applovin.exoplayer2.h.m_2) third, (com.applovin.exoplayer2.a.b_2) listener);
    }
}
