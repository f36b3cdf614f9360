/*
 * Dagger-generated members injector for BaseFragment. It holds one Provider for each injected
 * field and, in injectMembers, assigns each provider's value straight to the matching protected
 * field, which the shared package allows. The static inject methods can also set single fields one
 * at a time.
 */
package co.prinezo.feelapp.ui_components;

import android.content.SharedPreferences;

import co.prinezo.feelapp.ble.BleServiceViewModel;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MyProgramContainer;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * QualifierMetadata carries no qualifiers, so each field is matched by its type alone.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // One provider for each injected field; the other provider fields follow the same pattern.
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<RestApi> restApiProvider;

  public final Provider<MixpanelAPI> mixpanelAPIProvider;

  public final Provider<BeaconUtil> beaconUtilProvider;

  public final Provider<MyProgramContainer> myProgramContainerProvider;

  public final Provider<BleServiceViewModel> bleServiceViewModelProvider;

  // Provider order must match create and the component's wiring, since the parameters are passed
  // by position.
  public BaseFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RestApi> restApiProvider, Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<BeaconUtil> beaconUtilProvider,
      Provider<MyProgramContainer> myProgramContainerProvider,
      Provider<BleServiceViewModel> bleServiceViewModelProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.restApiProvider = restApiProvider;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.beaconUtilProvider = beaconUtilProvider;
    this.myProgramContainerProvider = myProgramContainerProvider;
    this.bleServiceViewModelProvider = bleServiceViewModelProvider;
  }

  // Static factory that passes the six providers to the constructor in the same order.
  public static MembersInjector<BaseFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<RestApi> restApiProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider, Provider<BeaconUtil> beaconUtilProvider,
      Provider<MyProgramContainer> myProgramContainerProvider,
      Provider<BleServiceViewModel> bleServiceViewModelProvider) {
    return new BaseFragment_MembersInjector(sharedPreferencesProvider, restApiProvider, mixpanelAPIProvider, beaconUtilProvider, myProgramContainerProvider, bleServiceViewModelProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Calls get() on each provider once per injection; whether the value is shared or new depends
    // on how the binding is scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectRestApi(instance, restApiProvider.get());
    injectMixpanelAPI(instance, mixpanelAPIProvider.get());
    injectBeaconUtil(instance, beaconUtilProvider.get());
    injectMyProgramContainer(instance, myProgramContainerProvider.get());
    injectBleServiceViewModel(instance, bleServiceViewModelProvider.get());
  }

  // InjectedFieldSignature names the target field; the assignment below writes it directly, with
  // no null check.
  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseFragment.sharedPreferences")
  public static void injectSharedPreferences(BaseFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseFragment.restApi")
  public static void injectRestApi(BaseFragment instance, RestApi restApi) {
    instance.restApi = restApi;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseFragment.mixpanelAPI")
  public static void injectMixpanelAPI(BaseFragment instance, MixpanelAPI mixpanelAPI) {
    instance.mixpanelAPI = mixpanelAPI;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseFragment.beaconUtil")
  public static void injectBeaconUtil(BaseFragment instance, BeaconUtil beaconUtil) {
    instance.beaconUtil = beaconUtil;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseFragment.myProgramContainer")
  public static void injectMyProgramContainer(BaseFragment instance,
      MyProgramContainer myProgramContainer) {
    instance.myProgramContainer = myProgramContainer;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseFragment.bleServiceViewModel")
  public static void injectBleServiceViewModel(BaseFragment instance,
      BleServiceViewModel bleServiceViewModel) {
    instance.bleServiceViewModel = bleServiceViewModel;
  }
}
