/*
 * Sets the three injectable fields of LocationProviderChangedReceiver from their providers.
 * injectMembers calls get() once on each provider per call, in the order Mixpanel, RestApi,
 * SharedPreferences, and assigns each result through its static inject method. The static methods
 * can also be called one at a time. Each assignment replaces whatever the receiver's constructor
 * stored in the same field.
 */
package co.prinezo.feelapp.location;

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
public final class LocationProviderChangedReceiver_MembersInjector implements MembersInjector<LocationProviderChangedReceiver> {
  public final Provider<MixpanelAPI> mixpanelApiProvider;

  public final Provider<RestApi> restApiProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public LocationProviderChangedReceiver_MembersInjector(Provider<MixpanelAPI> mixpanelApiProvider,
      Provider<RestApi> restApiProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.mixpanelApiProvider = mixpanelApiProvider;
    this.restApiProvider = restApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LocationProviderChangedReceiver> create(
      Provider<MixpanelAPI> mixpanelApiProvider, Provider<RestApi> restApiProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocationProviderChangedReceiver_MembersInjector(mixpanelApiProvider, restApiProvider, sharedPreferencesProvider);
  }

  /**
   * Runs all three assignments on every call, so calling it again fetches fresh values from the
   * providers and overwrites the fields.
   */
  @Override
  public void injectMembers(LocationProviderChangedReceiver instance) {
    injectMMixpanelAPI(instance, mixpanelApiProvider.get());
    injectMRestAPI(instance, restApiProvider.get());
    injectMSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The annotation names the receiver field that this method writes; the two methods below follow
   * the same pattern.
   */
  @InjectedFieldSignature("co.prinezo.feelapp.location.LocationProviderChangedReceiver.mMixpanelAPI")
  public static void injectMMixpanelAPI(LocationProviderChangedReceiver instance,
      MixpanelAPI mixpanelAPI) {
    instance.mMixpanelAPI = mixpanelAPI;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.location.LocationProviderChangedReceiver.mRestAPI")
  public static void injectMRestAPI(LocationProviderChangedReceiver instance, RestApi restApi) {
    instance.mRestAPI = restApi;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.location.LocationProviderChangedReceiver.mSharedPreferences")
  public static void injectMSharedPreferences(LocationProviderChangedReceiver instance,
      SharedPreferences sharedPreferences) {
    instance.mSharedPreferences = sharedPreferences;
  }
}
