/*
 * Stand-in for AppIntro's AppIntroFragment, which in AppIntro 4.1.0 (the newest version served) has
 * no newInstance(SliderPage). The build leaves the library's own AppIntroFragment out; this one
 * hands a SliderPage to the library's AppIntroBaseFragment through its argument Bundle.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;

import com.github.paolorotolo.appintro.model.SliderPage;

public final class AppIntroFragment extends AppIntroBaseFragment {

    public static AppIntroFragment newInstance(SliderPage sliderPage) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, sliderPage.getTitle());
        args.putString(ARG_DESC, sliderPage.getDescription());
        args.putInt(ARG_DRAWABLE, sliderPage.getImageDrawable());
        args.putInt(ARG_BG_COLOR, sliderPage.getBgColor());
        args.putInt(ARG_TITLE_COLOR, sliderPage.getTitleColor());
        args.putInt(ARG_DESC_COLOR, sliderPage.getDescColor());

        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_intro;
    }
}
