/*
 * Fills a FeaturedResourcesActivity's injected fields from eight providers held for the injector's
 * lifetime. Seven providers feed fields of the base activity through
 * BaseActivity_MembersInjector's static setters; the eighth feeds this activity's own
 * myProgramContainer field. Two separate MyProgramContainer providers are kept, one for the base
 * field and one for the subclass field, so whether both fields end up holding the same object
 * depends only on what those providers return. create and the constructor take the same eight
 * providers in the same order.
 */
package co.prinezo.feelapp.ui_components.featured_resources;

import android.content.SharedPreferences;

import co.prinezo.feelapp.ble.BleServiceViewModel;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.ui_components.BaseActivity_MembersInjector;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MyProgramContainer;
import co.prinezo.feelapp.utilities.TipHandler;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FeaturedResourcesActivity_MembersInjector implements MembersInjector<FeaturedResourcesActivity> {
  /**
   * get() is called on each provider on every injectMembers call, so each injection receives
   * whatever the provider returns at that time.
   */
  public final Provider<MixpanelAPI> mixpanelAPIProvider;

  public final Provider<RestApi> restApiProvider;

  public final Provider<BeaconUtil> beaconUtilProvider;

  /**
   * Feeds the base activity's container field, separate from myProgramContainerProvider below,
   * which feeds the subclass field.
   */
  public final Provider<MyProgramContainer> baseProgramContainerProvider;

  public final Provider<TipHandler> tipHandlerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<BleServiceViewModel> bleServiceViewModelProvider;

  public final Provider<MyProgramContainer> myProgramContainerProvider;

  /**
   * Arguments are positional; two have the same MyProgramContainer type, so swapping them would
   * still compile but route each container to the other field.
   */
  public FeaturedResourcesActivity_MembersInjector(Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<RestApi> restApiProvider, Provider<BeaconUtil> beaconUtilProvider,
      Provider<MyProgramContainer> baseProgramContainerProvider,
      Provider<TipHandler> tipHandlerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BleServiceViewModel> bleServiceViewModelProvider,
      Provider<MyProgramContainer> myProgramContainerProvider) {
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.restApiProvider = restApiProvider;
    this.beaconUtilProvider = beaconUtilProvider;
    this.baseProgramContainerProvider = baseProgramContainerProvider;
    this.tipHandlerProvider = tipHandlerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.bleServiceViewModelProvider = bleServiceViewModelProvider;
    this.myProgramContainerProvider = myProgramContainerProvider;
  }

  /**
   * Static factory that returns a new injector on each call, with no caching.
   */
  public static MembersInjector<FeaturedResourcesActivity> create(
      Provider<MixpanelAPI> mixpanelAPIProvider, Provider<RestApi> restApiProvider,
      Provider<BeaconUtil> beaconUtilProvider,
      Provider<MyProgramContainer> baseProgramContainerProvider,
      Provider<TipHandler> tipHandlerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BleServiceViewModel> bleServiceViewModelProvider,
      Provider<MyProgramContainer> myProgramContainerProvider) {
    return new FeaturedResourcesActivity_MembersInjector(mixpanelAPIProvider, restApiProvider, beaconUtilProvider, baseProgramContainerProvider, tipHandlerProvider, sharedPreferencesProvider, bleServiceViewModelProvider, myProgramContainerProvider);
  }

  @Override
  public void injectMembers(FeaturedResourcesActivity instance) {
    // Base activity fields are set first, in a fixed order, and the subclass field is set last.
    BaseActivity_MembersInjector.injectMixpanelAPI(instance, mixpanelAPIProvider.get());
    BaseActivity_MembersInjector.injectRestApi(instance, restApiProvider.get());
    BaseActivity_MembersInjector.injectBeaconUtil(instance, beaconUtilProvider.get());
    BaseActivity_MembersInjector.injectMyProgramContainer(instance, baseProgramContainerProvider.get());
    BaseActivity_MembersInjector.injectTipHandler(instance, tipHandlerProvider.get());
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectBleServiceViewModel(instance, bleServiceViewModelProvider.get());
    injectMyProgramContainer(instance, myProgramContainerProvider.get());
  }

  /**
   * Records the fully qualified name of the field this setter writes.
   */
  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.featured_resources.FeaturedResourcesActivity.myProgramContainer")
  public static void injectMyProgramContainer(FeaturedResourcesActivity instance,
      MyProgramContainer myProgramContainer) {
    // Writes the field directly, which requires myProgramContainer to be non-private.
    instance.myProgramContainer = myProgramContainer;
  }
}
