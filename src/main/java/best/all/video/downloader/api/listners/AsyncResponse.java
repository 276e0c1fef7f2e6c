package best.all.video.downloader.api.listners;

/**
 * Outcome of Remote, on the main thread: processFinish with the address, or onFailure.
 */
public interface AsyncResponse {

        void processFinish(String output);
        void onFailure() ;

}
