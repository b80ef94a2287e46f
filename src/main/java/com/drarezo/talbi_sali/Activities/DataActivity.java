/*
 * Builds a one-column list of games from a remote JSON feed and opens AppActivity for the tapped
 * entry. onCreate looks the feed up in a 3 MB Volley disk cache. A fresh cached entry is parsed
 * straight away by populateGames; otherwise a GET request is queued, with DataResponseListener
 * handling the result and holding this activity and the cache. populateGames turns the "more"
 * array into GameItems with a random rating and install count, installs the adapter and shows the
 * list. onCreate also schedules a daily 21:00 broadcast to NotificationReceiver. Pressing back
 * shows a rating dialog until "UserRatedApp" is set, then moves to ExistActivity.
 */
package com.drarezo.talbi_sali.Activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.talbi_sali.Helper.NotificationReceiver;
import com.drarezo.talbi_sali.R;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import screens.DataResponseListener;
import screens.ExitActivityCallback;
import screens.FullWidthSpanSizeLookup;

import app.ads2.AdManager;
import app.ads2.ImmersiveUtils;
import app.ads2.LoadingDialog;

import adapters.GamesAdapter;
import adapters.OnItemClickListener;

import models.GameItem;

public class DataActivity extends AppCompatActivity {

    public ArrayList<GameItem> model;
    public RecyclerView recyclerView;
    public GamesAdapter adapter;
    public AdManager adHelper;
    public RequestQueue requestQueue;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtils.enableImmersiveMode(this);
        setContentView(R.layout.activity_data);

        adHelper = new AdManager(this);
        adHelper.loadInterstitial();

        recyclerView = findViewById(R.id.recyclerView);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

        recyclerView.setHasFixedSize(true);

        int spanCount = 1;
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),spanCount);
        layoutManager.setSpanSizeLookup(new FullWidthSpanSizeLookup());
        // Set LayoutManager to RecyclerView
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        // The list stays hidden until populateGames has attached an adapter, so a failed fetch or
        // parse leaves the screen empty.
        recyclerView.setVisibility(View.GONE);

        //Data
        model = new ArrayList<>();


        File cacheDir = new File(getCacheDir(), "volley");
        // 3 * 1024 * 1024 = 3,145,728 bytes is the cache's size limit.
        final int cacheSize = 3 * 1024 * 1024; // 3 MB
        Cache cache = new DiskBasedCache(cacheDir, cacheSize);

        BasicNetwork network = new BasicNetwork(new HurlStack());
        requestQueue = new RequestQueue(cache, network);
        requestQueue.start();

        // Lookup succeeds only on an exact key match, so this string must equal the key the feed
        // is stored under. The URL inside it is the same one requested below.
        String cacheKey = "DATA_https://content.example/games/HTML5Games/sali.json";
        // Reads the index now; the queue's own initialization runs on its thread later.
        cache.initialize();
        Cache.Entry entry = cache.get(cacheKey);

        // A null entry means nothing is stored yet, for example on first launch or after eviction.
        // isExpired compares the entry's TTL with the current time, so stale data is fetched again
        // instead of being shown.
        if(entry == null || entry.isExpired()) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://content.example/games/HTML5Games/sali.json", null, new DataResponseListener(this, cache),
                    new Response.ErrorListener() {
                        // Request errors show a message, with no retry.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "error " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

            requestQueue.add(jsonObjectRequest);


        }else {
            try {
                // The cached bytes are decoded with the platform default charset before parsing.
                populateGames(new JSONObject(new String(entry.data)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        //alarm manager
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, NotificationReceiver.class);
        // The same request code and intent yield the same PendingIntent on every launch, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,intent, PendingIntent.FLAG_IMMUTABLE);

        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the device's local time zone. Only hour, minute and second are
        // overwritten, so the current milliseconds remain.
        calendar.set(Calendar.HOUR_OF_DAY, 21); // 21:00
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);


        //In case the time has passed, set it to the next day
        if(calendar.getTimeInMillis() < System.currentTimeMillis()){
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        }

        long alarmAt = calendar.getTimeInMillis();

        // RTC_WAKEUP wakes the device. Repeating alarms are inexact on newer Android versions, so
        // delivery may drift from 21:00.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmAt, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public final void populateGames(JSONObject response) {
        try {
            // Clearing first keeps a second call from appending duplicates.
            model.clear();
            // A missing "more" array or a missing field in any entry throws and skips to the catch
            // below, so one bad entry hides the whole list.
            JSONArray more = response.getJSONArray("more");
            for (int i = 0; i < more.length(); i++) {
                JSONObject jsonObject = more.getJSONObject(i);
                GameItem game = new GameItem();
                game.name = jsonObject.getString("name");
                game.ico = jsonObject.getString("ico");
                game.link = jsonObject.getString("link");
                game.cat = jsonObject.getString("cat");
                game.orientation = jsonObject.getString("orientation");
                // Each game's rating is drawn from these seven values, so ratings change on every
                // load.
                float[] arrayRating = {4f,4.3f,4.5f,4.7f,4.8f,4.9f,5f};
                try {
                    game.rating = arrayRating[new Random().nextInt(arrayRating.length)];
                } catch (Exception exception) {
                    game.rating = arrayRating[0];
                }

                int installs = 12;
                try {
                    // The bound is one less than the entry count. With 10 entries, nextInt(9)
                    // gives 0 to 8, and 0 falls back to 12. With a single entry the bound is 0,
                    // nextInt throws, and 12 is kept.
                    int next = new Random().nextInt(more.length() - 1);
                    if (next != 0) {
                        installs = next;
                    }
                } catch (Exception exception) {
                    // Too few entries for a random count; keep the default
                }
                game.installs = installs;
                model.add(game);
            }
            // Each call builds a fresh adapter over the shared model list.
            adapter = new GamesAdapter(model, DataActivity.this);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);

            // The click handler reads model by position, so model must not change while this
            // adapter is shown.
            adapter.listener = new OnItemClickListener() {
                @Override

                public void onItemClick(View view, int position) {


                    Intent intent = new Intent(DataActivity.this, AppActivity.class);
                    // These keys and value types are the ones AppActivity reads back from its
                    // extras.
                    intent.putExtra("ico", model.get(position).ico);
                    intent.putExtra("name", model.get(position).name);
                    intent.putExtra("cat", model.get(position).cat);
                    intent.putExtra("link", model.get(position).link);
                    intent.putExtra("orientation", model.get(position).orientation);
                    intent.putExtra("installs", model.get(position).installs);
                    intent.putExtra("rating", model.get(position).rating);

                    startActivity(intent);

                }

            };

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "e " + e, Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public final void onBackPressed() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Until "UserRatedApp" is true in default preferences, back only shows the non-cancelable
        // dialog and never leaves this screen.
        if (!sharedPreferences.getBoolean("UserRatedApp", false)) {
            final Dialog dialog = new RateUsDialog(this);
            // A transparent window background lets the dialog's own layout define its visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            dialog.setCancelable(false);
            dialog.show();
        } else {

            final Intent intent = new Intent(getApplicationContext() , ExistActivity.class);
            
            // When an interstitial is loaded, navigation is left to ExitActivityCallback, which
            // receives this activity and the ExistActivity intent; this branch itself starts
            // nothing.
            if (adHelper.isInterstitialReady()){
                    
                LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.callback = new ExitActivityCallback(this, intent);
                
            } else {
                // With no ad ready, the exit screen opens at once with a fade, and this activity
                // finishes so back does not return to it.
                startActivitySafely(this, intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stopping the queue ends its cache and network dispatcher threads, which were started
            // in onCreate.
            requestQueue.stop();
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, but the log line above is written either way.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }



}
