// Stand-in for the host ad SDK's MMSDK: records the mediated ad adapters that the plug-ins register
// and holds the app's UserData.
package com.millennialmedia;

import java.util.HashMap;
import java.util.Map;

public class MMSDK {
    private static final Map<String, Class<?>> mediatedAdAdapters = new HashMap<>();
    private static UserData userData;

    public static void registerMediatedAdAdapter(String key, Class<?> adKind, Class<?> adapterClass) {
        mediatedAdAdapters.put(key + "/" + adKind.getName(), adapterClass);
    }

    /**
     * The host's look-up: the adapter class registered for the key and ad kind, or null.
     */
    public static Class<?> getMediatedAdAdapter(String key, Class<?> adKind) {
        return mediatedAdAdapters.get(key + "/" + adKind.getName());
    }

    public static UserData getUserData() {
        return userData;
    }

    public static void setUserData(UserData userData) {
        MMSDK.userData = userData;
    }
}
