/*
 * Turns the color in Constant.color into a theme style resource stored in Constant.theme.
 * Constant.color has to be set before setColorTheme runs, and Constant.theme reflects that color
 * only after the call.
 */
package best.all.video.downloader;

import android.graphics.Color;

class Methods {
    /**
     * Returns nothing and applies no theme itself; its only effect is the write to Constant.theme.
     */
    public void setColorTheme() {
        // Matches the raw int exactly, so a color differing in any channel or alpha from a case
        // value falls to default.
        switch (Constant.color)
        {
            // Color.BLACK is a compile-time constant, so it can sit as a case label beside the
            // literal ints; Color.BLACK selects AppTheme_black.
            case Color.BLACK :
                Constant.theme = R.style.AppTheme_black;
                break;
            // Each literal is compared as a packed color int; the style on the next line is its
            // only label here.
            case -12627531 :
                Constant.theme = R.style.AppTheme_blue;
                break;
            case -5317 :
                Constant.theme = R.style.AppTheme_yellow;
                break;
            case -16728876 :
                Constant.theme = R.style.AppTheme_cyan;
                break;
            case -16738680 :
                Constant.theme = R.style.AppTheme_teal;
                break;
            case -16537100 :
                Constant.theme = R.style.AppTheme_skyblue;
                break;
            case -16121 :
                Constant.theme = R.style.AppTheme_amber;
                break;
            case -3285959 :
                Constant.theme = R.style.AppTheme_lime;
                break;
            case -43230 :
                Constant.theme = R.style.AppTheme_dorange;
                break;
            case -26624 :
                Constant.theme = R.style.AppTheme_orange;
                break;
            case -6381922 :
                Constant.theme = R.style.AppTheme_grey;
                break;
            case -10011977 :
                Constant.theme = R.style.AppTheme_violet;
                break;
            case -10453621 :
                Constant.theme = R.style.AppTheme_gray;
                break;
            case -11751600 :
                Constant.theme = R.style.AppTheme_green;
                break;
            case -7617718 :
                Constant.theme = R.style.AppTheme_lgreen;
                break;
            case -769226 :
                Constant.theme = R.style.AppTheme_red;
                break;
            case -1499549 :
                Constant.theme = R.style.AppTheme_pink;
                break;
            case -6543440 :
                Constant.theme = R.style.AppTheme_darpink;
                break;
            case -8825528 :
                Constant.theme = R.style.AppTheme_brown;
                break;
            case -14575885 :
                Constant.theme = R.style.AppTheme_bluee;
                break;
            // Unlisted colors land here, including the starting Constant.color of Color.WHITE,
            // which is -1 and equals no case.
            default:
                Constant.theme = R.style.AppTheme;
                break;
        }
    }
}
