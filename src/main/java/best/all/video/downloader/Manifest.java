/*
 * Holds the fully qualified C2D_MESSAGE permission name as a constant.
 */
package best.all.video.downloader;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "best.all.video.downloader.permission.C2D_MESSAGE";
    }
}
