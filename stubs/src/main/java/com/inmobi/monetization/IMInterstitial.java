// Stand-in for the InMobi SDK's IMInterstitial: the site's interstitial. A load answers later on
// the main looper: a non-empty site id has an ad, an empty or missing one fails. A shown ad reports
// its screen shown, then dismissed.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IMInterstitial {
    public enum State {
        INIT, READY
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String siteId;
    private volatile State state = State.INIT;
    public IMInterstitialListener listener;

    public IMInterstitial(Activity activity, String siteId) {
        this.siteId = siteId;
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadInterstitial() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (siteId != null && !siteId.isEmpty()) {
                    state = State.READY;
                    listener.onInterstitialLoaded(IMInterstitial.this);
                } else {
                    listener.onInterstitialFailed(IMInterstitial.this, IMErrorCode.NO_FILL);
                }
            }
        });
    }

    public State getState() {
        return state;
    }

    public void show() {
        state = State.INIT;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onShowInterstitialScreen(IMInterstitial.this);
                listener.onDismissInterstitialScreen(IMInterstitial.this);
            }
        });
    }
}
