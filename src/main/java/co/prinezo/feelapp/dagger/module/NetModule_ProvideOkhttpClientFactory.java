/*
 * Builds the OkHttpClient from NetModule using a Cache and SharedPreferences resolved from
 * providers on each get(). The module method adds the Accept header interceptor, a
 * TokenInterceptor built from the preferences as a network interceptor, and a new
 * HostSelectionInterceptor.
 */
package co.prinezo.feelapp.dagger.module;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  public final NetModule module;

  public final Provider<Cache> cacheProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public NetModule_ProvideOkhttpClientFactory(NetModule module, Provider<Cache> cacheProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call also overwrites NetModule.hostSelectionInterceptor, so setHost and skipCurrentUrl
    // reach only the interceptor of the most recently built client; the cache is fetched before
    // the preferences.
    return provideOkhttpClient(module, cacheProvider.get(), preferencesProvider.get());
  }

  public static NetModule_ProvideOkhttpClientFactory create(NetModule module,
      Provider<Cache> cacheProvider, Provider<SharedPreferences> preferencesProvider) {
    return new NetModule_ProvideOkhttpClientFactory(module, cacheProvider, preferencesProvider);
  }

  public static OkHttpClient provideOkhttpClient(NetModule instance, Cache cache,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.createOkHttpClient(cache, preferences));
  }
}
