/*
 * Shows a paged tour built from tutorial pages read from remote config, with skip, back, next and
 * done buttons around a ViewPager. `onCreate` binds the views and injects session and config. It
 * then either installs the pager adapter, the indicator's page count and a page listener that
 * switches button state, or finishes at once when no tutorial data is returned. The adapter builds
 * one AppTourFragment per tutorial page when it is constructed, so `tutorialPages` must be set
 * before the adapter is created. Skip and Done both record the tour as completed in the session
 * and close the activity.
 */
package au.com.pelladex.myraa.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.fragments.AppTourFragment;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;
import au.com.pelladex.myraa.utils.activityExt.ActivityExtKt;
import au.com.pelladex.myraa.viewmodels.TutorialPage;
import au.com.pelladex.myraa.viewmodels.TutorialPages;
import au.com.pelladex.myraa.views.PageIndicator;

import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

import javax.inject.Inject;

public class AppTourActivity extends MyRAABaseActivity {

    /**
     * These view fields are filled by the generated view binder during `ButterKnife.bind` and
     * nulled again by its `unbind`.
     */
    ViewPager pager;
    ImageView backgroundImage;
    PageIndicator pageIndicator;
    Button skipButton;
    Button backButton;
    Button nextButton;
    Button doneButton;

    @Inject
    Session session;
    @Inject
    FirebaseRemoteConfig config;

    TutorialPages tutorialPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tour);
        ButterKnife.bind(this);
        ActivityExtKt.setStatusBarTint(this, ResourcesCompat.getColor(getResources(), R.color.brand_yellow, null), true);

        // Injection must happen before the next line, which reads the injected config.
        applicationComponent().inject(this);
        tutorialPages = MyRAARemoteConfig.tutorialPages(config);

        if (tutorialPages != null) {
            // Without a cancel label the skip button keeps the text from the layout.
            if (tutorialPages.getCancelButton() != null) {
                skipButton.setText(tutorialPages.getCancelButton());
            }
            pager.setAdapter(new AppTourPagerAdapter());
            // The indicator count comes from the adapter just set, which equals the number of
            // tutorial pages.
            pageIndicator.setNumPages(pager.getAdapter().getCount());
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Runs on every scroll step with the current left page's position, so button
                    // state changes while the user drags. With three pages, position 0 hides Back
                    // and shows the start label. Position 2, which is count - 1, hides Skip, makes
                    // Next invisible and shows Done.
                    backButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    nextButton.setText((position == 0 ? R.string.app_tour_start_button : R.string.app_tour_next_button));
                    if (position == pager.getAdapter().getCount() - 1) {
                        skipButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.INVISIBLE);
                        doneButton.setVisibility(View.VISIBLE);
                    } else {
                        skipButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        doneButton.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the indicator follows page selection; button state is driven by
                    // `onPageScrolled` above.
                    pageIndicator.setSelectedPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {
            // We can't show the app tour without tutorial page data
            finish();
        }
    }

    /**
     * Needs `tutorialPages` to be non-null; it is called only from the adapter constructor, which
     * runs only after the null check in `onCreate`.
     */
    private ArrayList<AppTourFragment> pages() {
        ArrayList<AppTourFragment> appTourPages = new ArrayList<>();

        for (TutorialPage page : tutorialPages.getTutorialPages()) {
            appTourPages.add(AppTourFragment.newInstance(page));
        }

        return appTourPages;
    }

    public void onAppTourDismissed(boolean completed) {
        // The show-tour flag is stored as the inverse of `completed`, and both Skip and Done pass
        // true, so either one marks the tour as not to be shown again.
        session.setShowTour(!completed);
        dismiss();
    }

    public void onSkipButtonClick(View view) {
        onAppTourDismissed(true);
    }

    public void onDoneButtonPressed(View view) {
        onAppTourDismissed(true);
    }

    public void onNextButtonPressed(View view) {
        // Advances one page with animation; on the last page this does nothing, and the Next
        // button is invisible there anyway.
        if (pager.getCurrentItem() < pager.getAdapter().getCount()-1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    public void onBackButtonPressed(View view) {
        // On the first page this stays put; Back is also invisible there.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }

    private void dismiss() {
        finish();
    }

    private class AppTourPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds the fragments built once at construction; `getItem` and `getCount` both read this
         * list.
         */
        ArrayList<AppTourFragment> pages = new ArrayList<>();

        public AppTourPagerAdapter() {
            super(getSupportFragmentManager());
            // `pages()` here resolves to the enclosing activity's method, because the inner class
            // only has a field named `pages`, not a method.
            this.pages.addAll(pages());
        }


        @Override
        public Fragment getItem(int position) {
            if ((position < 0) || (position > pages.size())) {
                throw new IndexOutOfBoundsException("Index out of bounds at position " + position);
            }
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // The count stays fixed after construction, since the list is only filled in the
            // constructor.
            return pages.size();
        }

    }

}
