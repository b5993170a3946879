/*
 * Adapts Chartboost interstitials to the mediation InterstitialAdapter contract. setMediationInfo
 * must be called before init, because both init's UI-thread task and show read the space id from
 * it. init requires an Activity, stores the listener, then on the UI thread sets Chartboost's
 * logging and delegate, turns off auto caching and requests a cache. The delegate then turns
 * Chartboost callbacks into listener calls, ending init on cache success or failure and reporting
 * display, click and dismiss afterwards.
 */
package com.millennialmedia.clientmediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;
import com.millennialmedia.internal.utils.ThreadUtils;

public class ChartboostInterstitialAdapter extends InterstitialAdapter implements MediatedAdAdapter {
    private static final String TAG = ChartboostInterstitialAdapter.class.getSimpleName();
    private MediatedAdAdapter.MediationInfo mediationInfo;

    public void init(Context context, InterstitialAdapterListener adapterListener) {
        // A non-Activity context fails init at once, before the listener is stored or any
        // Chartboost setup runs.
        if (!(context instanceof Activity)) {
            Log.e(TAG, "Unable to initialize, specified context must be an activity");
            adapterListener.initFailed();
            return;
        }

        this.adapterListener = adapterListener;

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Chartboost.setLoggingLevel(ChartboostMediationAdapter.getLogLevel());
                // The delegate is set before the cache request so that the cache result reaches
                // this adapter's listener.
                Chartboost.setDelegate(chartboostDelegate);

                //Disable Chartboost's auto caching, caching is requested explicitly below
                Chartboost.setAutoCacheAds(false);

                //Kick off a cache request
                Chartboost.cacheInterstitial(mediationInfo.spaceId);
            }
        });
    }

    public void show(Context context, InterstitialAd.DisplayOptions displayOptions) {
        // Uses the same space id that init cached.
        Chartboost.showInterstitial(mediationInfo.spaceId);
    }

    public void setMediationInfo(MediatedAdAdapter.MediationInfo mediationInfo) {
        this.mediationInfo = mediationInfo;
    }

    /**
     * init does not report success itself; it finishes here once Chartboost reports the cache
     * result.
     */
    private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String location) {
            super.didCacheInterstitial(location);
            //noinspection ConstantConditions
            adapterListener.initSucceeded();

        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            super.didFailToLoadInterstitial(location, error);
            //noinspection ConstantConditions
            adapterListener.initFailed();
        }

        @Override
        public void didDismissInterstitial(String location) {
            super.didDismissInterstitial(location);
            //noinspection ConstantConditions
            adapterListener.onClosed();
        }

        @Override
        public void didClickInterstitial(String location) {
            super.didClickInterstitial(location);
            //noinspection ConstantConditions
            adapterListener.onClicked();
        }

        @Override
        public void didDisplayInterstitial(String location) {
            super.didDisplayInterstitial(location);
            //noinspection ConstantConditions
            adapterListener.shown();
        }
    };
}
