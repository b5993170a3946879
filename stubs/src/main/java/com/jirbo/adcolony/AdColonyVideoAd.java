// Stand-in for the AdColony SDK's AdColonyVideoAd: the zone's video ad. The request answers later
// on the main looper: a non-empty zone id has an ad, an empty or missing one has no fill.
package com.jirbo.adcolony;

import android.os.Handler;
import android.os.Looper;

public class AdColonyVideoAd extends AdColonyAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;
    private volatile boolean noFill;
    public AdColonyAdListener listener;

    public AdColonyVideoAd(final String zoneId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = zoneId != null && !zoneId.isEmpty();
                noFill = !ready;
            }
        });
    }

    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean noFill() {
        return noFill;
    }

    public void show() {
        final boolean shown = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    listener.onAdColonyAdStarted(AdColonyVideoAd.this);
                }
                listener.onAdColonyAdAttemptFinished(AdColonyVideoAd.this);
            }
        });
    }
}
