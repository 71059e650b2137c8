/*
 * Declares the app-wide Dagger component, built from ApplicationModule and scoped @Singleton, so
 * each binding marked @Singleton in that module is created once per component instance and shared
 * by every object it injects. Each inject method does members injection: a screen or factory
 * passes itself in, and Dagger fills that object's @Inject fields and methods from the graph. The
 * caller owns the component instance and must call the matching inject before using any injected
 * field. Activities, fragments and two road service view model factories all draw from the same
 * shared graph, so they see the same Session, data stores and network clients.
 */
package au.com.pelladex.myraa.modules;

import au.com.pelladex.myraa.Application;
import au.com.pelladex.myraa.activities.AboutAppActivity;
import au.com.pelladex.myraa.activities.AppAuthLoginActivity;
import au.com.pelladex.myraa.activities.AppTourActivity;
import au.com.pelladex.myraa.activities.CampaignPagerActivity;
import au.com.pelladex.myraa.activities.ChangePasswordActivity;
import au.com.pelladex.myraa.activities.CompetitionActivity;
import au.com.pelladex.myraa.activities.CompetitionShareActivity;
import au.com.pelladex.myraa.activities.ContactUsActivity;
import au.com.pelladex.myraa.activities.DealsProductActivity;
import au.com.pelladex.myraa.activities.FindMemberNumberActivity;
import au.com.pelladex.myraa.activities.LaunchActivity;
import au.com.pelladex.myraa.activities.LocationActivity;
import au.com.pelladex.myraa.activities.LoginActivity;
import au.com.pelladex.myraa.activities.LogoutActivity;
import au.com.pelladex.myraa.activities.MainActivity;
import au.com.pelladex.myraa.activities.MyCardPhoneActivity;
import au.com.pelladex.myraa.activities.MyDetailsActivity;
import au.com.pelladex.myraa.activities.MySavingsActivity;
import au.com.pelladex.myraa.activities.NotificationsActivity;
import au.com.pelladex.myraa.activities.RegisterActivity;
import au.com.pelladex.myraa.activities.ResetPasswordActivity;
import au.com.pelladex.myraa.base.MyRAABaseActivity;
import au.com.pelladex.myraa.fragments.CardDialogFragment;
import au.com.pelladex.myraa.fragments.ChristmasCheerDayFragment;
import au.com.pelladex.myraa.fragments.ChristmasCheerReadyToOpenFragment;
import au.com.pelladex.myraa.fragments.CompetitionGridFragment;
import au.com.pelladex.myraa.fragments.DealsFragment;
import au.com.pelladex.myraa.fragments.FilteredSearchFragment;
import au.com.pelladex.myraa.fragments.LocationsListFragment;
import au.com.pelladex.myraa.fragments.MoreFragment;
import au.com.pelladex.myraa.fragments.MyCardFragment;
import au.com.pelladex.myraa.fragments.ShopLocationsFragment;
import au.com.pelladex.myraa.fragments.TrackingMenuBottomSheetFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceCMOHubViewModelFactory;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceEmergencyQuestionFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceLoadingFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceLoginFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceRequestViewModelFactory;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceRootFragment;
import au.com.pelladex.myraa.fragments.roadservice.RoadServiceSelectLocationFragment;

import dagger.Component;

import javax.inject.Singleton;

/*
 * Singleton Dagger component for application scope dependencies
 */
@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    //inject dependencies into activities, and fragments etc.
    void inject(Application application);

    //Activities
    void inject(AboutAppActivity aboutAppActivity);
    // Each overload returns void and only fills fields on the instance given, so the caller keeps
    // its own reference and nothing new is returned.
    void inject(AppAuthLoginActivity appAuthLoginActivity);
    void inject(AppTourActivity appTourActivity);
    void inject(CampaignPagerActivity campaignPagerActivity);
    void inject(ChangePasswordActivity changePasswordActivity);
    void inject(CompetitionActivity competitionActivity);
    void inject(CompetitionShareActivity competitionShareActivity);
    void inject(ContactUsActivity contactUsActivity);
    void inject(DealsProductActivity dealsProductActivity);
    void inject(FindMemberNumberActivity findMemberNumberActivity);
    void inject(LaunchActivity launchActivity);
    void inject(LocationActivity locationActivity);
    void inject(LoginActivity loginActivity);
    void inject(LogoutActivity logoutActivity);
    void inject(MainActivity mainActivity);
    void inject(MyCardPhoneActivity myCardPhoneActivity);
    void inject(MyDetailsActivity myDetailsActivity);
    void inject(MySavingsActivity mySavingsActivity);
    void inject(NotificationsActivity notificationsActivity);
    void inject(RegisterActivity registerActivity);
    void inject(ResetPasswordActivity resetPasswordActivity);
    // Overloads are chosen at compile time from the argument's declared type, so passing a
    // subclass here fills only the fields declared in MyRAABaseActivity and its supertypes. Fields
    // a subclass adds are left null unless that subclass is passed to its own overload.
    void inject(MyRAABaseActivity currentActivity);

    //Fragments
    void inject(CardDialogFragment cardDialogFragment);
    // The same rule applies to fragments: a fragment must be passed as its own class for its own
    // @Inject fields to be set.
    void inject(ChristmasCheerDayFragment christmasCheerDayFragment);
    void inject(ChristmasCheerReadyToOpenFragment christmasCheerReadyToOpenFragment);
    void inject(CompetitionGridFragment competitionGridFragment);
    void inject(DealsFragment dealsFragment);
    void inject(FilteredSearchFragment filteredSearchFragment);
    void inject(LocationsListFragment locationsListFragment);
    void inject(MoreFragment moreFragment);
    void inject(MyCardFragment myCardFragment);
    void inject(ShopLocationsFragment shopLocationsFragment);
    void inject(TrackingMenuBottomSheetFragment trackingMenuBottomSheetFragment);

    // The two view model factories are injected like the screens, so any @Inject fields they
    // declare share the component's singletons with the fragments.
    void inject(RoadServiceCMOHubViewModelFactory roadServiceCMOHubViewModelFactory);
    void inject(RoadServiceEmergencyQuestionFragment roadServiceEmergencyQuestionFragment);
    void inject(RoadServiceFragment roadServiceFragment);
    void inject(RoadServiceLoadingFragment roadServiceLoadingFragment);
    void inject(RoadServiceLoginFragment roadServiceLoginFragment);
    void inject(RoadServiceRequestViewModelFactory roadServiceSubmitRequestViewModelFactory);
    void inject(RoadServiceRootFragment roadServiceRootFragment);
    void inject(RoadServiceSelectLocationFragment roadServiceSelectLocationFragment);
}
