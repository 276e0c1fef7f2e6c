/*
 * Navigation entries, each with a fixed int id equal to its declaration order from 0.
 */
package best.all.video.downloader;

public enum NavItems {

    GALLERY(0),
    FACEBOOK(1),
    INSTAGRAM(2),
    HELP(3);

    public final int id;

    NavItems(int id)
    {
        this.id = id;
    }
}
