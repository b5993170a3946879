/*
 * Registers the AdColony interstitial adapter with the SDK under the "ADCOLONY" key for
 * InterstitialAd requests.
 */
package com.millennialmedia.clientmediation;

import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMSDK;

/**
 * Adapter for AdColony mediation.
 */
public class AdColonyMediationAdapter extends MediationAdapter {
    @Override
    public void register() {
        MMSDK.registerMediatedAdAdapter("ADCOLONY",
                InterstitialAd.class, AdColonyInterstitialAdapter.class);
    }
}
