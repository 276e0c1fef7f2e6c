/*
 * Callback that CustomDialog runs on cancel and each time the fragment stops.
 */
package best.all.video.downloader.dialog;

public interface SetOnDialogCancel {

     void onCancel();
}
