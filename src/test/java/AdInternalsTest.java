/*
 * Robolectric tests for the ad helpers. They cover AdConfigMessage's default-instance operations,
 * OMID dispatch on the main looper, preference change recording, rewarded load callbacks, signal
 * JSON with and without its flag, ripple state and color rules, and SCAR loads that report
 * asynchronously. Each test builds its own objects, and the one test that changes a shared flag
 * clears it again before asserting.
 */
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdConfigMessage;
import app.ads.AdConfigMessageBuilder;
import app.ads.FieldType;
import app.ads.FlagRegistry;
import app.ads.MessageLayout;
import app.ads.OmidLogger;
import app.ads.OmidMessage;
import app.ads.OmidSession;
import app.ads.PreferenceChangeListener;
import app.ads.PreferenceListenerRegistry;
import app.ads.ProtoMessage;
import app.ads.Releasable;
import app.ads.RewardedInterstitialAdWrapper;
import app.ads.RewardedInterstitialLoadListener;
import app.ads.SignalRequest;
import app.ads.X25519Signals;
import ripple.RippleUtils;
import scar.ScarAdapter;
import scarbase.ScarConfig;
import scarcache.ScarAdapterInfo;
import scarmodel.ScarRequest;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdInternalsTest {

    /**
     * One Robolectric application context, used both for preferences and as the load context.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void adConfigMessageAnswersEachOperation() {
        // getDefaultInstance must return the very object registered in DEFAULT_INSTANCES.
        AdConfigMessage message = AdConfigMessage.getDefaultInstance();
        assertSame(message, ProtoMessage.DEFAULT_INSTANCES.get(AdConfigMessage.class));
        // Each op code is checked against a fixed answer: 1 gives byte 1, 3 a layout, 4 a new
        // instance, 5 a builder, 6 the default instance itself and 2 null.
        assertEquals((byte) 1, message.dynamicMethod(1, null));
        MessageLayout layout = (MessageLayout) message.dynamicMethod(3, null);
        assertSame(message, layout.defaultInstance);
        // The layout must hold ENUM_VERIFIER at slot 3, checked by identity.
        assertSame(FieldType.ENUM_VERIFIER, layout.objects[3]);
        assertNotSame(message, message.dynamicMethod(4, null));
        assertTrue(message.dynamicMethod(5, null) instanceof AdConfigMessageBuilder);
        assertSame(message, message.dynamicMethod(6, null));
        assertNull(message.dynamicMethod(2, null));
    }

    @Test
    public void omidEventsReachSessionOnMainThread() {
        OmidSession session = mock(OmidSession.class);
        // Dispatch only posts to the main looper, which stays unrun until idle is called. Nothing
        // may reach the session before that.
        OmidLogger.dispatchEvent(session, "impression");
        verifyNoInteractions(session);
        shadowOf(Looper.getMainLooper()).idle();
        ArgumentCaptor<OmidMessage> message = ArgumentCaptor.forClass(OmidMessage.class);
        verify(session).deliver(message.capture());
        assertEquals("impression", message.getValue().message);
        // The event text arrives unchanged, with type 2.
        assertEquals(2, message.getValue().type);

        OmidLogger.logError("failed", new Exception());
        // Errors are logged under the tag OMIDLIB; get(0) relies on nothing else having logged
        // there first.
        assertEquals("failed", ShadowLog.getLogsForTag("OMIDLIB").get(0).msg);
        zzo overlay = mock(zzo.class);
        // Consuming an overlay must call its zzbC.
        OmidLogger.INSTANCE.consume(overlay);
        verify(overlay).zzbC();
    }

    @Test
    public void registeredPreferencesRecordChangesOnce() {
        // The clock always answers 42, so each recorded time can be compared exactly.
        PreferenceListenerRegistry registry = new PreferenceListenerRegistry(app, () -> 42L);
        registry.registerPreferences("ads");
        // Registering "ads" again must not add a second listener; otherwise the one edit would be
        // recorded twice.
        registry.registerPreferences("ads");
        // "__default__" stands for the default preferences file, whose edit appears as the second
        // change.
        registry.registerPreferences("__default__");
        // The edits go to a registered file, an unregistered one and the default file; only the
        // first and the last count, which gives 2.
        app.getSharedPreferences("ads", 0).edit().putInt("count", 1).commit();
        app.getSharedPreferences("other", 0).edit().putInt("count", 1).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("shown", 1).commit();
        assertEquals(2, registry.pendingChanges.size());
        // Changes are kept in edit order, so index 0 is the "ads" edit.
        PreferenceChangeListener.Change change = (PreferenceChangeListener.Change) registry.pendingChanges.get(0);
        assertEquals("ads", change.prefsFilename);
        assertEquals("count", change.key);
        assertEquals(42L, change.timeMillis);
        assertEquals("__default__", ((PreferenceChangeListener.Change) registry.pendingChanges.get(1)).prefsFilename);
    }

    @Test
    public void rewardedLoadReachesCallbackWhenThereIsOne() {
        RewardedInterstitialAdLoadCallback callback = mock(RewardedInterstitialAdLoadCallback.class);
        RewardedInterstitialAdWrapper ad = new RewardedInterstitialAdWrapper();
        RewardedInterstitialLoadListener listener = new RewardedInterstitialLoadListener(callback, ad);
        // A zze with code 3 must reach the callback as a LoadAdError carrying the same code.
        listener.onAdFailedToLoad(new zze(3, "no fill"));
        ArgumentCaptor<LoadAdError> error = ArgumentCaptor.forClass(LoadAdError.class);
        verify(callback).onAdFailedToLoad(error.capture());
        assertEquals(3, error.getValue().code);
        listener.onAdLoaded();
        // Success passes on the ad given at construction.
        verify(callback).onAdLoaded(ad);

        // With no callback, both outcomes must return without throwing.
        new RewardedInterstitialLoadListener(null, ad).onAdLoaded();
        new RewardedInterstitialLoadListener(null, ad).onAdFailedToLoad(new zze(3, "no fill"));
    }

    @Test
    public void signalRequestJsonShowsAdRequestOnlyWithFlag() throws Exception {
        SignalRequest signal = new SignalRequest();
        // Every request and response field is set, so the JSON shape can be checked key by key.
        signal.request = new SignalRequest.Request();
        signal.request.adRequestUrl = "https://ads.example/request";
        signal.request.postBody = "body=1";
        signal.request.baseUrl = "https://ads.example/";
        signal.request.flags = new JSONObject().put("a", 1);
        signal.signals = new JSONObject().put("s", 2);
        signal.response = new SignalRequest.Response();
        signal.response.body = "ok";
        signal.response.headers = Collections.singletonMap("Content-Type", "text/plain");
        signal.response.responseCode = 200;
        signal.response.latency = 15;

        // With the flag at its default of false, the ad request URL is left out. base_url, the
        // nested signals, the response headers, code and latency, and the top-level flags are all
        // written.
        JSONObject json = X25519Signals.INSTANCE.toJson(signal);
        assertFalse(json.getJSONObject("request").has("ad_request_url"));
        assertEquals("https://ads.example/", json.getJSONObject("request").getString("base_url"));
        assertEquals(2, json.getJSONObject("request").getJSONObject("signals").getInt("s"));
        JSONObject response = json.getJSONObject("response");
        assertEquals("text/plain", response.getJSONObject("headers").getString("Content-Type"));
        assertEquals(200, response.getInt("response_code"));
        assertEquals(15, response.getLong("latency"));
        assertEquals(1, json.getJSONObject("flags").getInt("a"));

        // Turns the flag on for one conversion and clears the overrides before asserting, so a
        // failed assert cannot leave the flag on for later tests.
        zzay.zzc().values.put(FlagRegistry.INCLUDE_AD_REQUEST_DETAILS, true);
        json = X25519Signals.INSTANCE.toJson(signal).getJSONObject("request");
        zzay.zzc().values.clear();
        // With the flag on, the URL and the post body appear under their own keys.
        assertEquals("https://ads.example/request", json.getString("ad_request_url"));
        assertEquals("body=1", json.getString("ad_request_post_body"));

        Releasable releasable = mock(Releasable.class);
        // Consuming a Releasable must release it.
        X25519Signals.INSTANCE.consume(releasable);
        verify(releasable).release();
    }

    @Test
    public void rippleNeedsEnabledAndInteractiveState() {
        int enabled = android.R.attr.state_enabled;
        // Enabled plus hovered counts as interactive.
        assertTrue(RippleUtils.isInteractiveState(new int[] {enabled, android.R.attr.state_hovered}));
        // Pressed without enabled does not count.
        assertFalse(RippleUtils.isInteractiveState(new int[] {android.R.attr.state_pressed}));
        // Enabled alone does not count either; both kinds of state are needed.
        assertFalse(RippleUtils.isInteractiveState(new int[] {enabled}));
        // A null list becomes a transparent one, while a non-null list is returned as the same
        // object.
        assertEquals(Color.TRANSPARENT, RippleUtils.ensureValidColor(null).getDefaultColor());
        ColorStateList red = ColorStateList.valueOf(Color.RED);
        assertSame(red, RippleUtils.ensureValidColor(red));
    }

    @Test
    public void scarInterstitialLoadOfStoredUnitReportsLoaded() {
        ScarAdapter adapter = new ScarAdapter(new ScarConfig());
        // The info stored under "stored" before the load is what lets the load succeed.
        adapter.adapterStorage.adapters.put("stored", new ScarAdapterInfo());
        ScarInterstitialAdHandler handler = mock(ScarInterstitialAdHandler.class);
        adapter.loadInterstitialAd(app, new ScarRequest("stored"), handler);
        // The load may finish on another thread, so verify waits up to 1000 ms for onAdLoaded.
        verify(handler, timeout(1000)).onAdLoaded();
        // No error call may come alongside the success.
        verifyNoMoreInteractions(handler);
    }

    @Test
    public void scarRewardedLoadOfStoredUnitReportsLoaded() {
        ScarAdapter adapter = new ScarAdapter(new ScarConfig());
        adapter.adapterStorage.adapters.put("stored", new ScarAdapterInfo());
        ScarRewardedAdHandler handler = mock(ScarRewardedAdHandler.class);
        adapter.loadRewardedAd(app, new ScarRequest("stored"), handler);
        verify(handler, timeout(1000)).onAdLoaded();
        verifyNoMoreInteractions(handler);
    }

    @Test
    public void scarLoadsOfUnknownUnitFailNamingIt() {
        ScarAdapter adapter = new ScarAdapter(new ScarConfig());
        adapter.adapterStorage.adapters.put("stored", new ScarAdapterInfo());
        ScarInterstitialAdHandler interstitial = mock(ScarInterstitialAdHandler.class);
        ScarRewardedAdHandler rewarded = mock(ScarRewardedAdHandler.class);
        // Only "stored" has info, so both loads of "unknown" must fail.
        adapter.loadInterstitialAd(app, new ScarRequest("unknown"), interstitial);
        adapter.loadRewardedAd(app, new ScarRequest("unknown"), rewarded);
        // The error text must name the missing unit exactly.
        verify(interstitial, timeout(1000)).handleError("Missing ad info for ad unit unknown");
        verify(rewarded, timeout(1000)).handleError("Missing ad info for ad unit unknown");
        verifyNoMoreInteractions(interstitial, rewarded);
    }
}
