package best.all.video.downloader.api.listners;

/**
 * Outcome of Remote. On failure, onFailure comes first, then processFinish with null.
 */
public interface AsyncResponse {

        void processFinish(String output);
        void onFailure() ;

}
