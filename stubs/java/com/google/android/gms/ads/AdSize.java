// Stand-in for the ad SDK's banner size: an adaptive size of the given width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;

    AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Keeps only the width, while the SDK also picks a height.
        return new AdSize(width);
    }
}
