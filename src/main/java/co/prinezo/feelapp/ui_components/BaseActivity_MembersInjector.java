/*
 * Fills seven dependency fields of a BaseActivity from Provider objects. The constructor or the
 * static create method stores one provider per dependency. injectMembers then calls get on each
 * provider and passes the result to a matching static setter, which assigns the activity field
 * directly. Because the setters are static, one field can be assigned without building the
 * injector. None of the fields is set by this class until injectMembers runs on that activity.
 */
package co.prinezo.feelapp.ui_components;

import android.content.SharedPreferences;

import co.prinezo.feelapp.ble.BleServiceViewModel;
import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.utilities.BeaconUtil;
import co.prinezo.feelapp.utilities.MyProgramContainer;
import co.prinezo.feelapp.utilities.TipHandler;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Providers are kept instead of values, so every injection fetches again through get(); whether
   * that gives a shared or a new instance depends on how each provider was built.
   */
  public final Provider<MixpanelAPI> mixpanelApiProvider;

  public final Provider<RestApi> restApiProvider;

  public final Provider<BeaconUtil> beaconUtilProvider;

  public final Provider<MyProgramContainer> myProgramContainerProvider;

  public final Provider<TipHandler> tipHandlerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<BleServiceViewModel> bleServiceViewModelProvider;

  public BaseActivity_MembersInjector(Provider<MixpanelAPI> mixpanelApiProvider,
      Provider<RestApi> restApiProvider, Provider<BeaconUtil> beaconUtilProvider,
      Provider<MyProgramContainer> myProgramContainerProvider,
      Provider<TipHandler> tipHandlerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BleServiceViewModel> bleServiceViewModelProvider) {
    this.mixpanelApiProvider = mixpanelApiProvider;
    this.restApiProvider = restApiProvider;
    this.beaconUtilProvider = beaconUtilProvider;
    this.myProgramContainerProvider = myProgramContainerProvider;
    this.tipHandlerProvider = tipHandlerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.bleServiceViewModelProvider = bleServiceViewModelProvider;
  }

  /**
   * Factory form of the constructor, with the same parameter order.
   */
  public static MembersInjector<BaseActivity> create(Provider<MixpanelAPI> mixpanelApiProvider,
      Provider<RestApi> restApiProvider, Provider<BeaconUtil> beaconUtilProvider,
      Provider<MyProgramContainer> myProgramContainerProvider,
      Provider<TipHandler> tipHandlerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BleServiceViewModel> bleServiceViewModelProvider) {
    return new BaseActivity_MembersInjector(mixpanelApiProvider, restApiProvider, beaconUtilProvider, myProgramContainerProvider, tipHandlerProvider, sharedPreferencesProvider, bleServiceViewModelProvider);
  }

  /**
   * Calls get once per provider for each activity, in this fixed order. If a provider throws, the
   * fields after it stay unset on that instance.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectMixpanelAPI(instance, mixpanelApiProvider.get());
    injectRestApi(instance, restApiProvider.get());
    injectBeaconUtil(instance, beaconUtilProvider.get());
    injectMyProgramContainer(instance, myProgramContainerProvider.get());
    injectTipHandler(instance, tipHandlerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectBleServiceViewModel(instance, bleServiceViewModelProvider.get());
  }

  /**
   * The annotation names the BaseActivity field this method writes. The direct assignment needs
   * that field to be visible from this package, so it cannot be private.
   */
  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseActivity.mixpanelAPI")
  public static void injectMixpanelAPI(BaseActivity instance, MixpanelAPI mixpanelAPI) {
    instance.mixpanelAPI = mixpanelAPI;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseActivity.restApi")
  public static void injectRestApi(BaseActivity instance, RestApi restApi) {
    instance.restApi = restApi;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseActivity.beaconUtil")
  public static void injectBeaconUtil(BaseActivity instance, BeaconUtil beaconUtil) {
    instance.beaconUtil = beaconUtil;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseActivity.myProgramContainer")
  public static void injectMyProgramContainer(BaseActivity instance,
      MyProgramContainer myProgramContainer) {
    instance.myProgramContainer = myProgramContainer;
  }

  /**
   * Assigns whatever TipHandler the provider returned; no null check is made here.
   */
  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseActivity.tipHandler")
  public static void injectTipHandler(BaseActivity instance, TipHandler tipHandler) {
    instance.tipHandler = tipHandler;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseActivity.sharedPreferences")
  public static void injectSharedPreferences(BaseActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.BaseActivity.bleServiceViewModel")
  public static void injectBleServiceViewModel(BaseActivity instance,
      BleServiceViewModel bleServiceViewModel) {
    // Same direct assignment as the other setters. Adding a dependency needs a provider field, a
    // constructor and create parameter, an injectMembers call and a setter like this one.
    instance.bleServiceViewModel = bleServiceViewModel;
  }
}
