/*
 * Produces the RestApi implementation by taking a Retrofit from its provider and calling
 * NetModule.createRestApi, which asks Retrofit to create a proxy for the RestApi interface.
 */
package co.prinezo.feelapp.dagger.module;

import co.prinezo.feelapp.retrofit.RestApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideRestApiFactory implements Factory<RestApi> {
  public final NetModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideRestApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestApi get() {
    // The Retrofit, and with it the base URL and client set up in NetModule, is resolved only when
    // get() runs.
    return provideRestApi(module, retrofitProvider.get());
  }

  public static NetModule_ProvideRestApiFactory create(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideRestApiFactory(module, retrofitProvider);
  }

  public static RestApi provideRestApi(NetModule instance, Retrofit retrofit) {
    // A null from createRestApi is rejected before injection.
    return Preconditions.checkNotNullFromProvides(instance.createRestApi(retrofit));
  }
}
