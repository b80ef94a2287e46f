/*
 * Drives the splash flow, which fetches a remote config from the local ContentServer, stores ad
 * unit ids in default preferences, fills SplashActivity statics and starts one of the step
 * screens. Each test edits the sample config through config and maps it over the config URL, or
 * stops the server, then launches the splash and opens whatever it starts. The step screens are
 * also built directly to check their next buttons, interstitials and native-ad cleanup. The
 * helpers here are shared with GamesTest.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.drarezo.talbi_sali.Activities.DataActivity;
import com.drarezo.talbi_sali.Activities.SplashActivity;
import com.drarezo.talbi_sali.Activities.StepA;
import com.drarezo.talbi_sali.Activities.StepB;
import com.drarezo.talbi_sali.Activities.StepD;
import com.drarezo.talbi_sali.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads2.AdManager;
import screens.SplashDataCallback;
import server.ContentServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The config URL that tests point at an edited copy through ContentServer.chosen.
     */
    static final String CONFIG = "https://config.example/app/config.json";

    @Before
    public void serve() throws Exception {
        ContentServer.chosen.clear();
        ContentServer.start();
        // This static outlives a single activity, so it is reset before each test to keep a
        // suspended value from routing the next launch.
        SplashActivity.appSuspended = false;
    }

    /** The sample config with pairs of key and value set, a key removed where its value is null. */
    static File config(Object... pairs) throws Exception {
        // Only the first object in the "config" array is edited. Arguments go in key, value order.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(ContentServer.DATA, "config.example/app/config.json").toPath()), UTF_8));
        JSONObject entry = json.getJSONArray("config").getJSONObject(0);
        for (int i = 0; i < pairs.length; i += 2) {
            // putOpt with a null value does nothing, so removing first leaves the key absent:
            // config("play_ico", null) yields an entry without play_ico.
            entry.remove((String) pairs[i]);
            entry.putOpt((String) pairs[i], pairs[i + 1]);
        }
        File file = File.createTempFile("config", ".json");
        Files.write(file.toPath(), json.toString().getBytes(UTF_8));
        return file;
    }

    /**
     * Returns the step the splash starts within five seconds, built and shown.
     */
    static Activity launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Screens.open(Screens.nextStarted(5000));
    }

    static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.step)).getText().toString();
    }

    /** An app that takes ACTION_VIEW of this URL. */
    static void viewerFor(String url) {
        // The resolver answers only for an ACTION_VIEW intent with exactly this URL, so other URLs
        // stay unresolved.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    static MaxInterstitialAd readyInterstitial(AdManager manager) {
        // Marks the app as past its first run and puts a mock reporting ready into the manager, so
        // any show call reaches the mock.
        PreferenceManager.getDefaultSharedPreferences(manager.activity).edit().putBoolean("is_first_time", false).apply();
        MaxInterstitialAd ad = mock(MaxInterstitialAd.class);
        when(ad.isReady()).thenReturn(true);
        manager.interstitialAd = ad;
        return ad;
    }

    /** Destroys the step: its native ad and loader are released and no new load starts. */
    static void destroyReleasesNativeAd(ActivityController<?> screen, AdManager manager) {
        // The mocks are set into the manager's fields before destroy. Destroy must release both
        // the ad and the loader, and must not install a new loader.
        MaxNativeAdLoader loader = mock(MaxNativeAdLoader.class);
        MaxAd ad = mock(MaxAd.class);
        manager.nativeAdLoader = loader;
        manager.nativeAd = ad;
        screen.destroy();
        verify(loader).destroy(ad);
        verify(loader).destroy();
        assertSame(loader, manager.nativeAdLoader);
    }

    @Test
    public void sampleConfigIsStoredAndLeadsToWelcome() throws Exception {
        Activity step = launch();
        // The sample config leads to the welcome step. It stores three ad unit ids and the game
        // site URL, and shows no toast.
        assertEquals(StepD.class, step.getClass());
        assertTrue(text(step).contains(step.getString(R.string.app_name)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(step);
        assertEquals("banner-unit", prefs.getString("ApplovinBanner", null));
        assertEquals("interstitial-unit", prefs.getString("ApplovinInterstitial", null));
        assertEquals("native-unit", prefs.getString("ApplovinNative", null));
        assertEquals("https://content.example/games/", SplashActivity.gameSiteUrl);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void suspendedAppShowsMessage() throws Exception {
        // A suspended config routes to StepB, which shows the configured message.
        ContentServer.chosen.put(CONFIG, config("app_suspended", true, "suspended_message", "stopped"));
        Activity step = launch();
        assertEquals(StepB.class, step.getClass());
        assertEquals("stopped", text(step));
    }

    @Test
    public void missingKeyOrServerDownStillMovesOn() throws Exception {
        // With no server the flow still reaches the welcome step, after a toast starting with
        // "error".
        ContentServer.stop();
        assertEquals(StepD.class, launch().getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error"));

        ContentServer.start();
        // A config missing play_ico also reaches the welcome step, with a toast naming the key.
        ContentServer.chosen.put(CONFIG, config("play_ico", null));
        assertEquals(StepD.class, launch().getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("play_ico"));
    }

    @Test
    public void freshCachedConfigIsAppliedWithServerDown() throws Exception {
        // The first launch fetches and stores a suspended config.
        ContentServer.chosen.put(CONFIG, config("app_suspended", true));
        assertEquals(StepB.class, launch().getClass());

        ContentServer.stop();
        // With the server stopped, the static reset and the preferences cleared, the next launch
        // still routes to StepB and restores the banner unit with no toast. The cached copy must
        // therefore live outside the default preferences.
        SplashActivity.appSuspended = false;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        assertEquals(StepB.class, launch().getClass());
        assertEquals("banner-unit", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("ApplovinBanner", null));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void welcomeNextOpensGamesList() throws Exception {
        ActivityController<StepD> screen = Robolectric.buildActivity(StepD.class).setup();
        StepD step = screen.get();
        // Before a native ad arrives, the shimmer is shown and the ad layout stays hidden.
        assertEquals(View.VISIBLE, step.findViewById(R.id.shimmerNative).getVisibility());
        assertEquals(View.GONE, step.findViewById(R.id.native_ad_layout).getVisibility());
        step.findViewById(R.id.next).performClick();
        assertEquals(DataActivity.class.getName(), Screens.nextStarted(3000).getComponent().getClassName());
        destroyReleasesNativeAd(screen, step.adManager);
    }

    @Test
    public void noticeShowsTextAndNextOpensSuspendedStep() throws Exception {
        // StepA shows this static text and its next button leads to StepB.
        SplashActivity.stepTextB = "notice";
        ActivityController<StepA> screen = Robolectric.buildActivity(StepA.class).setup();
        StepA step = screen.get();
        assertEquals("notice", text(step));
        step.findViewById(R.id.next).performClick();
        assertEquals(StepB.class.getName(), Screens.nextStarted(3000).getComponent().getClassName());
        destroyReleasesNativeAd(screen, step.adManager);
    }

    @Test
    public void readyInterstitialShowsAfterLoadingDialog() throws Exception {
        StepD welcome = Robolectric.buildActivity(StepD.class).setup().get();
        // Each step gets its own manager, so a new ready mock is set for each. Next must show it
        // once before starting the following step.
        MaxInterstitialAd ad = readyInterstitial(welcome.adManager);
        welcome.findViewById(R.id.next).performClick();
        assertEquals(DataActivity.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        verify(ad).showAd();

        StepA notice = Robolectric.buildActivity(StepA.class).setup().get();
        ad = readyInterstitial(notice.adManager);
        notice.findViewById(R.id.next).performClick();
        assertEquals(StepB.class.getName(), Screens.nextStarted(5000).getComponent().getClassName());
        verify(ad).showAd();
    }

    @Test
    public void suspendedNextOpensLinkOrFallsBackToGameSite() throws Exception {
        SplashActivity.suspendedUrl = "https://config.example/new";
        SplashActivity.gameSiteUrl = "https://content.example/games/";
        viewerFor(SplashActivity.gameSiteUrl);
        ActivityController<StepB> screen = Robolectric.buildActivity(StepB.class).setup();
        StepB step = screen.get();
        step.findViewById(R.id.next).performClick();
        // While every activity resolves, next opens the suspended URL.
        assertEquals(SplashActivity.suspendedUrl, Screens.nextStarted(3000).getDataString());

        // From here only registered intents resolve. The suspended URL has no viewer, so next
        // falls back to the game site registered above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        step.findViewById(R.id.next).performClick();
        assertEquals(SplashActivity.gameSiteUrl, Screens.nextStarted(3000).getDataString());
        destroyReleasesNativeAd(screen, step.adManager);
    }

    @Test
    public void playerEventReachesListener() {
        b_2.a_2 time = new b_2.a_2();
        j_2 info = new j_2();
        m_2 data = new m_2();
        b_2 listener = mock(b_2.class);
        // invoke must pass its three stored values to onLoadEvent, in that order.
        new SplashDataCallback(time, info, data).invoke(listener);
        verify(listener).onLoadEvent(time, info, data);
    }
}
