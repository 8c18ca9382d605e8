// Stand-in for the ad SDK's AdRequest: an empty request, since there is no ad server to ask.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load reports when no ad can be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
