// Stand-in for the Google Mobile Ads request (stubs/): carries nothing, as no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
