/*
 * Receives SearchApi outcomes: a result with a URL, or an error.
 */
package best.all.video.downloader.api.listners;

import best.all.video.downloader.api.data.SearchResult;

public  interface ResultListner {
    public void onResutReady(SearchResult results);
    public void onError();
}
