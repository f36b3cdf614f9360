/*
 * Sets MyMomentAction's restApi field from a provider. It calls get() once per injectMembers call
 * and writes the value through the static setter, so the field must stay non-private and keep the
 * name given in the InjectedFieldSignature.
 */
package co.prinezo.feelapp.fcm;

import co.prinezo.feelapp.retrofit.RestApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MyMomentAction_MembersInjector implements MembersInjector<MyMomentAction> {
  public final Provider<RestApi> restApiProvider;

  public MyMomentAction_MembersInjector(Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static MembersInjector<MyMomentAction> create(Provider<RestApi> restApiProvider) {
    return new MyMomentAction_MembersInjector(restApiProvider);
  }

  @Override
  public void injectMembers(MyMomentAction instance) {
    injectRestApi(instance, restApiProvider.get());
  }

  @InjectedFieldSignature("co.prinezo.feelapp.fcm.MyMomentAction.restApi")
  public static void injectRestApi(MyMomentAction instance, RestApi restApi) {
    instance.restApi = restApi;
  }
}
