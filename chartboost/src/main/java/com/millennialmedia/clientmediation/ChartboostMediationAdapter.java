package com.millennialmedia.clientmediation;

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

    // Maps the SDK log level (2 = verbose, 3 = debug) to a Chartboost logging level
    static CBLogging.Level getLogLevel() {
        // Any level other than 2 or 3, such as 4, turns Chartboost logging off.
        return MMLog.logLevel == 2 ? CBLogging.Level.ALL :
                MMLog.logLevel == 3 ? CBLogging.Level.INTEGRATION :
                        CBLogging.Level.NONE;
    }
}
