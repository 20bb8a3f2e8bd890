// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves.
// Only the members this project calls; see README.md.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
