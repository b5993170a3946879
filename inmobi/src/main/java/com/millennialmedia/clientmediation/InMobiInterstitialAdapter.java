/*
 * Connects interstitial ads to an InMobi interstitial. init turns away any context that is not an
 * Activity, then, on the UI thread, sets up InMobi, creates the interstitial and starts loading
 * it. The load outcome comes back through imInterstitialListener as initSucceeded or initFailed,
 * so init here covers fetching the ad. show displays the ad only when InMobi reports it READY.
 * mediationInfo must be set before init, because the runnable reads its siteId.
 */
package com.millennialmedia.clientmediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.internal.adadapters.InterstitialAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;
import com.millennialmedia.internal.utils.ThreadUtils;

import java.util.Map;

public class InMobiInterstitialAdapter extends InterstitialAdapter implements
        MediatedAdAdapter
{
    private static final String TAG = InMobiInterstitialAdapter.class.getSimpleName();

    /**
     * Created in init's UI-thread runnable; show reads its state, so show depends on that runnable
     * having already run.
     */
    private IMInterstitial imInterstitial;
    private MediationInfo mediationInfo;

    @Override
    public void init(
            final Context context, final InterstitialAdapterListener adapterListener)
    {
        // The failure goes to the listener passed in as an argument, because it has not yet been
        // stored.
        if (!(context instanceof Activity))
        {
            Log.e(TAG, "Unable to initialize, specified context must be an activity");
            adapterListener.initFailed();
            return;
        }

        // Stored before the asynchronous load starts, so the callbacks below have a listener to
        // report to.
        this.adapterListener = adapterListener;

        ThreadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                InMobiMediationAdapter.inMobiSetup((Activity) context,
                                                   mediationInfo.siteId);
                imInterstitial = new IMInterstitial((Activity) context, mediationInfo.siteId);
                imInterstitial.setIMInterstitialListener(imInterstitialListener);
                imInterstitial.loadInterstitial();
            }
        });
    }

    /**
     * Load failure and load success are reported as init results, not as display results; showing
     * and dismissing map to shown and onClosed. The error code is dropped.
     */
    IMInterstitialListener imInterstitialListener = new IMInterstitialListener()
    {
        @Override
        public void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode imErrorCode)
        {
            adapterListener.initFailed();
        }

        @Override
        public void onInterstitialLoaded(IMInterstitial imInterstitial)
        {
            adapterListener.initSucceeded();
        }

        @Override
        public void onShowInterstitialScreen(IMInterstitial imInterstitial)
        {
            adapterListener.shown();
        }

        @Override
        public void onDismissInterstitialScreen(IMInterstitial imInterstitial)
        {
            adapterListener.onClosed();
        }

        @Override
        public void onInterstitialInteraction(IMInterstitial imInterstitial,
                                              Map<String, String> stringStringMap)
        {
            adapterListener.onClicked();
        }

        @Override
        public void onLeaveApplication(IMInterstitial imInterstitial)
        {
            adapterListener.onAdLeftApplication();
        }
    };


    @Override
    public void show
            (final Context context, InterstitialAd.DisplayOptions displayOptions)
    {
        // In any other state show does nothing and raises no callback.
        if (imInterstitial.getState() == IMInterstitial.State.READY)
        {
            imInterstitial.show();
        }
    }

    @Override
    public void setMediationInfo(MediationInfo mediationInfo)
    {
        this.mediationInfo = mediationInfo;
    }
}
