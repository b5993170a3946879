// Stand-in for the host ad SDK's Handshake: the client mediation timeout.
package com.millennialmedia.internal;

public class Handshake {
    public static int getClientMediationTimeout() {
        return 5000;
    }
}
