/*
 * Runs the main screen: it picks its theme, opens the intro on a first start, shows a banner, and
 * looks up video addresses from two sources. A typed link goes to SearchApi, which answers through
 * onResutReady or onError. HTML that page script in the WebView sends to onVSI goes to Remote,
 * which answers through processFinish or onFailure. Every answer ends in processFinish, whose OK
 * button hands the address to download and the system DownloadManager. The ads field is set in
 * onCreate and used again in onResume.
 */
package best.all.video.downloader;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import java.io.File;

import best.all.video.downloader.ads.AdsAppodeal;
import best.all.video.downloader.api.Remote;
import best.all.video.downloader.api.SearchApi;
import best.all.video.downloader.api.data.SearchResult;
import best.all.video.downloader.api.listners.AsyncResponse;
import best.all.video.downloader.api.listners.ResultListner;
import best.all.video.downloader.dialog.CustomDialog;

/**
 * Launcher: shows the intro on the first start, looks up the link typed in and the Facebook
 * stories played in the WebView, and offers each video found for download.
 */
public class MainActivity extends AppCompatActivity implements ResultListner, AsyncResponse {

    /**
     * The first page the WebView opens; the tests compare the WebView's first loaded URL to it.
     */
    public static final String FACEBOOK = "https://m.facebook.com/";

    AdsAppodeal ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setTheme and super.onCreate so the views are inflated with the theme
        // Methods derives from Constant.color; a red Constant.color gives a red colorPrimary.
        new Methods().setColorTheme();
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The flag defaults to true, so the intro opens on every start until the intro's Done
        // button stores false; this activity still finishes its own setup underneath.
        if (getSharedPreferences(Constants.MyPREFERENCES, MODE_PRIVATE).getBoolean("AppIntro", true)) {
            startActivity(new Intent(this, IntroActivity.class));
        }

        ads = AdsAppodeal.init(this);
        ads.setBunner(R.id.banner);
        ads.showBottomBunner();

        final EditText link = (EditText) findViewById(R.id.link);
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchApi searchApi = SearchApi.getInstance();
                // The listener is set again on each click, just before the request, so the answer
                // reaches this activity.
                searchApi.setOnResultListener(MainActivity.this);
                searchApi.request(link.getText().toString());
            }
        });

        WebView webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script can call this activity's @JavascriptInterface methods, such as onVSI, under
        // the name ALLDownloader.
        webView.addJavascriptInterface(this, "ALLDownloader");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page load, so codeFb.url() is loaded again after each
                // navigation.
                view.loadUrl(codeFb.url());
            }
        });
        webView.loadUrl(FACEBOOK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ads was set in onCreate, which always runs before onResume.
        ads.reloadBunner(this);
    }

    /**
     * Called by codeFb's script with the HTML of the story whose video started playing.
     */
    @JavascriptInterface
    public void onVSI(String html, String a, String b) {
        // Only the HTML is sent; Remote posts it as the query form field and answers through
        // processFinish or onFailure.
        new Remote(this).execute(html);
    }

    // SearchApi may answer off the main thread, so the dialog is opened on it.
    @Override
    public void onResutReady(final SearchResult results) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getUrl() is null when the reply had no url, for example {}, and null leads to
                // the no-video dialog.
                processFinish(results.getUrl());
            }
        });
    }

    @Override
    public void onError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processFinish(null);
            }
        });
    }

    @Override
    public void onFailure() {
        // No runOnUiThread here: the tests show Remote reports onFailure on the main thread.
        Log.d("MainActivity", "Remote failed");
        processFinish(null);
    }

    /**
     * Every lookup ends here: a found address opens the download dialog, null the error dialog.
     */
    @Override
    public void processFinish(final String url) {
        // Asked on every answer; whether an interstitial actually shows is left to AdsAppodeal,
        // and two answers in a row record only one.
        AdsAppodeal.showInterstitial(this);
        final CustomDialog dialog = new CustomDialog();
        if (url == null) {
            dialog.set_description(getString(R.string.no_video));
            dialog.hideCancel(true);
        } else {
            dialog.set_description(url);
            dialog.setOkBtn(getString(R.string.download));
            dialog.set_ok_listner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // url is the final parameter captured here; the download is queued before the
                    // dialog closes.
                    download(url);
                    dialog.dismiss();
                }
            });
        }
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    void download(String url) {
        Uri uri = Uri.parse(url);
        File folder = new File(Environment.getExternalStorageDirectory(), Constants.FOLDER_NAME);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationUri(Uri.fromFile(new File(folder, uri.getLastPathSegment())));
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }
}
