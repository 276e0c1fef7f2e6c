package best.all.video.downloader.api.data;

/**
 * The search server's reply, filled by Gson from {"url": ...}. url stays null when the reply has
 * none.
 */
public class SearchResult {

    String url;

    public String getUrl() {
        return url;
    }
}
