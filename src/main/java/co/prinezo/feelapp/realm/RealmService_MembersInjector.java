/*
 * Dagger MembersInjector that fills RealmService's api field: injectMembers asks the Provider for
 * a RestApi on each call and hands it to the static injectApi, which assigns the field directly.
 */
package co.prinezo.feelapp.realm;

import co.prinezo.feelapp.retrofit.RestApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealmService_MembersInjector implements MembersInjector<RealmService> {
  private final Provider<RestApi> apiProvider;

  public RealmService_MembersInjector(Provider<RestApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RealmService> create(Provider<RestApi> apiProvider) {
    return new RealmService_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(RealmService instance) {
    injectApi(instance, apiProvider.get());
  }

  // The field is assigned directly, so RealmService.api must stay non-private and in this package.
  @InjectedFieldSignature("co.prinezo.feelapp.realm.RealmService.api")
  public static void injectApi(RealmService instance, RestApi api) {
    instance.api = api;
  }
}
