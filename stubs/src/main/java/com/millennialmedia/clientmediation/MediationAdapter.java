// Stand-in for the host ad SDK's MediationAdapter: a plug-in part that registers its adapters.
package com.millennialmedia.clientmediation;

public abstract class MediationAdapter {
    public abstract void register();
}
