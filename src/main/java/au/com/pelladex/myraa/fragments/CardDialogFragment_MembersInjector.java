/*
 * Fills a CardDialogFragment's two fields from providers. The providers are kept from
 * construction; injectMembers asks each for a value and hands it to the matching static method,
 * which only assigns the field, so those methods can also be called directly with chosen values.
 */
package au.com.pelladex.myraa.fragments;

import arrow.core.Option;

import au.com.pelladex.myraa.utils.NavigationController;
import au.com.pelladex.myraa.viewmodels.MemberDetailsViewModel;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class CardDialogFragment_MembersInjector implements MembersInjector<CardDialogFragment> {
  /**
   * Supplies the observable of optional member details view models assigned to the fragment.
   */
  private final Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider;

  private final Provider<NavigationController> navigationControllerProvider;

  public CardDialogFragment_MembersInjector(
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider,
      Provider<NavigationController> navigationControllerProvider) {
    this.memberDetailsViewModelObservableProvider = memberDetailsViewModelObservableProvider;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<CardDialogFragment> create(
      Provider<Observable<Option<MemberDetailsViewModel>>> memberDetailsViewModelObservableProvider,
      Provider<NavigationController> navigationControllerProvider) {
    return new CardDialogFragment_MembersInjector(
        memberDetailsViewModelObservableProvider, navigationControllerProvider);
  }

  @Override
  public void injectMembers(CardDialogFragment instance) {
    // Each get() runs here, once per injected fragment, not when the injector is built; the
    // observable is assigned before the navigation controller.
    injectMemberDetailsViewModelObservable(
        instance, memberDetailsViewModelObservableProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
  }

  public static void injectMemberDetailsViewModelObservable(
      CardDialogFragment instance,
      Observable<Option<MemberDetailsViewModel>> memberDetailsViewModelObservable) {
    instance.memberDetailsViewModelObservable = memberDetailsViewModelObservable;
  }

  public static void injectNavigationController(
      CardDialogFragment instance, NavigationController navigationController) {
    instance.navigationController = navigationController;
  }
}
