/*
 * Fills the four injected fields of MyFirebaseMessagingService from providers. The constructor or
 * create stores one provider per dependency, and injectMembers asks each provider for a value and
 * hands it to the matching static setter. The setters write straight into the service's fields, so
 * those fields must stay non-private and keep the names given in each InjectedFieldSignature. Each
 * static setter can also be called on its own to set a single field.
 */
package co.prinezo.feelapp.fcm;

import android.content.SharedPreferences;

import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.utilities.BeaconUtil;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  /**
   * get() is called on every injectMembers call, so whether services share one RestApi depends on
   * how the provider is scoped.
   */
  public final Provider<RestApi> restApiProvider;

  public final Provider<MixpanelAPI> mixpanelProvider;

  public final Provider<BeaconUtil> beaconUtilProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<RestApi> restApiProvider,
      Provider<MixpanelAPI> mixpanelProvider, Provider<BeaconUtil> beaconUtilProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.restApiProvider = restApiProvider;
    this.mixpanelProvider = mixpanelProvider;
    this.beaconUtilProvider = beaconUtilProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Does the same as the constructor. Neither checks the providers for null, so a null provider
   * only fails later, when injectMembers calls get().
   */
  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<RestApi> restApiProvider, Provider<MixpanelAPI> mixpanelProvider,
      Provider<BeaconUtil> beaconUtilProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MyFirebaseMessagingService_MembersInjector(restApiProvider, mixpanelProvider, beaconUtilProvider, sharedPreferencesProvider);
  }

  /**
   * Sets the fields in a fixed order: rest API, Mixpanel, beacon helper, shared preferences. If a
   * provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    injectRestApi(instance, restApiProvider.get());
    injectMixpanel(instance, mixpanelProvider.get());
    injectBeaconUtil(instance, beaconUtilProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The annotation string names the target field and must match the field assigned below.
   */
  @InjectedFieldSignature("co.prinezo.feelapp.fcm.MyFirebaseMessagingService.restApi")
  public static void injectRestApi(MyFirebaseMessagingService instance, RestApi restApi) {
    instance.restApi = restApi;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.fcm.MyFirebaseMessagingService.mixpanel")
  public static void injectMixpanel(MyFirebaseMessagingService instance, MixpanelAPI mixpanel) {
    instance.mixpanel = mixpanel;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.fcm.MyFirebaseMessagingService.beaconUtil")
  public static void injectBeaconUtil(MyFirebaseMessagingService instance, BeaconUtil beaconUtil) {
    instance.beaconUtil = beaconUtil;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.fcm.MyFirebaseMessagingService.sharedPreferences")
  public static void injectSharedPreferences(MyFirebaseMessagingService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
