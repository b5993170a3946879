/*
 * Serves an interstitial ad through AdColony. init checks the context, builds a listener that
 * turns AdColony callbacks into adapter-listener calls, and then creates the video ad on the UI
 * thread. A worker-thread poller checks every 100 ms until the ad has no fill, is ready, or the
 * handshake timeout passes. show plays the ad only after the poller has marked it ready.
 * setMediationInfo must run before init's UI runnable, because that runnable reads the space id.
 */
package com.millennialmedia.clientmediation;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyException;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMLog;
import com.millennialmedia.internal.Handshake;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;
import com.millennialmedia.internal.utils.ThreadUtils;

public class AdColonyInterstitialAdapter extends InterstitialAdapter implements MediatedAdAdapter {
    /**
     * Interval to poll for whether the ad is ready in milliseconds.
     */

    private static final int POLLING_INTERVAL = 100;
    private static final String TAG = AdColonyInterstitialAdapter.class.getSimpleName();
    /**
     * Holds the space id that the UI-thread runnable reads when it creates the ad, so a null value
     * there fails inside that runnable.
     */
    private MediationInfo mediationInfo;
    private AdColonyVideoAd interstitialVideoAd;
    private AdColonyAdListener adListener;

    /*
     * Flag indicating whether the ad is ready to be shown.
     */
    private volatile boolean adReady = false;

    @Override
    public void init(Context context, final InterstitialAdapter.InterstitialAdapterListener adapterListener) {
        // A non-Activity context fails at once, before any listener or ad is created.
        if (!(context instanceof Activity)) {
            MMLog.e(TAG, "Unable to initialize, specified context must be an activity");
            adapterListener.initFailed();
            return;
        }

        adListener = new AdColonyAdListener() {
            @Override
            public void onAdColonyAdAttemptFinished(AdColonyAd adColonyAd) {
                if (MMLog.isDebugEnabled()) {
                    MMLog.d(TAG, "onAdColonyAdAttemptFinished called by AdColony");
                }

                // A finished attempt with no fill is reported as a show failure with status 4, and
                // any other finished attempt counts as the ad closing.
                if (adColonyAd.noFill()) {
                    if (MMLog.isDebugEnabled()) {
                        MMLog.d(TAG, "Unable to show ad due to nofill from AdColony");
                    }
                    adapterListener.showFailed(new InterstitialAd.InterstitialErrorStatus(4, "No fill from AdColony"));
                } else {
                    adapterListener.onClosed();
                }

            }

            @Override
            public void onAdColonyAdStarted(AdColonyAd adColonyAd) {
                if (MMLog.isDebugEnabled()) {
                    MMLog.d(TAG, "onAdColonyAdStarted called by AdColony");
                }
                // Reports the ad as shown when playback starts, not when show is called.
                adapterListener.shown();
            }
        };

        // Create the AdColony ad on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MMLog.isDebugEnabled()) {
                        MMLog.d(TAG, "Requesting ad from AdColony");
                    }

                    // If creating the ad or attaching the listener throws AdColonyException, the
                    // catch below reports initFailed and no polling is scheduled.
                    interstitialVideoAd = new AdColonyVideoAd(mediationInfo.spaceId);
                    interstitialVideoAd.withListener(adListener);

                    // The deadline is fixed once, so with a 3000 ms timeout the poller runs about
                    // 30 checks at 100 ms before giving up.
                    final long endPollingTime = SystemClock.elapsedRealtime() + Handshake.getClientMediationTimeout();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // No fill is checked before ready, and ready before the deadline, so
                            // an ad that turns ready on the last check still succeeds. Each result
                            // calls one listener method and stops the polling.
                            if (interstitialVideoAd.noFill()) {
                                if (MMLog.isDebugEnabled()) {
                                    MMLog.d(TAG, "Detected no fill for AdColony");
                                }
                                adapterListener.initFailed();
                            } else if (interstitialVideoAd.isReady()) {
                                if (MMLog.isDebugEnabled()) {
                                    MMLog.d(TAG, "Detected ad ready for AdColony");
                                }
                                adReady = true;
                                adapterListener.initSucceeded();
                            } else if (SystemClock.elapsedRealtime() >= endPollingTime) {
                                if (MMLog.isDebugEnabled()) {
                                    MMLog.d(TAG, "Timed out waiting for ad ready for AdColony");
                                }
                                adapterListener.initFailed();
                            } else {
                                // The poller reschedules itself instead of looping, so it never
                                // blocks the worker thread between checks.
                                ThreadUtils.runOnWorkerThreadDelayed(this, POLLING_INTERVAL);
                            }
                        }
                    };

                    // The first check runs one interval after the ad is created, not immediately.
                    ThreadUtils.runOnWorkerThreadDelayed(runnable, POLLING_INTERVAL);

                } catch (AdColonyException e) {
                    MMLog.e(TAG, "Error create AdColony ad", e);
                    adapterListener.initFailed();
                }
            }
        });
    }

    @Override
    public void show(Context context, InterstitialAd.DisplayOptions options) {
        // When the ad is not ready, show only logs a warning and the adapter listener is never
        // told.
        if (adReady) {
            interstitialVideoAd.show();
        } else {
            MMLog.w(TAG, "AdColony interstitial is not ready to be shown.");
        }
    }

    @Override
    public void setMediationInfo(MediationInfo info) {
        mediationInfo = info;
    }
}
