/*
 * Holds the download folder path and the preferences file name IntroActivity writes to.
 */
package best.all.video.downloader;

class Constants {
    public static final String FOLDER_NAME = "/FBDownloader/";
    public static String MyPREFERENCES = "PREFS";
}
