/*
 * Sets the restApi field of a FeelApplication. create and the constructor only store the provider,
 * injectMembers asks it for a RestApi on each call, and the static injectRestApi does the
 * assignment, so a caller holding a ready RestApi can use it without a provider.
 */
package co.prinezo.feelapp;

import co.prinezo.feelapp.retrofit.RestApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FeelApplication_MembersInjector implements MembersInjector<FeelApplication> {
  public final Provider<RestApi> restApiProvider;

  public FeelApplication_MembersInjector(Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<FeelApplication> create(Provider<RestApi> restApiProvider) {
    return new FeelApplication_MembersInjector(restApiProvider);
  }

  @Override
  public void injectMembers(FeelApplication instance) {
    // The provider is queried on every injectMembers call, so whether two injected instances share
    // one RestApi depends on how the provider is scoped.
    injectRestApi(instance, restApiProvider.get());
  }

  @InjectedFieldSignature("co.prinezo.feelapp.FeelApplication.restApi")
  public static void injectRestApi(FeelApplication instance, RestApi restApi) {
    instance.restApi = restApi;
  }
}
