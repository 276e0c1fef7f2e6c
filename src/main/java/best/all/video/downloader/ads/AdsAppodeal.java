/*
 * Wraps the Appodeal SDK in one shared object that shows interstitial and banner ads on the
 * activity handed in most recently. The constructor sets up the SDK and registers callbacks that
 * flag when an interstitial has loaded. Interstitials are throttled by a timestamp in seconds kept
 * in the "last_query" shared preferences: isAdstime compares it with the clock and, once enough
 * time has passed, stamps the new time through updateAdstime. The static showInterstitial joins
 * the throttle to the shared instance, whose own showInterstitial shows an ad only after one has
 * loaded.
 */
package best.all.video.downloader.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import best.all.video.downloader.R;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;

public class AdsAppodeal {

    private static AdsAppodeal _instance;
    /**
     * Seconds since the epoch of the last interstitial slot, mirrored from the "ads_timer"
     * preference; 0 when none has been stored.
     */
    public static long ads_timer = 0 ;
    /**
     * Minimum gap in seconds between interstitial slots.
     */
    public static long increase_timer = 60*1 ;
    public static Context context = null;
    Activity activity;
    SharedPreferences settings;

    public AdsAppodeal(Activity activity){
        this.activity = activity;
        // Kept statically as the application context, so it outlives the activity passed in.
        context = activity.getApplicationContext();
      String appKey = activity.getString(R.string.appodeal);

        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(activity,appKey, 7);



        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
                // Called when interstitial was loaded
                Log.d("Appodeal", "onInterstitialLoaded");
                isInterstitial = true;
            }

            @Override
            public void onInterstitialFailedToLoad() {
                // Called when interstitial failed to load
                Log.d("Appodeal", "onInterstitialFailedToLoad");
            }

            @Override
            public void onInterstitialShown() {
                Log.d("Appodeal", "onInterstitialShown");
            }

            @Override
            public void onInterstitialClicked() {
                Log.d("Appodeal", "onInterstitialClicked");
            }

            @Override
            public void onInterstitialClosed() {
                Log.d("Appodeal", "onInterstitialClosed");
            }

            @Override
            public void onInterstitialExpired() {
                // Called when interstitial is expired
            }
        });

    }

    final String PREFS_NAME = "last_query";
    private boolean first_ads_showed = false;
    /**
     * Field initializers run before the constructor body, so this false is set before the
     * callbacks exist and cannot overwrite a load they report later.
     */
    boolean isInterstitial = false;

    /**
     * Ads are shown on the activity from the latest call; the setup from the first call is kept.
     */
    public static AdsAppodeal getInstance(Activity activity) {
         if (_instance == null) _instance = new AdsAppodeal(activity);
         else _instance.activity = activity;
        return _instance;
    }

    public static boolean isAdstime(Activity activity){
        boolean ret = false;

        Long tsLong = System.currentTimeMillis() / 1000;

        SharedPreferences settings = activity.getSharedPreferences("last_query", 0);
        settings.getBoolean("float", false);
        ads_timer = settings.getLong("ads_timer",0);

        // Example: a stored 1000 and a clock of 1061 gives 1061 > 1060, so the result is true and
        // the stamp moves to 1061; at exactly 1060 it stays false. With nothing stored the stamp
        // is 0, so the first check passes.
        if(tsLong > ads_timer + increase_timer){
            ret = true;
            updateAdstime(activity);
        }

        return ret;
    }

    public static void updateAdstime(Activity activity){
        SharedPreferences settings = activity.getSharedPreferences("last_query", 0);
        settings.getBoolean("float", false);
        ads_timer = System.currentTimeMillis() / 1000;
        // commit writes synchronously, so the next isAdstime already reads the new stamp.
        settings.edit().putLong("ads_timer", ads_timer).commit();
    }
    public void showBottomBunner(){
        Appodeal.show(activity, 8);
    }

    /**
     * Returns false whether or not an ad was requested; a passing check stamps the time even when
     * no interstitial has loaded yet.
     */
    public static boolean showInterstitial(Activity activity) {
        if(isAdstime(activity)){
            Log.d("Appodeal", "showInterstitial");
            AdsAppodeal._instance = getInstance(activity);
            _instance.showInterstitial();
        }

        return false;
    }
     public void showInterstitial() {
        if(isInterstitial){
            Log.d("Appodeal", "showInterstitial true");
            Appodeal.show(activity, Appodeal.INTERSTITIAL);
        }
    }

    public void setBunner(int id) {
        Appodeal.setBannerViewId(id);
    }

    public void reloadBunner(Activity activity) {
        Appodeal.onResume(activity, 4);
    }

    public static AdsAppodeal init(Activity activity) {
        return getInstance(activity);
    }
}
