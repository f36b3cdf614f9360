/*
 * Assigns a RestApi to the restApi field of an existing VitalsRepository. create wraps a provider,
 * and each injectMembers call takes one value from that provider and hands it to the static
 * setter.
 */
package co.prinezo.feelapp.ui_components.vitals;

import co.prinezo.feelapp.retrofit.RestApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VitalsRepository_MembersInjector implements MembersInjector<VitalsRepository> {
  public final Provider<RestApi> restApiProvider;

  public VitalsRepository_MembersInjector(Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<VitalsRepository> create(Provider<RestApi> restApiProvider) {
    return new VitalsRepository_MembersInjector(restApiProvider);
  }

  @Override
  public void injectMembers(VitalsRepository instance) {
    // Takes a fresh value from the provider on every call, and the provider decides whether it is
    // shared.
    injectRestApi(instance, restApiProvider.get());
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ui_components.vitals.VitalsRepository.restApi")
  public static void injectRestApi(VitalsRepository instance, RestApi restApi) {
    instance.restApi = restApi;
  }
}
