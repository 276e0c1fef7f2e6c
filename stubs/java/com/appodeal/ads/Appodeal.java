/*
 * Stand-in for the Appodeal ad service, which is not served: it keeps what the app hands it, tells
 * the interstitial callbacks that an interstitial has loaded once it is initialised for them, and
 * records what it is asked to show. It shows no ad.
 */
package com.appodeal.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {

    /** The ad type that AdsAppodeal shows as an interstitial. */
    public static final int INTERSTITIAL = 3;

    public static String appKey;
    public static int adTypes;
    public static int bannerViewId;
    public static InterstitialCallbacks interstitialCallbacks;
    /** The ad types that show was called with, oldest first. */
    public static final List<Integer> shown = new ArrayList<>();
    /** The activity that show was last called with. */
    public static Activity shownOn;

    public static void disableLocationPermissionCheck() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        Appodeal.appKey = appKey;
        Appodeal.adTypes = adTypes;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
        if ((adTypes & INTERSTITIAL) == INTERSTITIAL) callbacks.onInterstitialLoaded(false);
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    public static boolean show(Activity activity, int adTypes) {
        shown.add(adTypes);
        shownOn = activity;
        return true;
    }

    public static void onResume(Activity activity, int adTypes) {
    }
}
