// Stand-in for the host ad SDK's InterstitialAdapter: the adapter type of interstitial ads and its
// listener.
package com.millennialmedia.internal.adadapters;

import android.content.Context;

import com.millennialmedia.InterstitialAd;

public abstract class InterstitialAdapter {
    public interface InterstitialAdapterListener {
        void initSucceeded();

        void initFailed();

        void shown();

        void showFailed(InterstitialAd.InterstitialErrorStatus errorStatus);

        void onClosed();

        void onClicked();

        void onAdLeftApplication();
    }

    protected InterstitialAdapterListener adapterListener;

    public abstract void init(Context context, InterstitialAdapterListener adapterListener);

    public abstract void show(Context context, InterstitialAd.DisplayOptions displayOptions);
}
