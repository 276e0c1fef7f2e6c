/*
 * Prints the screens a launch shows: the intro when MainActivity started it, then the main screen,
 * and, given a link, the lookup's dialog. print walks the view tree depth first from the decor
 * view. It prints each visible TextView's text or, if that is empty, its hint in brackets.
 */
package best.all.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does, with Robolectric as the host, and prints what each screen
 * shows. Left out of the test run: `mvn -B test -Dtest=StartApp`, with -Dlink=<address> to type a
 * link and tap Search.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = MainActivityTest.start();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The intro is built from the intent MainActivity recorded, since Robolectric does not
        // start it by itself.
        if (started != null && IntroActivity.class.getName().equals(started.getComponent().getClassName())) {
            print(Robolectric.buildActivity(IntroActivity.class, started).setup().get());
        }
        print(main);
        String link = System.getProperty("link");
        if (link != null) {
            ((EditText) main.findViewById(R.id.link)).setText(link);
            main.findViewById(R.id.search).performClick();
            // Waits the same way as the tests, up to about ten seconds.
            print(MainActivityTest.awaitDialog(main).getView());
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditTexts are TextViews too, so an empty link field prints its hint.
            if (text.getText().length() > 0) System.out.println(text.getText());
            else if (text.getHint() != null) System.out.println("[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
