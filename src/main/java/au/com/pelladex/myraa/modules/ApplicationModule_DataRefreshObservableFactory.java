/*
 * Builds the refresh Single for Dagger by resolving the four result observables and passing them
 * to the module's dataRefreshObservable. Each field holds one provider; get() resolves all four on
 * each call and hands them, with the module, to the static method. That method calls the module
 * and rejects a null result. The static create and static method serve callers that already have
 * the providers or the observables in hand.
 */
package au.com.pelladex.myraa.modules;

import arrow.core.Option;

import au.com.pelladex.myraa.viewmodels.CompetitionResultViewModel;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;
import au.com.pelladex.myraa.viewmodels.OfferResultViewModel;
import au.com.pelladex.myraa.viewmodels.SavingsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Provider;

public final class ApplicationModule_DataRefreshObservableFactory implements Factory<Single<Boolean>> {
  private final ApplicationModule module;

  /**
   * One provider per source observable; none is resolved until get() runs, so the construction
   * order of the other factories does not matter.
   */
  private final Provider<Observable<OfferResultViewModel>> offerResultViewModelObservableProvider;

  private final Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider;

  private final Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider;

  private final Provider<Observable<Option<SavingsViewModel>>> savingsViewModelObservableProvider;

  public ApplicationModule_DataRefreshObservableFactory(
      ApplicationModule module,
      Provider<Observable<OfferResultViewModel>> offerResultViewModelObservableProvider,
      Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider,
      Provider<Observable<Option<SavingsViewModel>>> savingsViewModelObservableProvider) {
    this.module = module;
    this.offerResultViewModelObservableProvider = offerResultViewModelObservableProvider;
    this.competitionResultViewModelObservableProvider = competitionResultViewModelObservableProvider;
    this.memberDetailsViewModelObservableProvider = memberDetailsViewModelObservableProvider;
    this.savingsViewModelObservableProvider = savingsViewModelObservableProvider;
  }

  @Override
  public Single<Boolean> get() {
    // Each call resolves all four observables and builds a new Single, matching the unscoped
    // provider; nothing is subscribed here, so no data is requested until the caller subscribes.
    return dataRefreshObservable(module, offerResultViewModelObservableProvider.get(), competitionResultViewModelObservableProvider.get(), memberDetailsViewModelObservableProvider.get(), savingsViewModelObservableProvider.get());
  }

  public static ApplicationModule_DataRefreshObservableFactory create(
      ApplicationModule module,
      Provider<Observable<OfferResultViewModel>> offerResultViewModelObservableProvider,
      Provider<Observable<CompetitionResultViewModel>> competitionResultViewModelObservableProvider,
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider,
      Provider<Observable<Option<SavingsViewModel>>> savingsViewModelObservableProvider) {
    return new ApplicationModule_DataRefreshObservableFactory(module, offerResultViewModelObservableProvider, competitionResultViewModelObservableProvider, memberDetailsViewModelObservableProvider, savingsViewModelObservableProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the four
   * observables; it still goes through the module instance.
   */
  public static Single<Boolean> dataRefreshObservable(
      ApplicationModule instance,
      Observable<OfferResultViewModel> offerResultViewModelObservable,
      Observable<CompetitionResultViewModel> competitionResultViewModelObservable,
      Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable,
      Observable<Option<SavingsViewModel>> savingViewModelObservable) {
    // Throws NullPointerException with this message if the module returns null, so a null never
    // reaches an injection site.
    return Preconditions.checkNotNull(
        instance.dataRefreshObservable(offerResultViewModelObservable, competitionResultViewModelObservable, memberDetailsViewModelObservable, savingViewModelObservable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
