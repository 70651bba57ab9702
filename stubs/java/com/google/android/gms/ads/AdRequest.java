// Stand-in for the ad SDK's request: it only carries the extras it was built with.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    final HashMap<Class<?>, Bundle> extras;

    AdRequest(HashMap<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    public static class Builder {
        private final HashMap<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            extras.put(adapter, bundle);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
