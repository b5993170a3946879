package com.millennialmedia.clientmediation;

import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;

/**
 * Registers a {@link ChartboostInterstitialAdapter} which provides interstitial ads from Chartboost.
 */
public class ChartboostMediationAdapter extends MediationAdapter {
    /**
     * The "CHARTBOOST" key pairs this adapter with InterstitialAd.
     */
    public void register() {
        MMSDK.registerMediatedAdAdapter("CHARTBOOST", InterstitialAd.class, ChartboostInterstitialAdapter.class);
    }

    // Maps the SDK log level (verbose, debug) to a Chartboost logging level
    static CBLogging.Level getLogLevel() {
        // Any level other than verbose or debug, such as info, turns Chartboost logging off.
        return MMLog.logLevel == Log.VERBOSE ? CBLogging.Level.ALL :
                MMLog.logLevel == Log.DEBUG ? CBLogging.Level.INTEGRATION :
                        CBLogging.Level.NONE;
    }
}
