// Stand-in for the InMobi SDK's IMBanner: a banner view of the site. A load answers later on the
// main looper: a non-empty site id has an ad, an empty or missing one fails.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class IMBanner extends View {
    public final String siteId;
    public final int adSize;
    public int refreshInterval;
    public IMBannerListener listener;

    public IMBanner(Activity activity, String siteId, int adSize) {
        super(activity);
        this.siteId = siteId;
        this.adSize = adSize;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    public void loadBanner() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (siteId != null && !siteId.isEmpty()) {
                    listener.onBannerRequestSucceeded(IMBanner.this);
                } else {
                    listener.onBannerRequestFailed(IMBanner.this, IMErrorCode.NO_FILL);
                }
            }
        });
    }
}
