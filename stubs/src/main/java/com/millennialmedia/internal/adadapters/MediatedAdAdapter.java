// Stand-in for the host ad SDK's MediatedAdAdapter: an adapter that takes the mediation ids.
package com.millennialmedia.internal.adadapters;

public interface MediatedAdAdapter {
    class MediationInfo {
        public final String siteId;
        public final String spaceId;

        public MediationInfo(String siteId, String spaceId) {
            this.siteId = siteId;
            this.spaceId = spaceId;
        }
    }

    void setMediationInfo(MediationInfo mediationInfo);
}
