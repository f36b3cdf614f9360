/*
 * Builds the BeaconUtil from AppModule by pulling SharedPreferences and RestApi from their
 * providers at each get() and passing them to createBeaconUtil. Nothing is cached here: the
 * Singleton annotation only records scope, so every get() calls the providers and the module
 * method again.
 */
package co.prinezo.feelapp.dagger.module;

import android.content.SharedPreferences;

import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.utilities.BeaconUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideBeaconUtilFactory implements Factory<BeaconUtil> {
  public final AppModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<RestApi> apiProvider;

  public AppModule_ProvideBeaconUtilFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<RestApi> apiProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BeaconUtil get() {
    // Preferences are fetched before the API, following Java's left-to-right argument order; both
    // are resolved only now, not when the factory is built.
    return provideBeaconUtil(module, preferencesProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideBeaconUtilFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<RestApi> apiProvider) {
    return new AppModule_ProvideBeaconUtilFactory(module, preferencesProvider, apiProvider);
  }

  public static BeaconUtil provideBeaconUtil(AppModule instance,
      SharedPreferences preferences, RestApi api) {
    // createBeaconUtil hands these to the BeaconUtil constructor as (api, preferences), the
    // reverse of this parameter order; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createBeaconUtil(preferences, api));
  }
}
