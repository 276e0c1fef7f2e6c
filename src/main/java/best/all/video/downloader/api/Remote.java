/*
 * Sends a search query to the remote endpoint as a form-encoded POST body on a background thread
 * and pulls one address out of the JSON reply. doInBackground turns every error, whether network,
 * HTTP or parsing, into a null result, which onPostExecute uses to choose between the two delegate
 * methods.
 */
package best.all.video.downloader.api;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import best.all.video.downloader.api.listners.AsyncResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts the query off the main thread. The "url" field of the JSON reply reaches
 * delegate.processFinish on the main thread; a failure reaches delegate.onFailure there instead.
 */
public class Remote extends AsyncTask<String,Void,String> {
    public static final String ENDPOINT = "http://api.example/search" ;

    static String PREFS_REMOTE = "remote_settings";
    static String PREFS_NAME = "settings";

    /**
     * Shared Gson that reads and writes dates as year-month-day hour:minute:second.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Must be non-null by the time the task finishes, since onPostExecute calls it directly.
     */
    public AsyncResponse delegate = null;

    //Constructor with parameter
    public Remote(AsyncResponse asyncResponse) {
        delegate = asyncResponse;
    }

    @Override
    protected String doInBackground(String... params) {
        BufferedReader reader = null;
        HttpURLConnection urlConn = null;
        String ret_url = null;

        try

        {
            // The address carries an empty query parameter; the real query travels in the request
            // body.
            URL url = new URL(ENDPOINT+"?query=");
            urlConn = (HttpURLConnection) url.openConnection();

            // Gives up after 15 seconds without a connection, or after 10 seconds without data
            // during a read.
            urlConn.setReadTimeout(10000 /* milliseconds */);
            urlConn.setConnectTimeout(15000 /* milliseconds */);
            urlConn.setRequestMethod("POST");
            urlConn.setDoInput(true);
            urlConn.setDoOutput(true);

            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("query", params[0]);
            Log.d("TEST_DEBUG","Remote doInBackground - "+params[0]);

            // Example: params[0] "cat video" gives the body query=cat%20video.
            String query = builder.build().getEncodedQuery();

            OutputStream os = urlConn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(query);
            writer.flush();
            writer.close();
            // The body must be fully written and the stream closed before getInputStream, which
            // waits for the reply.
            os.close();

            reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));

            StringBuffer buffer = new StringBuffer();
            String line;

            // Lines are joined without separators, which JSON parsing tolerates.
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            JSONObject mainObject = new JSONObject(buffer.toString());
             // A reply without a "url" string throws here and ends as a null result like any other
             // failure.
             ret_url = mainObject.getString("url");

        } catch (Exception e) {
            Log.d("TestonCreate","RemoteSettings - Exception  " + e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (final IOException ioe) {
                ioe.printStackTrace();
            }
        }
        return ret_url;
    }

    @Override
    protected void onPostExecute(String result) {
         // Only a failure leaves the result null.
         if (result == null) delegate.onFailure();
         else delegate.processFinish(result);
    }


}
