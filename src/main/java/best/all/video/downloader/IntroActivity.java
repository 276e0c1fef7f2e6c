/*
 * Three-slide onboarding screen built on the AppIntro library. onCreate fills each SliderPage with
 * title, description and image resources plus shared colors, styles the arrow, Done text,
 * indicator and bar, then adds the slides in display order. The Skip button is hidden, so the
 * library's Done button is the exit this class handles: onDonePressed stores a flag in the PREFS
 * file named by Constants and finishes the activity.
 */
package best.all.video.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

public class IntroActivity extends AppIntro {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three slides share the same background and text colors; only the string and drawable
        // resources differ.
        SliderPage sp1 = new SliderPage();
        sp1.setBgColor(Color.parseColor("#FFFFFF"));
        sp1.setDescription(getString(R.string.intro1_info));
        sp1.setTitle(getString(R.string.step1));
        sp1.setImageDrawable(R.drawable.intro1);
        sp1.setDescColor(Color.parseColor("#333333"));
        sp1.setTitleColor(Color.parseColor("#333333"));

        SliderPage sp2 = new SliderPage();
        sp2.setBgColor(Color.parseColor("#FFFFFF"));
        sp2.setDescription(getString(R.string.intro2_info));
        sp2.setTitle(getString(R.string.step2));
        sp2.setImageDrawable(R.drawable.intro2);
        sp2.setDescColor(Color.parseColor("#333333"));
        sp2.setTitleColor(Color.parseColor("#333333"));

        SliderPage sp3 = new SliderPage();
        sp3.setBgColor(Color.parseColor("#FFFFFF"));
        sp3.setDescription(getString(R.string.intro3_info));
        sp3.setTitle(getString(R.string.step3));
        sp3.setImageDrawable(R.drawable.intro3);
        sp3.setDescColor(Color.parseColor("#333333"));
        sp3.setTitleColor(Color.parseColor("#333333"));

        setNextArrowColor(Color.parseColor("#333333"));
        setColorDoneText(Color.parseColor("#333333"));
        // First argument colors the current page's indicator, second the others.
        setIndicatorColor(Color.parseColor("#791357"), Color.parseColor("#333333"));
        setBarColor(Color.parseColor("#f9f9f9"));

        addSlide(AppIntroFragment.newInstance(sp1));
        addSlide(AppIntroFragment.newInstance(sp2));
        addSlide(AppIntroFragment.newInstance(sp3));
        // With Skip hidden, onSkipPressed is left empty and users reach Done by paging to the last
        // slide.
        showSkipButton(false);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        SharedPreferences settings  = getSharedPreferences(Constants.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor    editor = settings.edit();
        // Stores false under key AppIntro in the same PREFS file other code can open through
        // Constants.MyPREFERENCES.
        editor.putBoolean("AppIntro", false);
        // commit writes synchronously, so the flag is saved before finish closes the activity.
        editor.commit();
        finish();
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {

    }
}
