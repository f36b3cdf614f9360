/*
 * Creates the OkHttp response cache by passing the provided Application to
 * NetModule.createHttpCache, which places a 10 MiB cache (10 * 1024 * 1024 = 10,485,760 bytes) in
 * the application's cache directory.
 */
package co.prinezo.feelapp.dagger.module;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideHttpCacheFactory implements Factory<Cache> {
  public final NetModule module;

  public final Provider<Application> applicationProvider;

  public NetModule_ProvideHttpCacheFactory(NetModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The Application is resolved at call time; since get() does not keep the result, each call
    // opens another Cache object on that same directory.
    return provideHttpCache(module, applicationProvider.get());
  }

  public static NetModule_ProvideHttpCacheFactory create(NetModule module,
      Provider<Application> applicationProvider) {
    return new NetModule_ProvideHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideHttpCache(NetModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.createHttpCache(application));
  }
}
