/*
 * Volley success listener that stores the received JSON in the Volley cache for seven days and
 * then hands it to the activity to show the games. Any exception is printed and dropped.
 */
package screens;

import com.drarezo.talbi_sali.Activities.DataActivity;
import com.android.volley.Cache;
import com.android.volley.Response;

import org.json.JSONObject;

public final class DataResponseListener implements Response.Listener<JSONObject> {
    public final DataActivity activity;
    public final Cache cache;

    public DataResponseListener(DataActivity activity, Cache cache) {
        this.activity = activity;
        this.cache = cache;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Cache.Entry entry = new Cache.Entry();
            entry.data = response.toString().getBytes();
            entry.etag = null;
            // Seven days in milliseconds: 7*24*3600*1000 = 604,800,000 added to now. Because
            // softTtl equals ttl, the entry asks for a refresh only once it has fully expired.
            entry.ttl = System.currentTimeMillis() + 7L * 24 * 3600 * 1000;
            entry.softTtl = entry.ttl;
            // Written under the key DataActivity reads, so the next launch parses this copy.
            cache.put("DATA_https://content.example/games/HTML5Games/sali.json", entry);
            activity.populateGames(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
