// Stand-in for Google Mobile Ads' ad request: the ad service is not rebuilt, so it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Offers only build(); the real builder also sets request options.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
