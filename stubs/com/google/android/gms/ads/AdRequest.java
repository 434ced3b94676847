// Stand-in for the ads SDK's AdRequest, which no registry here serves: a plain request; no ad is served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
