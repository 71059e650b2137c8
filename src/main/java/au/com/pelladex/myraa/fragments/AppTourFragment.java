/*
 * Shows one page of the app tour, with a heading, body and info text and an optional icon.
 * newInstance puts the page into the fragment's arguments, onCreate reads it back, and
 * onCreateView fills the bound views from it.
 */
package au.com.pelladex.myraa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.viewmodels.TutorialPage;

import butterknife.ButterKnife;

public class AppTourFragment extends Fragment {
    private static final String ARG_PAGE = "page";

    // Bound by AppTourFragment$$ViewBinder
    TextView bodyTextView;

    ImageView iconImageView;

    TextView heading;

    TextView infoTextView;

    private TutorialPage tutorialPage;

    /**
     * Keeping the page in arguments lets it survive the framework recreating the fragment;
     * putSerializable requires TutorialPage to be Serializable.
     */
    public static AppTourFragment newInstance(TutorialPage tutorialPage) {
        AppTourFragment fragment = new AppTourFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, tutorialPage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework rebuilds fragments through this constructor, which is why the page travels in
     * the arguments instead.
     */
    public AppTourFragment() {
        //Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tutorialPage = (TutorialPage) getArguments().getSerializable(ARG_PAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_app_tour, container, false);
        ButterKnife.bind(this, view);

        // tutorialPage is set only when the fragment came from newInstance, so these calls rely on
        // that.
        bodyTextView.setText(tutorialPage.getBody());
        heading.setText(tutorialPage.getTitle());
        infoTextView.setText(tutorialPage.getInfo());

        String icon = tutorialPage.getIcon();
        // A null icon leaves the image view as the layout defines it. A valid URL is loaded
        // remotely, scaled and centre-cropped to the view; any other string is taken as the name
        // of a drawable in this app's package.
        if(icon != null) {
            if(URLUtil.isValidUrl(icon)) {
                MyRAAUtils.picassoInstance(getContext()).load(icon).fit().centerCrop().into(iconImageView);
            } else {
                iconImageView.setImageResource(getResources().getIdentifier(icon, "drawable", getContext().getPackageName()));
            }
        }
        return view;
    }
}
