/*
 * Runs the AdColony interstitial adapter under Robolectric and records each listener callback by
 * name, in order. Each test registers the plug-in with MMSDK, builds a fresh adapter and sets a
 * zone id; the AdColony ad answers from the main looper, and an empty zone id means no fill. Some
 * callbacks arrive only after the looper has gone idle, so tests idle it and then poll the shared
 * list before asserting.
 */
package com.millennialmedia.clientmediation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMSDK;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdColonyInterstitialAdapterTest {
    /**
     * Synchronized because callbacks can land on a thread other than the test's while awaitCalls
     * polls the list.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final InterstitialAdapter.InterstitialAdapterListener listener =
            (InterstitialAdapter.InterstitialAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{InterstitialAdapter.InterstitialAdapterListener.class},
                    (proxy, method, args) -> {
                        calls.add(method.getName());
                        return null;
                    });
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Registers the plug-in and instantiates the class MMSDK maps to ADCOLONY interstitials.
     * zoneId is passed as both MediationInfo values, and an empty zoneId gives no fill.
     */
    private InterstitialAdapter registeredAdapter(String zoneId) throws Exception {
        new AdColonyMediationAdapter().register();
        InterstitialAdapter adapter = (InterstitialAdapter) MMSDK.getMediatedAdAdapter("ADCOLONY", InterstitialAd.class)
                .getDeclaredConstructor().newInstance();
        ((MediatedAdAdapter) adapter).setMediationInfo(new MediatedAdAdapter.MediationInfo(zoneId, zoneId));
        return adapter;
    }

    /**
     * Polls up to 100 times at 50 ms, so it waits about five seconds of real time. It then asserts
     * the exact count, so extra callbacks fail the test as well as missing ones.
     */
    private void awaitCalls(int count) throws InterruptedException {
        for (int i = 0; i < 100 && calls.size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, calls.size());
    }

    @Test
    public void readyAdIsShownThenClosed() throws Exception {
        InterstitialAdapter adapter = registeredAdapter("zone");
        adapter.init(activity, listener);
        // Runs the queued ad creation, which marks a non-empty zone ready. The adapter then
        // reports success without any further looper run.
        shadowOf(Looper.getMainLooper()).idle();
        awaitCalls(1);
        adapter.show(activity, new InterstitialAd.DisplayOptions());
        // Started maps to shown and attempt-finished maps to onClosed, both posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initSucceeded", "shown", "onClosed"), calls);
    }

    @Test
    public void nonActivityContextFailsInit() throws Exception {
        // An application context is not an Activity, so init fails at once, before the looper
        // runs.
        registeredAdapter("zone").init(RuntimeEnvironment.getApplication(), listener);
        assertEquals(List.of("initFailed"), calls);
    }

    @Test
    public void noFillFailsInit() throws Exception {
        registeredAdapter("").init(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        awaitCalls(1);
        assertEquals(List.of("initFailed"), calls);
    }

    @Test
    public void noAnswerBeforeTimeoutFailsInit() throws Exception {
        registeredAdapter("zone").init(activity, listener);
        // Only the ad's creation runs; its answer stays queued on the held main looper.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Real time passes but the shadow clock does not, so neither the answer nor a timeout
        // comes yet.
        Thread.sleep(300);
        assertEquals(List.of(), calls);
        // Moving the shadow clock 5000 ms ahead passes the adapter's wait limit while the answer
        // is still queued, so init fails.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        awaitCalls(1);
        assertEquals(List.of("initFailed"), calls);
    }

    @Test
    public void showBeforeReadyOnlyLogs() throws Exception {
        InterstitialAdapter adapter = registeredAdapter("zone");
        adapter.init(activity, listener);
        // The looper has not run yet, so the ad is not ready and nothing may be shown.
        adapter.show(activity, new InterstitialAd.DisplayOptions());
        shadowOf(Looper.getMainLooper()).idle();
        awaitCalls(1);
        // Flushes anything show might have posted, so the missing shown and onClosed prove it
        // posted nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initSucceeded"), calls);
    }
}
