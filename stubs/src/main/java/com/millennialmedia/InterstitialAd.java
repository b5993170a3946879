// Stand-in for the host ad SDK's InterstitialAd: the interstitial ad kind that adapters are
// registered under, its display options and its error status.
package com.millennialmedia;

public class InterstitialAd {
    public static class DisplayOptions {
    }

    public static class InterstitialErrorStatus {
        public final int errorCode;
        public final String description;

        public InterstitialErrorStatus(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        @Override
        public String toString() {
            return "InterstitialErrorStatus[" + errorCode + ", " + description + "]";
        }
    }
}
