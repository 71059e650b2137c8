/*
 * Shows one competition, prefills an entry form from the signed-in member and posts an entry to
 * the network API. onCreate chooses either the campaign store or the general results stream, looks
 * the competition up by the id from the intent, and fetches it from the API when the stream lacks
 * it. It then combines the competition with member details and the set of entered ids, and every
 * combined value calls configureViews to redraw the screen. Pressing enter runs validateFields,
 * which reports the first bad field; if nothing fails it posts the entry and opens the share
 * screen on success. competitionViewModel stays null until a competition arrives and acts as the
 * loaded flag for the terms and enter actions.
 */
package au.com.pelladex.myraa.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.util.Function;
import androidx.core.view.ViewCompat;

import arrow.core.Option;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.constants.Tracking;
import au.com.pelladex.myraa.data.ChristmasCheerCompetitionDataStore;
import au.com.pelladex.myraa.data.EnteredCompetitionManager;
import au.com.pelladex.myraa.network.api.DefaultApi;
import au.com.pelladex.myraa.network.model.Competition;
import au.com.pelladex.myraa.network.model.CompetitionQuestion;
import au.com.pelladex.myraa.utils.MyRAAUtils;
import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.viewmodels.CompetitionDataStoreViewModel;
import au.com.pelladex.myraa.viewmodels.CompetitionEntryViewModel;
import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;
import au.com.pelladex.myraa.viewmodels.CompetitionViewModel;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.views.MultiSpecialAnswerView;
import au.com.pelladex.myraa.views.SingleSpecialAnswerView;
import au.com.pelladex.myraa.views.SpecialAnswerView;
import au.com.pelladex.myraa.views.TextSpecialAnswerView;
import au.com.pelladex.myraa.views.ValidatingEditText;
import au.com.pelladex.myraa.views.ValidationInterface;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Set;

import javax.inject.Inject;

import kotlin.Triple;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CompetitionActivity extends MyRAABaseActivity {

    /**
     * Intent extra keys read in onCreate: the competition id as a long, where a missing extra
     * means nothing is loaded, a flag to submit once automatically, and a flag choosing the
     * campaign data store.
     */
    public static final String COMPETITION_ID = "competitionId";
    public static final String AUTO_ENTER = "autoEnter";
    public static final String IS_CAMPAIGN = "isCampaign";

    @Inject
    NavigationController navigationController;
    /**
     * An empty Option here means no member is signed in; it becomes a null memberDetailsViewModel,
     * which the rest of the screen treats as logged out.
     */
    @Inject
    Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable;
    @Inject
    Observable<CompetitionResultViewModel> competitionResultViewModelObservable;
    @Inject
    EnteredCompetitionManager enteredCompetitionManager;
    @Inject
    DefaultApi networkApi;
    @Inject
    ChristmasCheerCompetitionDataStore christmasCheerCompetitionDataStore;

    @Inject
    FirebaseAnalytics analyticsTracker;

    private CompetitionViewModel competitionViewModel;
    private MemberDetailsViewModel memberDetailsViewModel;
    private Long competitionId;
    private boolean autoEnter;
    /**
     * Holds the combined subscription so onDestroy can stop it; onCreate replaces this initial
     * instance with a fresh one.
     */
    private CompositeDisposable compositeSubscription = new CompositeDisposable();
    TextView subtitleBannerView;
    TextView titleBannerView;
    ImageView competitionImageView;
    TextView titleView;
    TextView enteredTag;
    TextView bodyTextView;
    View loggedInView;
    View notLoggedInView;
    TextView loggedInNameTextView;

    View competitionActivityEntryDetailsLayout;
    ValidatingEditText membershipNumber;
    ValidatingEditText firstName;
    ValidatingEditText lastName;
    ValidatingEditText email;
    ValidatingEditText emailConfirmation;
    ValidatingEditText daytimePhone;
    LinearLayout specialFieldsLayout;
    ScrollView scrollView;
    View loadingIndicator;
    Button enterButton;
    /**
     * Answer views for the first and second question; each stays null until configureViews finds
     * that many questions, and both are read by validation and by the entry post.
     */
    SpecialAnswerView q1AnswerView;
    SpecialAnswerView q2AnswerView;

    /**
     * True until the first configureViews finishes, so automatic entry is tried at most once
     * although configureViews runs on every combined value.
     */
    private boolean firstConfigure = true;

    /**
     * setContentView must come before ButterKnife.bind, which finds views in the inflated layout,
     * and injection must finish before the streams and API below are used.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        ButterKnife.bind(this);
        applicationComponent().inject(this);

        ViewCompat.setAccessibilityHeading(titleView, true);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupAccessibilityHeading(toolbar);

        compositeSubscription = new CompositeDisposable();

        // Missing extras fall back to -1 and false; with no id, no subscription is made and the
        // screen keeps its layout defaults.
        competitionId = getIntent().getLongExtra(COMPETITION_ID, -1L);
        autoEnter = getIntent().getBooleanExtra(AUTO_ENTER, false);
        boolean isCampaignCompetition = getIntent().getBooleanExtra(IS_CAMPAIGN, false);

        if (competitionId != -1L) {
            Observable<CompetitionResultViewModel> competitionsObservable;
            if (isCampaignCompetition) {
                competitionsObservable = christmasCheerCompetitionDataStore.getResultViewModelObservable();
            } else {
                competitionsObservable = competitionResultViewModelObservable;
            }

            // getCompetitionById yields an Option for each value of the source stream. switchMap
            // turns each Option into one competition, either unwrapped directly or fetched from
            // the API when it is empty. A newer value replaces an inner fetch that has not
            // finished.
            Observable<CompetitionViewModel> competitionViewModelObservable =
                    CompetitionDataStoreViewModel.getCompetitionById(competitionId, competitionsObservable)
                    .switchMap(competition -> {
                        if (competition.isEmpty()) {
                            // Bridges the callback API into an observable. Success emits and
                            // completes, and a 404 takes the same path as an empty body. Any other
                            // failure goes to tryOnError, which, unlike onError, does not throw
                            // when the stream has already been disposed.
                            return Observable.create(emitter ->
                                    networkApi.competitionAshxGet(competitionId, new Callback<Competition>() {
                                        @Override
                                        public void success(Competition competition, Response response) {
                                            if (competition != null) {
                                                emitter.onNext(new CompetitionViewModel(competition));
                                            } else {
                                                emitter.onNext(null);
                                            }
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // Only an HTTP error carries a response, so the kind
                                            // is checked first; network or conversion errors have
                                            // no status to read.
                                            if (error.getKind() == RetrofitError.Kind.HTTP && error.getResponse().getStatus() == 404) {
                                                emitter.onNext(null);
                                                emitter.onComplete();
                                            } else {
                                                emitter.tryOnError(error);
                                            }
                                        }
                                    })
                            );
                        } else {
                            return Observable.just(competition.orNull());
                        }
                    });

            // combineLatest waits until the competition, member details and entered ids have each
            // emitted once, then emits again whenever any of them emits. A sign-in or a new entry
            // therefore redraws the screen with the latest of all three. The Option is unwrapped
            // here, so a signed-out member reaches onNext as null.
            compositeSubscription.add(Observable.combineLatest(competitionViewModelObservable,
                    memberDetailsViewModelObservable, enteredCompetitionManager.observe(),
                    (competition, memberDetailsOption, competitionIds) ->
                            new Triple<>(competition, memberDetailsOption.orNull(), competitionIds))
                    .subscribeWith(new DisposableObserver<Triple<CompetitionViewModel, MemberDetailsViewModel, Set<String>>>() {
                        // Runs once on subscribe, before any value, so the indicator shows while
                        // the first competition is looked up.
                        @Override
                        public void onStart() {
                            //noinspection ConstantConditions
                            loadingIndicator.setVisibility(View.VISIBLE);
                        }

                        // An error from any of the three streams ends the subscription, so no
                        // later update reaches the screen and the dialog is the only way forward.
                        @Override
                        public void onError(Throwable throwable) {
                            Log.e(CompetitionActivity.class.getName(), "Error in CompetitionViewModel or MemberDetailsViewModel observable", throwable);
                            showErrorAndFinish();
                        }

                        // The dialog cannot be cancelled, so its button, which finishes the
                        // activity, is the only way out.
                        private void showErrorAndFinish() {
                            new AlertDialog.Builder(CompetitionActivity.this)
                                    .setTitle(R.string.dialog_title_error)
                                    .setMessage("Unable to find competition")
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.dialog_confirm_button, (dialog, which) -> finish())
                                    .show();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(Triple<CompetitionViewModel, MemberDetailsViewModel, Set<String>> triple) {

                            // Each value hides the indicator if it is still showing; in practice
                            // only the first value changes it.
                            Log.i(CompetitionActivity.class.getName(), "Completed competition model subscription");

                            //noinspection ConstantConditions
                            if (loadingIndicator.getVisibility() == View.VISIBLE) {
                                //noinspection ConstantConditions
                                loadingIndicator.setVisibility(View.GONE);
                            }

                            CompetitionViewModel competition = triple.component1();
                            if (competition == null) {
                                showErrorAndFinish();
                            } else {
                                // competitionViewModel is null only before the first competition
                                // is shown, so the view event is logged once per activity even
                                // though this runs on every value.
                                if (competitionViewModel == null) {
                                    Tracking.logViewCompetitionEvent(analyticsTracker, competitionId, competition.getName());
                                }
                                //noinspection ConstantConditions
                                competitionViewModel = triple.component1();
                                memberDetailsViewModel = triple.component2();
                                // The entered set holds ids as strings, so for id 42 the check is
                                // contains("42").
                                configureViews(competitionViewModel, memberDetailsViewModel, triple.component3().contains(triple.component1().getId().toString()));
                            }

                        }
                    }));
        }
    }

    /**
     * Redraws the whole screen from the latest values and runs on every combined value, so it must
     * be safe to repeat. When a member is signed in, the form fields are reset from the member's
     * details, and the question views are always rebuilt, so anything typed since the last call is
     * discarded.
     */
    private void configureViews(CompetitionViewModel competitionViewModel, MemberDetailsViewModel memberDetailsViewModel, boolean entered) {
        MyRAAUtils.loadImageIntoView(
                this,
                competitionViewModel.getAppCompetitionImage(),
                competitionImageView,
                AppCompatResources.getDrawable(this, R.drawable.image_unavailable_square),
                true
        );

        // Name and overview are parsed as HTML into styled text; the subtitle is set as plain
        // text.
        titleView.setText(Html.fromHtml(competitionViewModel.getName()));
        titleBannerView.setText(Html.fromHtml(competitionViewModel.getName()));
        subtitleBannerView.setText(competitionViewModel.getDefaultTimeFrameMessage());
        bodyTextView.setText(Html.fromHtml(competitionViewModel.getOverview()));

        // INVISIBLE rather than GONE keeps the tag's space in the layout whether or not the
        // competition was entered.
        enteredTag.setVisibility(entered ? View.VISIBLE : View.INVISIBLE);
        enterButton.setEnabled(true);

        boolean loggedIn = memberDetailsViewModel != null;
        if(!loggedIn) {
            //noinspection ConstantConditions
            loggedInView.setVisibility(View.GONE);
            //noinspection ConstantConditions
            notLoggedInView.setVisibility(View.VISIBLE);
        } else {
            //noinspection ConstantConditions
            notLoggedInView.setVisibility(View.GONE);
            //noinspection ConstantConditions
            loggedInView.setVisibility(View.VISIBLE);

            // The email is copied into the confirmation too, so unchanged member details pass the
            // confirmation match in validateFields.
            loggedInNameTextView.setText(String.format("Hi %s", memberDetailsViewModel.getFirstName()));
            membershipNumber.setText(memberDetailsViewModel.getMembershipNumber());
            firstName.setText(memberDetailsViewModel.getFirstName());
            lastName.setText(memberDetailsViewModel.getLastName());
            email.setText(memberDetailsViewModel.getEmail());
            emailConfirmation.setText(memberDetailsViewModel.getEmail());
            daytimePhone.setText(memberDetailsViewModel.getMobilePhone());

        }

        // Automatic entry needs the first call, a signed-in member and no questions to answer. It
        // runs before the question views are built and goes through normal validation using the
        // prefilled fields.
        if (autoEnter && firstConfigure && loggedIn && competitionViewModel.getQuestions().isEmpty()) {
            onEnterButtonPressed(enterButton);
        }

        // Emptying the layout first keeps repeated calls from stacking duplicate labels and answer
        // views. Only the first two questions get a label and an answer view: with three
        // questions, items 0 and 1 are shown and item 2 is not.
        specialFieldsLayout.removeAllViews();
        if (competitionViewModel.getQuestions() != null && competitionViewModel.getQuestions().size() > 0) {
            CompetitionQuestion question = competitionViewModel.getQuestions().get(0);
            TextView byoq1Label = createLabel(question.getCaption());
            specialFieldsLayout.addView(byoq1Label);

            q1AnswerView = createSpecialAnswerView(question);
            q1AnswerView.setId(MyRAAUtils.generateViewId());
            specialFieldsLayout.addView(q1AnswerView.getView());
        }
        if (competitionViewModel.getQuestions() != null && competitionViewModel.getQuestions().size() > 1) {
            CompetitionQuestion question = competitionViewModel.getQuestions().get(1);
            TextView byoq2Label = createLabel(question.getCaption());
            specialFieldsLayout.addView(byoq2Label);

            q2AnswerView = createSpecialAnswerView(question);
            q2AnswerView.setId(MyRAAUtils.generateViewId());
            specialFieldsLayout.addView(q2AnswerView.getView());
        }

        firstConfigure = false;
        ViewCompat.setAccessibilityHeading(titleView, true);

    }

    /**
     * Inflating against the questions layout without attaching gives the label layout params from
     * that parent; they are copied into LinearLayout params so a small bottom margin can be set
     * before the caller adds it.
     */
    private TextView createLabel(String text) {
        TextView label = (TextView)getLayoutInflater().inflate(R.layout.view_form_label, specialFieldsLayout, false);
        label.setText(text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(label.getLayoutParams());
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_spacing_small));
        label.setLayoutParams(layoutParams);
        return label;
    }

    /**
     * SINGLE and MULTIPLE get their answer list as items; any other type, and a null type, get a
     * free-text view. Every path gives the view full width, wrapped height and a medium bottom
     * margin.
     */
    private SpecialAnswerView createSpecialAnswerView(CompetitionQuestion question) {
        if (question.getQuestionType() != null) {

            SpecialAnswerView answerView;
            switch(question.getQuestionType()) {

                case SINGLE:
                    SingleSpecialAnswerView singleAnswerView = new SingleSpecialAnswerView(this);
                    singleAnswerView.setItems(question.getAnswers());
                    answerView = singleAnswerView;
                    break;
                case MULTIPLE:
                    MultiSpecialAnswerView multiAnswerView = new MultiSpecialAnswerView(this);
                    multiAnswerView.setItems(question.getAnswers());
                    answerView = multiAnswerView;
                    break;
                default:
                    answerView = new TextSpecialAnswerView(this);
            }

            LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            answerParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_spacing_medium));
            answerView.setLayoutParams(answerParams);
            return answerView;

        } else {
            TextSpecialAnswerView answerView = new TextSpecialAnswerView(this);

            LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            answerParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_spacing_medium));
            answerView.setLayoutParams(answerParams);
            return answerView;
        }
    }

    /**
     * Checks the form in a fixed order and returns the first failure as (field, message shown on
     * the field, readable name for the dialog), or null when all checks pass. With both first name
     * and phone empty, only first name is reported and focused.
     */
    private Triple<ValidationInterface, String, String> validateFields() {
        //noinspection Convert2Diamond
        Function<String, Boolean> generalValidator = new Function<String, Boolean>() {
            @Override
            public Boolean apply(String value) {
                return !value.isEmpty();
            }
        };

        // The question checks below read the competition, so validation stops here; the membership
        // number field is returned only so the caller has a view to mark and focus.
        if (competitionViewModel == null) {
            return new Triple<>(membershipNumber, "Competition has not loaded", "Competition detail");
        }

        if (!membershipNumber.validate(ValidatingEditText.memberNumber)) {
            return new Triple<>(membershipNumber, getString(R.string.competition_validation_error_member_number), "Member number");
        } else if(!firstName.validate(generalValidator)) {
            return new Triple<>(firstName, getString(R.string.competition_validation_error_given_name), "First name");
        } else if(!lastName.validate(generalValidator)) {
            return new Triple<>(lastName, getString(R.string.competition_validation_error_last_name), "Last name");
        } else if(!email.validate(generalValidator)) {
            return new Triple<>(email, getString(R.string.competition_validation_error_email), "Email address");
        } else if(!emailConfirmation.validate(value -> value.equals(email.getText().toString()))) {
            return new Triple<>(emailConfirmation, getString(R.string.validation_error_email_confirmation), "Email");
        } else if(!daytimePhone.validate(generalValidator)) {
            return new Triple<>(daytimePhone, getString(R.string.competition_validation_error_daytime_phone), "Phone number");

        } else if(competitionViewModel.getTextAnswersMandatory() && q1AnswerView != null && !q1AnswerView.validate(generalValidator)) {
            // The question checks apply only when the competition marks text answers mandatory and
            // the answer view exists, and both share one message and dialog name.
            return new Triple<>(q1AnswerView, getString(R.string.competition_validation_error_optional_field), "Details");

        } else if(competitionViewModel.getTextAnswersMandatory() && q2AnswerView != null && !q2AnswerView.validate(generalValidator)) {
            return new Triple<>(q2AnswerView, getString(R.string.competition_validation_error_optional_field), "Details");

        }
        return null;
    }

    /**
     * Does nothing until a competition has loaded; then the terms HTML goes to the web view screen
     * under the TITLE and HTML extras.
     */
    public void termsPressed(View view) {
        if (competitionViewModel == null) {
            return;
        }
        final Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("TITLE", getString(R.string.title_terms_and_conditions));
        //noinspection ConstantConditions
        intent.putExtra("HTML", competitionViewModel.getTermsAndConditions());
        startActivity(intent);
    }

    public void onLoginButtonPressed(View view) {
        navigationController.startLoginActivity(this);
    }

    /**
     * Called by the enter button and by automatic entry in configureViews; the view argument is
     * not used.
     */
    public void onEnterButtonPressed(View view) {
        Triple<ValidationInterface, String, String> firstError = validateFields();
        if (firstError != null) {
            // The field shows its own error and takes focus, and a dialog names what is missing:
            // for "First name" it reads "Please enter your first name to continue".
            ValidationInterface validatingEditText = firstError.getFirst();
            validatingEditText.showError(firstError.getSecond());
            validatingEditText.getView().requestFocus();

            new AlertDialog.Builder(CompetitionActivity.this)
                    .setTitle("We need more information")
                    .setMessage("Please enter your " + firstError.getThird().toLowerCase() + " to continue")
                    .setPositiveButton(R.string.dialog_confirm_button, (dialog, which) -> dialog.dismiss())
                    .show();
        } else {
            //noinspection ConstantConditions
            loadingIndicator.setVisibility(View.VISIBLE);

            //noinspection ConstantConditions
            networkApi.competitionAshxPost(competitionId.toString(), CompetitionEntryViewModel.createCompetitionEntry(
                    membershipNumber.getText().toString(),
                    null,
                    firstName.getText().toString(),
                    lastName.getText().toString(),
                    daytimePhone.getText().toString(),
                    email.getText().toString(),
                    (q1AnswerView != null) ? q1AnswerView.getAnswer() : null,
                    (q2AnswerView != null) ? q2AnswerView.getAnswer() : null
            ), new Callback<Competition>() {
                @Override
                public void success(Competition competition, Response response) {
                    // The request is not part of the subscriptions cleared in onDestroy, so either
                    // callback may arrive after the activity is destroyed and must return before
                    // touching views.
                    if (isDestroyed()) {
                        return;
                    }
                    //noinspection ConstantConditions
                    loadingIndicator.setVisibility(View.GONE);
                    CompetitionActivity.this.onCompetitionEnteredSuccess();
                }

                @Override
                public void failure(RetrofitError error) {
                    if (isDestroyed()) {
                        return;
                    }
                    //noinspection ConstantConditions
                    loadingIndicator.setVisibility(View.GONE);
                    CompetitionActivity.this.onCompetitionEnteredFailed(error);
                }
            });
        }
    }

    /**
     * Logs the entry, with an empty name when no competition is loaded, and stores the id in the
     * manager whose observe() stream feeds the entered tag. It then opens the share screen with
     * SHOW_LOGIN true when no member is signed in, and this activity stays open behind it.
     */
    private void onCompetitionEnteredSuccess() {
        if(competitionViewModel != null) {
            Tracking.logEnterCompetitionEvent(analyticsTracker, competitionId, competitionViewModel.getName());
        } else {
            Tracking.logEnterCompetitionEvent(analyticsTracker, competitionId, "");
        }

        enteredCompetitionManager.add(competitionId);

        Intent intent = new Intent(CompetitionActivity.this, CompetitionShareActivity.class);
        intent.putExtra("COMPETITION_ID", competitionId);
        if (competitionViewModel != null && competitionViewModel.getName() != null) {
            intent.putExtra("COMPETITION_NAME", competitionViewModel.getName());
        }

        intent.putExtra("SHOW_LOGIN", memberDetailsViewModel == null);
        startActivity(intent);
    }

    private void onCompetitionEnteredFailed(RetrofitError error) {
        // Also covers the period between finish and destroy, which the caller's isDestroyed check
        // does not catch.
        if(isFinishing()) {
            return;
        }

        // The dialog only dismisses itself, so the filled form stays in place for another try.
        String message = MyRAAUtils.getRetrofitErrorMessage(error);
        new AlertDialog.Builder(CompetitionActivity.this)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from the terms, login or share screens counts as
        // another view.
        Tracking.logScreenView(analyticsTracker, "competitionDetail");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the combined subscription so no further values reach the destroyed views.
        compositeSubscription.clear();
    }
}
