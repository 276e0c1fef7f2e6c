/*
 * Stand-in for the Appodeal ad service's interstitial listener (the service is not served): the
 * callbacks that AdsAppodeal implements.
 */
package com.appodeal.ads;

public interface InterstitialCallbacks {

    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
