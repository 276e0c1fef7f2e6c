/*
 * Application subclass on MultiDexApplication; attachBaseContext only forwards to the superclass.
 */
package best.all.video.downloader;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

public class App extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
