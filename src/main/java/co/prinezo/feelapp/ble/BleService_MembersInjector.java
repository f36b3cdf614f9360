/*
 * Fills four dependencies into a BleService after construction: SharedPreferences, the REST API
 * client, the Mixpanel client and a BleServiceViewModel. The constructor and create only keep the
 * four providers. injectMembers resolves each provider in turn and hands the value to a matching
 * static setter. Each setter assigns one package-visible field of the service. The setters can
 * also be called directly to set a single field without any provider.
 */
package co.prinezo.feelapp.ble;

import android.content.SharedPreferences;

import co.prinezo.feelapp.retrofit.RestApi;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BleService_MembersInjector implements MembersInjector<BleService> {
  // Each provider is kept unresolved and queried only inside injectMembers, so building this
  // injector creates none of the four dependencies.
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<RestApi> restApiProvider;

  public final Provider<MixpanelAPI> mixpanelAPIProvider;

  public final Provider<BleServiceViewModel> bleServiceViewModelProvider;

  public BleService_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RestApi> restApiProvider, Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<BleServiceViewModel> bleServiceViewModelProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.restApiProvider = restApiProvider;
    this.mixpanelAPIProvider = mixpanelAPIProvider;
    this.bleServiceViewModelProvider = bleServiceViewModelProvider;
  }

  // Static factory that only wraps the constructor; the argument order must match the
  // constructor's order or the providers would be swapped.
  public static MembersInjector<BleService> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<RestApi> restApiProvider,
      Provider<MixpanelAPI> mixpanelAPIProvider,
      Provider<BleServiceViewModel> bleServiceViewModelProvider) {
    return new BleService_MembersInjector(sharedPreferencesProvider, restApiProvider, mixpanelAPIProvider, bleServiceViewModelProvider);
  }

  @Override
  public void injectMembers(BleService instance) {
    // The order is fixed: preferences, then api, then mixpanel, then view model. If one get()
    // throws, the fields set before it stay set and the later ones stay untouched.
    injectMSharedPreferences(instance, sharedPreferencesProvider.get());
    injectApi(instance, restApiProvider.get());
    injectMMixpanelAPI(instance, mixpanelAPIProvider.get());
    // The view model comes from its provider on every injection, so a new BleService gets whatever
    // instance that binding yields, shared or fresh.
    injectBleServiceViewModel(instance, bleServiceViewModelProvider.get());
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ble.BleService.mSharedPreferences")
  public static void injectMSharedPreferences(BleService instance,
      SharedPreferences mSharedPreferences) {
    // Writes the field named preferences, not the name in the annotation above; both this and the
    // other setters need non-private target fields.
    instance.preferences = mSharedPreferences;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ble.BleService.api")
  public static void injectApi(BleService instance, RestApi api) {
    instance.restApi = api;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ble.BleService.mMixpanelAPI")
  public static void injectMMixpanelAPI(BleService instance, MixpanelAPI mMixpanelAPI) {
    instance.mixpanel = mMixpanelAPI;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ble.BleService.bleServiceViewModel")
  public static void injectBleServiceViewModel(BleService instance,
      BleServiceViewModel bleServiceViewModel) {
    instance.viewModel = bleServiceViewModel;
  }
}
