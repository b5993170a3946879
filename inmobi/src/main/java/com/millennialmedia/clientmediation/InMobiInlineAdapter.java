/*
 * Connects the mediation SDK's inline ad lifecycle to an InMobi banner. init only stores the
 * listener and reports success at once. display checks that the container belongs to an Activity
 * and that its size maps to a banner code, then, on the UI thread, sets up InMobi, builds the
 * banner, starts loading it and adds it to the container. bannerListener turns each InMobi
 * callback into the matching adapter-listener call, so the display result arrives later. The
 * UI-thread runnable reads mediationInfo.siteId, so setMediationInfo has to run before display.
 */
package com.millennialmedia.clientmediation;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.millennialmedia.MMLog;
import com.millennialmedia.internal.adadapters.InlineAdapter;
import com.millennialmedia.internal.adadapters.MediatedAdAdapter;
import com.millennialmedia.internal.utils.EnvironmentUtils;
import com.millennialmedia.internal.utils.ThreadUtils;

import java.util.Map;

public class InMobiInlineAdapter extends InlineAdapter implements MediatedAdAdapter
{
    private static final String TAG = InMobiInlineAdapter.class.getName();

    /**
     * Supplies the siteId used both for the shared InMobi setup and for the banner, and is read
     * only inside the UI-thread runnable.
     */
    private MediationInfo mediationInfo;
    /**
     * Set by init; every display failure and every banner callback reports through it, so init
     * must come before display.
     */
    private InlineAdapterListener adapterListener;
    private IMBanner imBanner;

    /**
     * Maps InMobi banner events one to one: the request outcome becomes displaySucceeded or
     * displayFailed, an interaction becomes a click, and showing or dismissing the banner screen
     * becomes expand or collapse. The error code is not passed on.
     */
    IMBannerListener bannerListener = new IMBannerListener()
    {
        @Override
        public void onBannerRequestFailed(IMBanner imBanner, IMErrorCode imErrorCode)
        {
            adapterListener.displayFailed();
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner imBanner)
        {
            adapterListener.displaySucceeded();
        }

        @Override
        public void onBannerInteraction(IMBanner imBanner, Map<String, String> stringStringMap)
        {
            adapterListener.onClicked();
        }

        @Override
        public void onShowBannerScreen(IMBanner imBanner)
        {
            adapterListener.onExpanded();
        }

        @Override
        public void onDismissBannerScreen(IMBanner imBanner)
        {
            adapterListener.onCollapsed();
        }

        @Override
        public void onLeaveApplication(IMBanner imBanner)
        {
            adapterListener.onAdLeftApplication();
        }
    };

    @Override
    public void init(final Context context, final InlineAdapterListener adapterListener)
    {
        this.adapterListener = adapterListener;
        // No InMobi work happens here; the real request waits until display.
        adapterListener.initSucceeded();
    }

    @Override
    public void display(final RelativeLayout containerLayout, int width, int height)
    {
        final Context context = containerLayout.getContext();
        // The shared setup and the banner constructor both take an Activity, so a container hosted
        // by any other Context fails at once, without reaching the UI thread.
        if (!(context instanceof Activity))
        {
            MMLog.e(TAG, "Unable to display, specified container must be attached to an activity");
            adapterListener.displayFailed();
            return;
        }

        // width and height arrive in pixels; getAdSize converts them to dp before matching.
        final int adSize = getAdSize(width, height);
        if (adSize == -1)
        {
            MMLog.e(TAG, "Unable to display, failed to find valid ad size for width <" + width + "> and " +
                         "height <" + height + ">");
            adapterListener.displayFailed();
            return;
        }

        // display returns before any InMobi work starts; the setup, the banner creation and
        // addView all run on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                InMobiMediationAdapter.inMobiSetup((Activity) context,
                                                   mediationInfo.siteId);
                imBanner = new IMBanner((Activity) containerLayout.getContext(),
                                        mediationInfo.siteId,
                                        adSize);
                imBanner.setRefreshInterval(-1);
                imBanner.setIMBannerListener(bannerListener);
                imBanner.loadBanner();
                // The view is added right after loadBanner, before the outcome is known; a failed
                // request is reported only through bannerListener.
                containerLayout.addView(imBanner);
            }
        });
    }

    /**
     * Converts pixels to dp, then takes the first size whose width and height both fit, largest
     * first, or -1 if none fits. For example, 1456x180 px at density 2.0 gives 728x90 dp and the
     * first branch. The cast truncates, so 727.9 dp counts as 727.
     */
    private int getAdSize(int width, int height)
    {
        int adSize;
        width = (int) (width / EnvironmentUtils.getDisplayDensity());
        height = (int) (height / EnvironmentUtils.getDisplayDensity());

        // Order matters: 300x250 is tested after 468x60, so a 480x260 dp container gets 12, not
        // 10, while 320x250 dp fails the 468 width test and gets 10. 320x50 dp fails the 250
        // height test and falls through to 15.
        if (width >= 728 && height >= 90)
        {
            adSize = 11;
        }
        else if (width >= 468 && height >= 60)
        {
            adSize = 12;
        }
        else if (width >= 300 && height >= 250)
        {
            adSize = 10;
        }
        else if (width >= 320 && height >= 50)
        {
            adSize = 15;
        }
        else
        {
            adSize = -1;
        }

        return adSize;
    }

    @Override
    public void setMediationInfo(MediationInfo mediationInfo)
    {
        this.mediationInfo = mediationInfo;
    }
}
