/*
 * Builds the More screen's menu from remote-config items and routes taps on those items to
 * screens, web pages or email. onCreate injects dependencies first. onCreateContentView binds the
 * layout, reads the items from config and fills menuHolder, and onResume subscribes to the
 * logged-in stream so each emission rebuilds the menu, while onPause drops that subscription.
 * Items are matched to icons and actions by comparing their title with localized string resources.
 * Each button's tag holds its index into items so that OnMenuItemClick can find the item again.
 */
package au.com.pelladex.myraa.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.AboutAppActivity;
import au.com.pelladex.myraa.activities.AppTourActivity;
import au.com.pelladex.myraa.activities.ContactUsActivity;
import au.com.pelladex.myraa.activities.MySavingsActivity;
import au.com.pelladex.myraa.activities.NotificationsActivity;
import au.com.pelladex.myraa.activities.WebViewActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.data.Session;
import au.com.pelladex.myraa.modules.ApplicationComponent;
import au.com.pelladex.myraa.network.CustomTabIntentService;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.utils.activityExt.ActivityExtKt;
import au.com.pelladex.myraa.viewmodels.EmailSettings;
import au.com.pelladex.myraa.viewmodels.MenuItem;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;
import javax.inject.Named;

public class MoreFragment extends ToolbarFragment {

    /**
     * Bound in onCreateContentView; setupView empties and refills it, so binding must happen
     * before setupView runs.
     */
    LinearLayout menuHolder;

    @Inject
    FirebaseRemoteConfig config;

    @Inject
    protected FirebaseAnalytics analyticsTracker;

    @Inject
    @Named("membershipDetailsURI")
    Uri membershipDetailsURI;

    @Inject
    @Named("changePasswordURI")
    Uri changePasswordURI;

    @Inject
    Session session;

    @Inject
    @Named("loggedInObservable")
    Observable<Boolean> loggedInObservable;

    @Inject
    NavigationController navigationController;

    @Inject
    CustomTabIntentService customTabIntentService;

    /**
     * Menu entries read from remote config each time the view is created; null means no menu is
     * drawn and taps are ignored. Button tags are indexes into this array.
     */
    private MenuItem[] items;

    /**
     * Holds the logged-in subscription; it is cleared in onResume before resubscribing and again
     * in onPause, so at most one subscription from this class is live at a time.
     */
    CompositeDisposable compositeSubscription = new CompositeDisposable();

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, layout);
        // Items are fetched before setupView so the first build uses the current remote-config
        // values.
        items = MyRAARemoteConfig.moreViewSettings(config);
        setupView();
        return layout;
    }

    private void setupView(){
        // Clearing first makes each rebuild from configureViews replace the previous buttons
        // instead of appending duplicates.
        menuHolder.removeAllViews();
        if(items != null) {
            for(int i = 0; i < items.length; ++i) {
                MenuItem item = items[i];

                String title = item.getTitle();

                if(title != null) {
                    // A "Spacer" title inserts a separator instead of a button; an item with a
                    // null title adds nothing.
                    if("Spacer".equals(title)) {
                        View spacer = LayoutInflater.from(getContext()).inflate(R.layout.inset_separator, null);
                        menuHolder.addView(spacer);
                    }
                    else {
                        ViewGroup menuButton = (ViewGroup) LayoutInflater.from(MoreFragment.this.getContext()).inflate(R.layout.button_menu_icon, null);
                        // The tag is the index in items, not the child position: with items [Log
                        // in, Spacer, About] and Log in hidden, About is child 1 of menuHolder but
                        // is tagged 2, which OnMenuItemClick needs to look it up.
                        menuButton.setTag(i);
                        menuButton.setOnClickListener(this::OnMenuItemClick);

                        TextView textView = menuButton.findViewById(R.id.menuItemLabel);
                        textView.setText(title);

                        ImageView imageView = menuButton.findViewById(R.id.menuItemIcon);
                        // getIcon maps the title to a drawable, and any title it does not
                        // recognise gets the about-app icon.
                        imageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), getIcon(title)));

                        // If loggedIn = null then the item is shown to all users
                        // If loggedIn != null then this item is only shown if the user is in the expected loggedIn state
                        if(item.getLoggedIn() != null) {
                            // Session state is read at build time, so the visible set changes only
                            // when setupView runs again, for example after loggedInObservable
                            // emits.
                            if(session.getIsLoggedIn() == item.getLoggedIn()) {
                                menuHolder.addView(menuButton);
                            }
                        }
                        else {
                            menuHolder.addView(menuButton);
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the title against the localized menu strings in a fixed order and returns the first
     * match's drawable; the final else covers any title without a match, such as a config entry
     * that only carries a URL.
     */
    private @DrawableRes int getIcon(String title) {
        if (title.equals(getString(R.string.more_log_out))) {
            return R.drawable.icon_more_logout;
        } else if (title.equals(getString(R.string.more_my_details))) {
            return R.drawable.icon_more_mydetails;
        } else if (title.equals(getString(R.string.more_my_savings))) {
            return R.drawable.icon_more_mysavings;
        } else if (title.equals(getString(R.string.more_change_password))) {
            return R.drawable.icon_more_about_app;
        } else if (title.equals(getString(R.string.more_log_in))) {
            return R.drawable.icon_more_login;
        } else if (title.equals(getString(R.string.more_notifications))) {
            return R.drawable.icon_more_notifications;
        } else if (title.equals(getString(R.string.more_contact_us))) {
            return R.drawable.icon_more_contactus;
        } else if (title.equals(getString(R.string.more_join_raa))) {
            return R.drawable.icon_more_joinraa;
        } else if (title.equals(getString(R.string.more_terms_and_conditions))) {
            return R.drawable.icon_more_terms;
        } else if (title.equals(getString(R.string.more_app_tour))) {
            return R.drawable.icon_more_app_tour;
        } else if (title.equals(getString(R.string.more_about_the_app))) {
            return R.drawable.icon_more_about_app;
        } else if (title.equals(getString(R.string.more_app_feedback))) {
            return R.drawable.icon_more_app_feedback;
        } else {
            return R.drawable.icon_more_about_app;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, not only on first creation.
        Tracking.logScreenView(analyticsTracker, "more");
        compositeSubscription.clear();
        // Each emission calls configureViews, which rebuilds the whole menu; whether a value
        // arrives at subscription time depends on the injected observable.
        compositeSubscription.add(loggedInObservable.subscribe(this::configureViews));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing here stops menu rebuilds while the fragment is not in the foreground; onResume
        // subscribes again.
        compositeSubscription.clear();
    }

    /**
     * Protected so a subclass can supply a different component for the injection in onCreate.
     */
    protected ApplicationComponent applicationComponent(){
        return Application.getApplicationComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before later
        // lifecycle callbacks use them, such as onCreateContentView reading config.
        applicationComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the custom tab service that the my-details and change-password actions pass to
        // navigationController.
        customTabIntentService.dispose();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActivityExtKt.setAppBarTitle(getActivity(), R.string.more_screen_title);
    }

    /**
     * The emitted value is ignored; setupView reads the login state from session instead.
     */
    private void configureViews(Boolean loggedIn) {
        setupView();
    }

    /**
     * Dispatches on the tapped item's title, found through the index stored in the view's tag;
     * titles are checked against the same strings, in the same order, as in getIcon.
     */
    public void OnMenuItemClick(View v) {
        if (items != null) {
            // The tag was set in setupView from the current items array, and both are replaced
            // together in onCreateContentView, so the index stays in range.
            MenuItem item = items[(int) v.getTag()];
            if (item != null && item.getTitle() != null) {
                String title = item.getTitle();
                if (title.equals(getString(R.string.more_log_out))) {
                    navigationController.startLogoutActivity(getActivity());
                } else if (title.equals(getString(R.string.more_my_details))) {
                    navigationController.startMyDetailsActivity(getActivity(), customTabIntentService, membershipDetailsURI);
                } else if (title.equals(getString(R.string.more_my_savings))) {
                    startActivity(new Intent(getActivity(), MySavingsActivity.class));
                } else if (title.equals(getString(R.string.more_change_password))) {
                    navigationController.startChangePasswordActivity(getActivity(), customTabIntentService, changePasswordURI);
                } else if (title.equals(getString(R.string.more_log_in))) {
                    navigationController.startLoginActivity(getActivity());
                } else if (title.equals(getString(R.string.more_notifications))) {
                    startActivity(new Intent(getActivity(), NotificationsActivity.class));
                } else if (title.equals(getString(R.string.more_contact_us))) {
                    startActivity(new Intent(getActivity(), ContactUsActivity.class));
                } else if (title.equals(getString(R.string.more_join_raa))) {
                    // The join and terms entries open the in-app web view only when the config URL
                    // is present and well formed; otherwise the tap does nothing.
                    if (item.getUrl() != null && URLUtil.isValidUrl(item.getUrl())) {
                        startActivity(
                                new Intent(getActivity(), WebViewActivity.class)
                                        .putExtra("TITLE", getString(R.string.webview_join_raa))
                                        .putExtra("URL", item.getUrl())
                        );
                    }
                } else if (title.equals(getString(R.string.more_terms_and_conditions))) {
                    if (item.getUrl() != null && URLUtil.isValidUrl(item.getUrl())) {
                        startActivity(
                                new Intent(getActivity(), WebViewActivity.class)
                                        .putExtra("TITLE", getString(R.string.webview_terms_and_conditions))
                                        .putExtra("URL", item.getUrl())
                        );
                    }
                } else if (title.equals(getString(R.string.more_app_tour))) {
                    startActivity(new Intent(getActivity(), AppTourActivity.class));
                } else if (title.equals(getString(R.string.more_about_the_app))) {
                    startActivity(new Intent(getActivity(), AboutAppActivity.class));
                } else if (title.equals(getString(R.string.more_app_feedback))) {
                    // Feedback needs email settings from remote config; if they are missing, the
                    // tap does nothing.
                    EmailSettings emailSettings = MyRAARemoteConfig.emailSettings(config);
                    if(emailSettings != null) {
                        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps; the
                        // address and subject come from config.
                        Intent intent = new Intent(Intent.ACTION_SENDTO)
                                .setData(Uri.parse("mailto:"))
                                .putExtra(Intent.EXTRA_EMAIL, new String[]{emailSettings.getAddress()})
                                .putExtra(Intent.EXTRA_SUBJECT, emailSettings.getSubject());
                        // The resolveActivity check skips the launch when no app handles the
                        // intent, since startActivity would otherwise throw
                        // ActivityNotFoundException.
                        if(intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                } else if (item.getUrl() != null) {
                    // Any other title that has a URL opens it with whichever app handles
                    // ACTION_VIEW, provided one resolves; a title without a URL does nothing.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                    if (browserIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(browserIntent);
                    }
                }
            } else {
                // Reached when the tagged item or its title is null.
                Toast.makeText(getContext(), "Failed to load menu items", Toast.LENGTH_LONG).show();
            }
        }
    }
}
