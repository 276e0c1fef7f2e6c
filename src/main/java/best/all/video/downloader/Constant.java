/*
 * Mutable static state shared app-wide; Methods.setColorTheme reads color and writes theme.
 */
package best.all.video.downloader;

import android.graphics.Color;

class Constant {
    public static int nav_clicked = 0;
    public static Boolean isNavClicked = false;
    public static Boolean isToggle = true;
    public static int color = Color.WHITE;

    /**
     * Starts as AppTheme, the same style setColorTheme picks for any unmatched color.
     */
    public static int theme = R.style.AppTheme;
}
