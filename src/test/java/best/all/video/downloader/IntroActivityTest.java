/*
 * Checks the intro screen: it runs under the App application and has three slides, the first
 * titled with the step1 string. Done on the last page stores false for AppIntro, so MainActivity
 * stops opening the intro, and then finishes the activity.
 */
package best.all.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void showsThreeSlidesAndDoneSavesTheFlag() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        assertTrue(intro.getApplication() instanceof App);
        assertEquals(3, intro.getSlides().size());
        TextView title = (TextView) intro.findViewById(com.github.paolorotolo.appintro.R.id.title);
        assertEquals(intro.getString(R.string.step1), title.getText().toString());

        // Moves to the last of the three slides before tapping Done.
        intro.getPager().setCurrentItem(2);
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();

        // Read with default true, so the check fails if nothing was written.
        assertFalse(intro.getSharedPreferences(Constants.MyPREFERENCES, Context.MODE_PRIVATE)
                .getBoolean("AppIntro", true));
        assertTrue(intro.isFinishing());
    }
}
