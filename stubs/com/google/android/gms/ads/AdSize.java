/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. The ad service is not
 * rebuilt: no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdSize {

    private final int height;

    /**
     * Width is ignored here; the SDK's AdSize keeps it.
     */
    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
