// Stand-in for the ads SDK's AdListener: the stand-in ad views never load an ad, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
