/*
 * Robolectric tests of the main screen, from launch to download. Lookups are answered from a
 * MockWebServer queue, one enqueued reply per request, and each test waits with awaitDialog. That
 * method idles the main looper, so background answers and fragment transactions get to run. answer
 * and search wrap that wait and close each dialog, so the next lookup's dialog, under the same
 * tag, can be found. Constant.color is static and shared with other tests, so it is reset after
 * each test.
 */
package best.all.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import best.all.video.downloader.api.Remote;
import best.all.video.downloader.api.listners.AsyncResponse;

import com.appodeal.ads.Appodeal;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The app's fixed api.example host is reached through a local server set as the JVM's HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The address every canned reply carries; its last path segment, clip.mp4, names the
     * downloaded file.
     */
    static final String VIDEO = "http://cdn.example/videos/clip.mp4";

    /**
     * JUnit makes one instance per test method, so each test gets a fresh server.
     */
    MockWebServer server = new MockWebServer();

    @Before
    public void proxyToServer() throws Exception {
        server.start();
        // The proxy is JVM-wide, so it is cleared after each test; otherwise later code would
        // still route through a stopped server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
        // Constant.color is static, so a colour set by one test would otherwise pick the theme of
        // later ones.
        Constant.color = Color.WHITE;
    }

    /** Starts the app the way its launcher does. */
    static MainActivity start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the launcher entry stops pointing at MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Waits for the answer of a lookup and returns its dialog. */
    static DialogFragment awaitDialog(MainActivity activity) throws Exception {
        // Up to 500 tries 20 ms apart, about ten seconds, before giving up.
        for (int i = 0; i < 500; i++) {
            // Runs what was posted to the main thread, such as runOnUiThread answers and the
            // dialog's show transaction.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            // A view is required so callers can read the dialog's widgets right away.
            if (dialog != null && dialog.getView() != null) return dialog;
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog");
    }

    /** The description of the next dialog, which is then closed. */
    static String answer(MainActivity activity) throws Exception {
        DialogFragment dialog = awaitDialog(activity);
        String description = ((TextView) dialog.getView().findViewById(R.id.description)).getText().toString();
        // Dismissing and idling removes the dialog, so the next awaitDialog can't return this one
        // under the reused tag.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return description;
    }

    static String search(MainActivity activity, String link) throws Exception {
        ((EditText) activity.findViewById(R.id.link)).setText(link);
        activity.findViewById(R.id.search).performClick();
        return answer(activity);
    }

    @Test
    public void firstStartOpensTheIntroAndLaterStartsDoNot() {
        MainActivity first = start();
        // Preferences start empty in each Robolectric test, so the AppIntro flag reads as true and
        // the intro starts.
        assertEquals(IntroActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        first.getSharedPreferences(Constants.MyPREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean("AppIntro", false).commit();
        // With the flag false, a second start launches nothing.
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void colourGivesMainActivityItsTheme() {
        Constant.color = Color.parseColor("#F44336");
        TypedValue colorPrimary = new TypedValue();
        // onCreate applies the theme chosen from Constant.color, so the red set above is the
        // resolved colorPrimary.
        start().getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, colorPrimary, true);
        assertEquals(Color.parseColor("#F44336"), colorPrimary.data);
    }

    @Test
    public void linkLookupShowsTheFoundAddress() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"url\":\"" + VIDEO + "\"}"));
        // The space in the link checks that it is encoded and then decoded back intact.
        assertEquals(VIDEO, search(start(), "http://videos.example/watch?v=1 2"));

        RecordedRequest request = server.takeRequest();
        // Through a proxy the request line carries the absolute URL, so its second word is the
        // full address with its query.
        HttpUrl url = HttpUrl.get(request.getRequestLine().split(" ")[1]);
        assertEquals("POST", request.getMethod());
        // Dropping the query leaves the fixed search endpoint.
        assertEquals("http://api.example/search", url.newBuilder().query(null).build().toString());
        assertEquals("http://videos.example/watch?v=1 2", url.queryParameter("query"));
    }

    @Test
    public void lookupWithoutAddressOrServerShowsTheErrorDialog() throws Exception {
        MainActivity activity = start();
        String noVideo = activity.getString(R.string.no_video);
        // Three lookups fail in different ways: a reply without url, an HTTP 500, and no server at
        // all after shutdown; each ends in the no-video dialog.
        server.enqueue(new MockResponse().setBody("{}"));
        assertEquals(noVideo, search(activity, "http://videos.example/none"));
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(noVideo, search(activity, "http://videos.example/none"));
        server.shutdown();
        assertEquals(noVideo, search(activity, "http://videos.example/none"));

        // Called directly, the null case hides the Cancel button.
        activity.processFinish(null);
        assertEquals(View.GONE, awaitDialog(activity).getView().findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void playedStoryIsLookedUpThroughRemote() throws Exception {
        MainActivity activity = start();
        WebView webView = (WebView) activity.findViewById(R.id.web);
        ShadowWebView web = shadowOf(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(MainActivity.FACEBOOK, web.getLastLoadedUrl());
        // Robolectric loads no pages, so the client's callback is fired by hand.
        web.getWebViewClient().onPageFinished(webView, MainActivity.FACEBOOK);
        assertEquals(codeFb.url(), web.getLastLoadedUrl());

        // The ampersand and quotes check that the HTML survives form encoding.
        String story = "<video src=\"" + VIDEO + "\"></video> & more";
        MainActivity bridge = (MainActivity) web.getJavascriptInterface("ALLDownloader");
        server.enqueue(new MockResponse().setBody("{\"url\":\"" + VIDEO + "\"}"));
        bridge.onVSI(story, "", "");
        assertEquals(VIDEO, answer(activity));
        String body = server.takeRequest().getBody().readUtf8();
        // The body is form-encoded; prefixing a dummy URL lets HttpUrl decode it as a query
        // string.
        assertEquals(story, HttpUrl.get("http://x/?" + body).queryParameter("query"));

        server.enqueue(new MockResponse().setBody("{}"));
        bridge.onVSI(story, "", "");
        assertEquals(activity.getString(R.string.no_video), answer(activity));

        // A failed lookup is reported once, as onFailure on the main thread.
        final List<String> calls = new ArrayList<>();
        server.enqueue(new MockResponse().setBody("{}"));
        Remote remote = new Remote(new AsyncResponse() {
            public void processFinish(String output) { calls.add("processFinish"); }
            public void onFailure() { calls.add("onFailure on main " + (Looper.myLooper() == Looper.getMainLooper())); }
        });
        remote.execute(story);
        // Idling lets the task's main-thread callback run; the loop ends once the task reports
        // FINISHED.
        while (remote.getStatus() != AsyncTask.Status.FINISHED) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("onFailure on main true"), calls);
    }

    @Test
    public void okDownloadsIntoTheFolderAndCancelDoesNot() throws Exception {
        MainActivity activity = start();
        // Calls processFinish directly, so no server reply is needed.
        activity.processFinish(VIDEO);
        View dialog = awaitDialog(activity).getView();
        assertEquals(activity.getString(R.string.download), ((TextView) dialog.findViewById(R.id.ok)).getText());
        dialog.findViewById(R.id.ok).performClick();
        activity.processFinish(VIDEO);
        // The second dialog is cancelled, and its Cancel must queue nothing.
        awaitDialog(activity).getView().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // One request in all: OK queued one and Cancel none.
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(VIDEO, shadowOf(request).getUri().toString());
        // The destination is the external storage folder plus the URL's last segment.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Constants.FOLDER_NAME + "clip.mp4"),
                new File(shadowOf(request).getDestination().getPath()));
    }

    @Test
    public void interstitialIsShownOnceWithinTheGap() throws Exception {
        // A first activity is built and destroyed before the record is cleared, so the checks
        // below see only the calls made for the second start.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        Appodeal.shown.clear();
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.appodeal), Appodeal.appKey);
        assertEquals(R.id.banner, Appodeal.bannerViewId);
        // The first show call after start carries ad type 8 and, per the next check, was made with
        // this activity.
        assertEquals(8, (int) Appodeal.shown.get(0));

        assertSame(activity, Appodeal.shownOn);

        activity.processFinish(VIDEO);
        activity.processFinish(VIDEO);
        assertSame(activity, Appodeal.shownOn);
        // Two answers in a row record the interstitial type only once in the whole list.
        assertEquals(1, java.util.Collections.frequency(Appodeal.shown, Appodeal.INTERSTITIAL));
    }
}
