/*
 * Checks the Chartboost interstitial adapter against Chartboost's static API, whose cache and show
 * answers are posted to the main looper and delivered to the delegate. Each test registers the
 * plug-in, builds a fresh adapter for a location and records listener callbacks by name; an empty
 * location fails to cache. One test also checks how MMLog's level maps to Chartboost's logging
 * level.
 */
package com.millennialmedia.clientmediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartboostInterstitialAdapterTest {
    /**
     * A plain list, unlike the AdColony test's synchronized one. These tests assert right after
     * idling the looper or calling the delegate, with no polling.
     */
    private final List<String> calls = new ArrayList<>();
    private final InterstitialAdapter.InterstitialAdapterListener listener =
            (InterstitialAdapter.InterstitialAdapterListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{InterstitialAdapter.InterstitialAdapterListener.class},
                    (proxy, method, args) -> {
                        calls.add(method.getName());
                        return null;
                    });
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private InterstitialAdapter registeredAdapter(String location) throws Exception {
        new ChartboostMediationAdapter().register();
        InterstitialAdapter adapter = (InterstitialAdapter) MMSDK.getMediatedAdAdapter("CHARTBOOST", InterstitialAd.class)
                .getDeclaredConstructor().newInstance();
        ((MediatedAdAdapter) adapter).setMediationInfo(new MediatedAdAdapter.MediationInfo(location, location));
        return adapter;
    }

    @Test
    public void cachedAdIsShownClickedAndClosed() throws Exception {
        // Set before init, because init applies the mapped level; 3 maps to INTEGRATION.
        MMLog.logLevel = 3;
        InterstitialAdapter adapter = registeredAdapter("location");
        adapter.init(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CBLogging.Level.INTEGRATION, Chartboost.loggingLevel);
        // Chartboost here starts with auto caching on, so false shows that init turned it off.
        assertFalse(Chartboost.autoCacheAds);
        adapter.show(activity, new InterstitialAd.DisplayOptions());
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing on the Chartboost side fires a click, so the test calls the delegate that init
        // installed. onClicked therefore comes after onClosed.
        Chartboost.delegate.didClickInterstitial("location");
        assertEquals(List.of("initSucceeded", "shown", "onClosed", "onClicked"), calls);
    }

    @Test
    public void nonActivityContextOrFailedCacheFailsInit() throws Exception {
        registeredAdapter("location").init(RuntimeEnvironment.getApplication(), listener);
        // The application context fails synchronously. The empty location fails only when the idle
        // runs its cache answer, which keeps the two failures in this order.
        registeredAdapter("").init(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("initFailed", "initFailed"), calls);
    }

    @Test
    public void logLevelMapsToChartboostLevel() {
        // 2, 3 and 4 are Android's Log.VERBOSE, DEBUG and INFO; only these three values are
        // checked.
        MMLog.logLevel = 2;
        assertEquals(CBLogging.Level.ALL, ChartboostMediationAdapter.getLogLevel());
        MMLog.logLevel = 3;
        assertEquals(CBLogging.Level.INTEGRATION, ChartboostMediationAdapter.getLogLevel());
        MMLog.logLevel = 4;
        assertEquals(CBLogging.Level.NONE, ChartboostMediationAdapter.getLogLevel());
    }
}
