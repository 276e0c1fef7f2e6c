/*
 * Posts search queries through Retrofit with Gson conversion and hands the decoded SearchResult to
 * one listener. A shared instance is built on first use, and its constructor creates the POST
 * service that request enqueues calls on. Replies reach listner.onResutReady only when a body
 * arrived and carries a URL; every other outcome, network failure included, goes to onError.
 */
package best.all.video.downloader.api;

import android.util.Log;

import best.all.video.downloader.api.data.SearchResult;
import best.all.video.downloader.api.listners.ResultListner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SearchApi {

    public static final String ENDPOINT = "http://api.example/" ;
    public static final int limit = 25;
    public static final int page = 0;
    public static final String client_id = "";


    /**
     * Lazily created by getInstance; the constructor also stores itself here, so any new SearchApi
     * replaces the shared one.
     */
    static SearchApi instance = null;

    FbService mWebService;
    FbServicePost mWebServicePost;

    public static SearchApi getInstance(){
        if (instance == null) instance = new SearchApi();

        return instance;
    }

    public SearchApi() {
        Gson gson = new GsonBuilder()
                .create();

        // Relative paths in the service interfaces are resolved against ENDPOINT.
        Retrofit restAdapter = new Retrofit.Builder()
                .baseUrl(ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Log.d("MyError", "restAdapter");
        mWebServicePost = restAdapter.create(FbServicePost.class);

           instance = this;
    }

    public interface FbService {
        @GET("search/?")
        Call<String> getData(@Query("query") String query);
    }
    public interface FbServicePost {
        @POST("search")
        Call<SearchResult> getData(@Query("query") String query);
    }

    /**
     * Single listener; setting another replaces it, and it must be set before a reply arrives
     * because the callbacks call it directly.
     */
    private ResultListner listner;

    public  void setOnResultListener(ResultListner listner) {
        this.listner = listner;
    }

    public void request(String query) {

        // enqueue returns at once; Retrofit runs the callbacks later, on the main thread on
        // Android.
        mWebServicePost.getData(query).enqueue(new Callback<SearchResult>() {
            @Override
            public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {


                Log.d("TEST_DEBUG", " onResponse ");

                call.request().body();
                SearchResult result = response.body();

                // an unsuccessful HTTP response carries no parsed body
                if (result == null) {
                    listner.onError();
                    return;
                }

                Log.d("TEST_DEBUG", " json " + call.request().body().toString());
                Log.d("TEST_DEBUG", " json " + response.body().toString());

                Log.d("TEST_DEBUG", " json " + result.getUrl());
                Log.d("TEST_DEBUG", " onResponse " +  result.getUrl());

                // A body that parsed but lacks a URL is reported as an error too.
                if(result.getUrl() == null) {
                    listner.onError();
                } else {
                    listner.onResutReady(result);
                }
            }

            @Override
            public void onFailure(Call<SearchResult> call, Throwable t) {
                Log.d("TEST_DEBUG", " onFailure ");
                call.request().body();
                Log.d("TEST_DEBUG", " onFailure " + call.request().toString());
                Log.d("TEST_DEBUG", " onFailure " + call.toString());
                Log.d("TEST_DEBUG", " onFailure " + call.request().body().toString());
                Log.d("TEST_DEBUG", " onFailure " + t.getMessage());

                // Exceptions thrown by the listener are swallowed here, unlike in onResponse.
                try {
                    listner.onError();
                } catch (Exception e) {}
                Log.d("TEST_DEBUG", " onFailure ");

            }
        });

    }

}
