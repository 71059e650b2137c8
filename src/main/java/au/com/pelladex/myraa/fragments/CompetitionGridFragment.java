/*
 * Shows competitions in a grid, marks the ones the user has entered, and adds footer buttons for
 * the winners page and, when a remote check allows it, code scanning. onCreate injects
 * dependencies and reads competition settings from remote config. onViewCreated then builds the
 * winners button and the empty view, and starts the scan-enabled request.
 * onCreateRecycleViewAdapter builds the combined competitions stream that the adapter renders.
 * onResume subscribes to that same stream only to toggle the empty view, onPause drops that
 * subscription, and tapping an item opens the competition screen with its id.
 */
package au.com.pelladex.myraa.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.activities.CompetitionActivity;
import au.com.pelladex.myraa.activities.QRReaderActivity;
import au.com.pelladex.myraa.activities.WebViewActivity;
import au.com.pelladex.myraa.constants.StampType;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.data.EnteredCompetitionManager;
import au.com.pelladex.myraa.utils.CollectionUtil;
import au.com.pelladex.myraa.utils.MyRAARemoteConfig;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.utils.RecyclerListViewAdapter;
import au.com.pelladex.myraa.viewmodels.CompetitionDataStoreViewModel;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;
import au.com.pelladex.myraa.viewmodels.CompetitionSettings;
import au.com.pelladex.myraa.viewmodels.CompetitionViewModel;
import au.com.pelladex.myraa.views.EmptyView;
import au.com.pelladex.myraa.views.KeyColorImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class CompetitionGridFragment extends GridFragment<CompetitionViewModel> implements RecyclerListViewAdapter.OnItemClickedListener<CompetitionViewModel> {

    /**
     * Built in onCreateRecycleViewAdapter and shared by the adapter and the empty-view
     * subscription in onResume; it stays null until that method runs.
     */
    private Observable<List<CompetitionViewModel>> competitionsObservable;
    /**
     * Holds the onResume subscription; it is created in the constructor so it exists for every
     * resume and pause cycle, and it is cleared rather than disposed so it can be reused.
     */
    private CompositeDisposable subscriptions;
    /**
     * When null, the winners button gets no text or click handler and the scan-enabled request is
     * skipped.
     */
    private CompetitionSettings competitionSettings;
    /**
     * Main-thread handler used to move the scan-button setup out of the HTTP callback thread.
     */
    private Handler mHandler;

    public CompetitionGridFragment() {
        super();
        subscriptions = new CompositeDisposable();
    }

    @Inject Observable<CompetitionResultViewModel> competitionResultViewModelObservable;
    @Inject EnteredCompetitionManager enteredCompetitionManager;

    @Inject protected FirebaseAnalytics analyticsTracker;
    @Inject FirebaseRemoteConfig config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that config is already set when competitionSettings is read two
        // lines below.
        applicationComponent().inject(this);
        super.onCreate(savedInstanceState);
        competitionSettings = MyRAARemoteConfig.competitionSettings(config);
    }

    @Override
    public void onViewCreated(View view, Toolbar toolbar, Bundle savedInstanceState) {
        super.onViewCreated(view, toolbar, savedInstanceState);
        toolbar.setTitle("Competitions");
        mHandler = new Handler(Looper.getMainLooper());
        // The winners button is added here, synchronously, so it takes footer index 0; the scan
        // button, added later from the HTTP callback, takes index 1.
        setupWinnersButton();
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setTitle(getString(R.string.no_competitions_title));
        emptyView.setSubtitle(getString(R.string.no_competitions_message));
        setEmptyView(emptyView);

        if (competitionSettings != null) {
            // The scan button is only shown when the remote endpoint reports it as enabled
            MyRAAUtils.TLSOkHTTPClient().newCall(new Request.Builder().url(competitionSettings.getScanCodeUrl()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Log.e(CompetitionGridFragment.class.getName(), "Request failed getting scan enabled config", e);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // OkHttp runs this callback off the main thread, so the button setup is posted
                    // to mHandler. The body is lowercased before matching, so a body of TRUE or
                    // {"enabled":true} turns the button on, while anything without "true", such as
                    // false, leaves it absent.
                    if (response.isSuccessful() && response.body().string().toLowerCase().contains("true")) {
                        mHandler.post( () -> setupQrButton() );
                    } else if (!response.isSuccessful()) {
                        // The body of a failed response is never read, so it is closed here.
                        response.body().close();
                    }
                }
            });
            // The empty view starts out visible until an emission with at least one competition in
            // onResume hides it.
            showEmptyView();
        }
    }

    private void setupWinnersButton() {
        addFooterButton();
        showFooterButton(0);
        if (competitionSettings != null) {
            setFooterButtonText(0, competitionSettings.getWinnerButtonText());
            // The handler reads competitionSettings at tap time and passes the winners URL with a
            // fixed title to the web view screen.
            setFooterButtonOnClick(0, (v) -> {
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("TITLE", "Winners").putExtra("URL", competitionSettings.getWinnerUrl()));
            });
        }
    }

    private void setupQrButton() {
        addFooterButton();
        // Index 1 relies on the winners button already holding index 0, which holds because this
        // only runs from the posted callback after setupWinnersButton.
        showFooterButton(1);
        setFooterButtonText(1, "Scan Code");
        setFooterButtonOnClick(1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), QRReaderActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracking.logScreenView(analyticsTracker, "competitions");
        // competitionsObservable must already be built by onCreateRecycleViewAdapter. Each
        // emission toggles the empty view: a list of 0 items shows it, and 1 or more hides it.
        subscriptions.add(competitionsObservable.subscribe( (viewModels) -> { if (viewModels.size() > 0) { hideEmptyView(); } else { showEmptyView(); } }  ));
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes the onResume subscription but keeps the container usable for the next
        // onResume.
        subscriptions.clear();
    }

    @Override
    protected RecyclerListViewAdapter onCreateRecycleViewAdapter() {
        // combineLatest waits until both the competitions list and the entered-id collection have
        // emitted, then re-emits whenever either changes. Each competition id is turned into a
        // string and looked up in ids, so a competition with id 42 is flagged entered when ids
        // contains "42". The lambda flags each competition and returns that same object.
        competitionsObservable = Observable.combineLatest(CompetitionDataStoreViewModel.getCompetitions(competitionResultViewModelObservable), enteredCompetitionManager.observe(),
                (list, ids) -> CollectionUtil.map(list, competition -> { competition.setHasEntered(ids.contains(competition.getId().toString())); return competition; }));
        RecyclerListViewAdapter adapter = new RecyclerListViewAdapter<>(competitionsObservable, CompetitionListItemHolder.class, getContext());
        adapter.setOnItemClickedListener(this);
        return adapter;
    }

    @Override
    public void onItemClicked(CompetitionViewModel item, int position) {
        Intent intent = new Intent(getContext(), CompetitionActivity.class);
        // Only the id is passed, under the key competitionId, which the target screen has to read
        // with the same key.
        intent.putExtra("competitionId", item.getId());
        startActivity(intent);
    }

    /**
     * Binds one competition row. Its view fields are looked up in field initialisers, which run
     * after the super constructor has set itemView.
     */
    public static class CompetitionListItemHolder extends RecyclerListViewAdapter.ListItemHolder<CompetitionViewModel> {

        View enteredTag = itemView.findViewById(R.id.comp_entered_tag);
        ImageView imageView = itemView.findViewById(R.id.comp_list_item_view_image);
        TextView stampView = itemView.findViewById(R.id.comp_list_item_view_stamp);
        KeyColorImageView stampColorView;

        ImageView partnerLogoView = itemView.findViewById(R.id.comp_list_item_view_partner_logo);
        TextView titleView = itemView.findViewById(R.id.comp_list_item_view_title);
        TextView splashView = itemView.findViewById(R.id.comp_list_item_view_splash);
        TextView timeframeView = itemView.findViewById(R.id.comp_list_item_view_timeframe);

        ImageView favouritedIndicator = itemView.findViewById(R.id.comp_list_item_view_fav_toggle);

        public CompetitionListItemHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.view_competition_list_item, parent, false));
        }

        @Override
        public void bindView(View view, CompetitionViewModel item, int position, Context context) {
            titleView.setText(item.getName());
            splashView.setVisibility(View.GONE);

            favouritedIndicator.setVisibility(View.GONE);
            timeframeView.setText(item.getDefaultTimeFrameMessage());
            timeframeView.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the tag's space, so rows keep the same layout
            // whether entered or not.
            enteredTag.setVisibility(item.getHasEntered() ? View.VISIBLE : View.INVISIBLE);

            // A missing thumbnail falls back to the image_unavailable drawable, while the partner
            // logo view is hidden instead.
            MyRAAUtils.loadImageIntoView(context, item.getAppCompetitionThumbnail(), imageView, AppCompatResources.getDrawable(context, R.drawable.image_unavailable));
            MyRAAUtils.loadImageIntoViewOrHide(context, item.getAppCompetitionLogo(), partnerLogoView);

            // position is zero-based, so adding 1 makes the spoken index one-based: the row at
            // position 0 is announced as item 1.
            view.setContentDescription(context.getString(R.string.competition_list_item_content_description, (position + 1), item.getName(), item.getDefaultTimeFrameMessage(), item.getHasEntered() ? "entered" : "not entered"));
        }

        /**
         * Looks up a text resource (first) and a colour resource (second) for the stamp type; a
         * null pair for the type hides the stamp.
         */
        private void loadStamp(String type, Context context) {
            Pair<Integer, Integer> stampPairs = StampType.resourcesForStampType(type);
            if (stampPairs == null) {
                stampView.setVisibility(View.GONE);
            } else {
                stampView.setVisibility(View.VISIBLE);
                Drawable background = DrawableCompat.wrap(ResourcesCompat.getDrawable(context.getResources(), R.drawable.competition_entered_tag_background, null));
                // mutate gives this row its own drawable state, so the tint does not recolour
                // other users of the same background resource.
                DrawableCompat.setTint(background.mutate(), ResourcesCompat.getColor(context.getResources(), stampPairs.second, null));
                stampView.setBackground(background);
                stampView.setText(stampPairs.first);
            }
        }

    }

    private class CollectionUpdated implements Consumer<Collection<CompetitionViewModel>> {
        @Override
        public void accept(Collection<CompetitionViewModel> competitionViewModels) { }
    }
}
