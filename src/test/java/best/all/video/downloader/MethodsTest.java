/*
 * Checks Methods.setColorTheme: a listed colour, here green, selects its own theme, and an
 * unlisted one, here white, selects the base AppTheme; the colour is reset afterwards because
 * Constant.color is static.
 */
package best.all.video.downloader;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.After;
import org.junit.Test;

public class MethodsTest {

    @After
    public void resetColor() {
        Constant.color = Color.WHITE;
    }

    @Test
    public void listedColourGivesItsThemeAndOthersTheBaseTheme() {
        Constant.color = Color.parseColor("#4CAF50");
        new Methods().setColorTheme();
        assertEquals(R.style.AppTheme_green, Constant.theme);

        Constant.color = Color.WHITE;
        new Methods().setColorTheme();
        assertEquals(R.style.AppTheme, Constant.theme);
    }
}
