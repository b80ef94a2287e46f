/*
 * Runs the game-list, details, player and exit screens under Robolectric against a local
 * ContentServer that serves canned files. ContentServer.chosen maps a URL to a replacement file,
 * so a test can change one response. The setup clears that map before each test and sets the
 * static game-site fields the screens read. Asynchronous work is waited for through Screens, which
 * runs the main looper while real time passes. Started activities are taken from the application's
 * queue one at a time, in the order the app started them.
 */
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.drarezo.talbi_sali.Activities.AppActivity;
import com.drarezo.talbi_sali.Activities.DataActivity;
import com.drarezo.talbi_sali.Activities.ExistActivity;
import com.drarezo.talbi_sali.Activities.RateUsDialog;
import com.drarezo.talbi_sali.Activities.SplashActivity;
import com.drarezo.talbi_sali.Activities.WebActivity;
import com.drarezo.talbi_sali.Helper.NotificationReceiver;
import com.drarezo.talbi_sali.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads2.BannerAdListener;
import app.ads2.LoadingDialog;
import models.GameItem;
import screens.ExitAppActivity;
import server.ContentServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * The feed URL a test can point at a different file through ContentServer.chosen.
     */
    static final String FEED = "https://content.example/games/HTML5Games/sali.json";
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void serve() throws Exception {
        // Overrides from an earlier test are dropped before the server starts.
        ContentServer.chosen.clear();
        ContentServer.start();
        // These statics are normally set by the splash config, as StartupTest shows. They are set
        // directly here so each screen can be built on its own.
        SplashActivity.gameSiteUrl = "https://content.example/games/";
        SplashActivity.playIcon = "https://content.example/games/icons/play.png";
    }

    /**
     * Fails the test unless the condition holds within five seconds.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        assertTrue(Screens.waitUntil(done, 5000));
    }

    /**
     * The list becomes visible with rows only after the feed has arrived, so the screen is not
     * returned until both conditions hold.
     */
    static DataActivity list() throws InterruptedException {
        DataActivity list = Robolectric.buildActivity(DataActivity.class).setup().get();
        waitUntil(() -> list.recyclerView.getVisibility() == View.VISIBLE && list.recyclerView.getChildCount() > 0);
        return list;
    }

    /**
     * Carries every extra the details and player screens read. Installs is an int and rating a
     * float, so the getters with matching types must be used.
     */
    static Intent details(String orientation) {
        return new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("name", "Red Runner")
                .putExtra("cat", "Action").putExtra("ico", "https://content.example/games/icons/red.png")
                .putExtra("link", "https://content.example/games/play/red.html").putExtra("orientation", orientation)
                .putExtra("installs", 3).putExtra("rating", 4.5f);
    }

    @Test
    public void listShowsFeedAndTapOpensDetails() throws Exception {
        DataActivity list = list();
        assertEquals(3, list.recyclerView.getChildCount());
        // describe joins the visible texts in view order, so this checks names and categories in
        // feed order.
        assertTrue(Screens.describe(list).contains("Red Runner | Action | Green Puzzle | Puzzle | Blue Racer | Racing"));
        for (GameItem game : list.model) {
            // Only ranges are checked: a rating from 4 to 5 and installs of 1 or 12.
            assertTrue(game.rating >= 4f && game.rating <= 5f);
            assertTrue(game.installs == 1 || game.installs == 12);
        }
        // Tapping the second row must open details for that entry. Installs and rating are
        // compared with the model rather than with constants.
        list.recyclerView.getChildAt(1).performClick();
        Intent intent = Screens.nextStarted(3000);
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Green Puzzle", intent.getStringExtra("name"));
        assertEquals("https://content.example/games/play/green.html", intent.getStringExtra("link"));
        assertEquals("portrait", intent.getStringExtra("orientation"));
        assertEquals(list.model.get(1).installs, intent.getIntExtra("installs", -1));
        assertEquals(list.model.get(1).rating, intent.getFloatExtra("rating", -1), 0);
    }

    @Test
    public void cachedFeedIsListedWithServerDown() throws Exception {
        // The first list stores the feed. The second list, built after the server stops, must
        // still show the three cached entries.
        list();
        ContentServer.stop();
        assertEquals(3, list().recyclerView.getChildCount());
    }

    @Test
    public void entryMissingFieldShowsToastAndNoList() throws Exception {
        File feed = File.createTempFile("feed", ".json");
        // The entry has every field but link. The toast must name the missing field, and the list
        // stays GONE.
        Files.write(feed.toPath(), "{\"more\":[{\"name\":\"x\",\"ico\":\"y\",\"cat\":\"z\",\"orientation\":\"portrait\"}]}".getBytes(UTF_8));
        ContentServer.chosen.put(FEED, feed);
        DataActivity list = Robolectric.buildActivity(DataActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("link"));
        assertEquals(View.GONE, list.recyclerView.getVisibility());
    }

    @Test
    public void dailyAlarmAtNinePostsNotification() {
        Robolectric.buildActivity(DataActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Calling the receiver directly must post a notification titled with the app name.
        new NotificationReceiver().onReceive(app, new Intent());
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void backAsksForRatingUntilRatedThenOpensExit() throws Exception {
        DataActivity list = Robolectric.buildActivity(DataActivity.class).setup().get();
        // Until the user has rated, back shows the rating dialog. "Later" closes it and keeps the
        // list open.
        list.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateUsDialog && rate.isShowing());
        rate.findViewById(R.id.later_button).performClick();
        assertFalse(rate.isShowing() || list.isFinishing());

        list.onBackPressed();
        // "Rate" stores UserRatedApp as true and opens the store page for the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_button).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("UserRatedApp", false));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.drarezo.talbi_sali"), Screens.nextStarted(3000).getData());

        // Once rated, back opens the exit screen and finishes the list.
        list.onBackPressed();
        assertEquals(ExistActivity.class.getName(), Screens.nextStarted(3000).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void backWithReadyInterstitialLeavesThroughLoadingDialog() throws Exception {
        DataActivity list = Robolectric.buildActivity(DataActivity.class).setup().get();
        // Rated and with a ready interstitial, back goes through a LoadingDialog, shows the ad
        // once, then opens the exit screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("UserRatedApp", true).apply();
        MaxInterstitialAd ad = StartupTest.readyInterstitial(list.adHelper);
        list.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertEquals(ExistActivity.class.getName(), Screens.nextStarted(3000).getComponent().getClassName());
        verify(ad).showAd();
        assertTrue(list.isFinishing());
    }

    @Test
    public void exitButtonAndExitBackEndTheApp() throws Exception {
        ExitAppActivity other = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        ExistActivity exit = Robolectric.buildActivity(ExistActivity.class).setup().get();
        exit.findViewById(R.id.exit).performClick();
        // Both screens finish only after the looper runs, so the test waits.
        waitUntil(() -> exit.isFinishing() && other.isFinishing());

        ExitAppActivity last = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        // Back on the last exit screen finishes it. The broadcast checked is the second one the
        // app has sent in this test.
        last.onBackPressed();
        assertTrue(last.isFinishing());
        assertEquals("com.yourpackage.EXIT_APP", shadowOf((android.app.Application) app).getBroadcastIntents().get(1).getAction());
    }

    @Test
    public void detailsShowGameAndPlayOpensPlayer() throws Exception {
        // The banner unit is read from preferences, so it is stored before the screen is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ApplovinBanner", "banner-unit").apply();
        AppActivity details = Robolectric.buildActivity(AppActivity.class, details("landscape")).setup().get();
        // An installs extra of 3 is shown as "3K" followed by the label text.
        assertTrue(Screens.describe(details).contains("Red Runner | Action | 3K لاعب"));
        assertEquals(4.5f, details.ratingBar.getRating(), 0);
        assertEquals("banner-unit", details.adHelper.bannerView.getAdUnitId());
        // Images load asynchronously, so the test waits for all three drawables.
        waitUntil(() -> details.ico.getDrawable() != null && details.back.getDrawable() != null && details.play.getDrawable() != null);

        // A failed banner load keeps the shimmer placeholder visible and hides the ad view.
        new BannerAdListener(details.adHelper).onAdLoadFailed("banner-unit", null);
        assertEquals(View.VISIBLE, details.findViewById(R.id.shimmerBanner).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.adView).getVisibility());

        // Play passes the same link and orientation on to the player.
        details.findViewById(R.id.play).performClick();
        Intent play = Screens.nextStarted(3000);
        assertEquals(WebActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://content.example/games/play/red.html", play.getStringExtra("link"));
        assertEquals("landscape", play.getStringExtra("orientation"));
    }

    /**
     * Reuses the details extras but targets WebActivity, in landscape.
     */
    static ActivityController<WebActivity> player() {
        Intent intent = details("landscape").setClass(RuntimeEnvironment.getApplication(), WebActivity.class);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    /**
     * Only getUrl is stubbed; the other methods return Mockito defaults.
     */
    static WebResourceRequest request(String url) {
        WebResourceRequest request = mock(WebResourceRequest.class);
        when(request.getUrl()).thenReturn(Uri.parse(url));
        return request;
    }

    @Test
    public void playerLoadsLinkAndTurnsBlockedAdsIntoInterstitials() throws Exception {
        ActivityController<WebActivity> screen = player();
        WebActivity web = screen.get();
        // The player loads the link extra and requests landscape from the orientation extra.
        assertEquals("https://content.example/games/play/red.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        MaxInterstitialAd ad = StartupTest.readyInterstitial(web.adManager);
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        // A request for the game's own files returns null, so the WebView loads it as usual.
        assertNull(client.shouldInterceptRequest(web.webView, request("https://content.example/games/play/red.js")));
        // The blocked ad host gets a response object whose data is null, and no ad is shown for
        // it.
        assertNull(client.shouldInterceptRequest(web.webView, request("https://pagead2.googlesyndication.com/ad")).getData());
        verify(ad, never()).showAd();
        // The request to the second ad host shows the interstitial.
        client.shouldInterceptRequest(web.webView, request("https://adservice.google.com/ad"));
        verify(ad).showAd();

        // The bridge call posts its work to the main looper, so nothing happens until the looper
        // is idled.
        web.new SdkBridge().showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        verify(ad, times(2)).showAd();

        // After two minutes of looper time a LoadingDialog appears. Once it closes, the ad has
        // been shown a third time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        verify(ad, times(3)).showAd();

        Thread[] shownOn = new Thread[1];
        // Records the thread that showAd runs on, to check the ad is shown on the main thread even
        // when requests arrive on another thread.
        doAnswer(call -> shownOn[0] = Thread.currentThread()).when(ad).showAd();
        WebResourceRequest blocked = request("https://adservice.google.com/ad");
        Thread webThread = new Thread(() -> {
            client.shouldInterceptRequest(web.webView, blocked);
            client.shouldInterceptRequest(web.webView, blocked);
        });
        webThread.start();
        webThread.join();
        // The work posted from the background thread runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), shownOn[0]);

        // Destroying the screen must leave no pending messages with what 0 on the placement
        // handler.
        screen.destroy();
        assertFalse(web.placementHandler.hasMessages(0));
    }

    @Test
    public void otherUrlsOpenGameSiteOnlyAfterPageFinished() throws Exception {
        // Registers a viewer for the game site so that ACTION_VIEW of it resolves.
        StartupTest.viewerFor(SplashActivity.gameSiteUrl);
        WebActivity web = player().get();
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // The game's own link stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, web.link));
        // Other URLs are always intercepted, but before the page finishes nothing is started.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://elsewhere.example/"));
        assertNull(Screens.nextStarted(100));
        client.onPageFinished(web.webView, web.link);
        // After onPageFinished, an intercepted URL opens the game site rather than the clicked
        // URL.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://elsewhere.example/"));
        assertEquals(SplashActivity.gameSiteUrl, Screens.nextStarted(100).getDataString());
    }

    @Test
    public void backButtonShowsAfterTenSecondsAndDialogStaysOrLeaves() throws Exception {
        WebActivity web = player().get();
        View back = web.findViewById(R.id.back_button);
        // The back button starts invisible and shows after ten seconds of looper time.
        assertEquals(View.INVISIBLE, back.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In the leave dialog, OK only closes the dialog. Cancel opens the list and finishes the
        // player.
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
        back.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(DataActivity.class.getName(), Screens.nextStarted(3000).getComponent().getClassName());
        assertTrue(web.isFinishing());

        // The system back key opens the same dialog, with the same two outcomes.
        web.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_button).performClick();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        web.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(DataActivity.class.getName(), Screens.nextStarted(3000).getComponent().getClassName());
    }
}
