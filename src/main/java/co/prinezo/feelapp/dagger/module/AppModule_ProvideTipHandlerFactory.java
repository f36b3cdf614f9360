/*
 * Builds a TipHandler from AppModule, pulling SharedPreferences and RestApi from their providers
 * on each get() and forwarding them to createTipHandler. It takes the same two input types as the
 * BeaconUtil factory, so both objects receive the same instances whenever the providers return
 * shared ones.
 */
package co.prinezo.feelapp.dagger.module;

import android.content.SharedPreferences;

import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.utilities.TipHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideTipHandlerFactory implements Factory<TipHandler> {
  public final AppModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<RestApi> apiProvider;

  public AppModule_ProvideTipHandlerFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<RestApi> apiProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public TipHandler get() {
    // Preferences are obtained before the API; both lookups happen at call time, so a failing
    // provider makes this get() fail.
    return provideTipHandler(module, preferencesProvider.get(), apiProvider.get());
  }

  public static AppModule_ProvideTipHandlerFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider, Provider<RestApi> apiProvider) {
    return new AppModule_ProvideTipHandlerFactory(module, preferencesProvider, apiProvider);
  }

  public static TipHandler provideTipHandler(AppModule instance, SharedPreferences preferences,
      RestApi api) {
    // Arguments reach the TipHandler constructor in the same (preferences, api) order; a null
    // result is rejected.
    return Preconditions.checkNotNullFromProvides(instance.createTipHandler(preferences, api));
  }
}
