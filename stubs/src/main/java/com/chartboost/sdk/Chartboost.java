// Stand-in for the Chartboost SDK's Chartboost: caches and shows interstitials by location. Each
// answer comes later on the main looper, to the delegate: a non-empty location has an ad, an empty
// or missing one fails to load.
package com.chartboost.sdk;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    public static CBLogging.Level loggingLevel = CBLogging.Level.NONE;
    public static ChartboostDelegate delegate;
    public static boolean autoCacheAds = true;
    private static final Set<String> cachedLocations = new HashSet<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setAutoCacheAds(boolean autoCache) {
        autoCacheAds = autoCache;
    }

    public static void cacheInterstitial(final String location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (location != null && !location.isEmpty()) {
                    cachedLocations.add(location);
                    delegate.didCacheInterstitial(location);
                } else {
                    delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            }
        });
    }

    public static void showInterstitial(final String location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cachedLocations.remove(location)) {
                    delegate.didDisplayInterstitial(location);
                    delegate.didDismissInterstitial(location);
                }
            }
        });
    }
}
