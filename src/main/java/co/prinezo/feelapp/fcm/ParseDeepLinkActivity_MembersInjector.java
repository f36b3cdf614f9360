/*
 * Injects ParseDeepLinkActivity's restApi and beaconUtil fields. The constructor and create store
 * one provider for each. injectMembers calls get() on both, rest API first, and writes the results
 * through the static setters, which assign the public fields directly. The field names must match
 * the InjectedFieldSignature strings.
 */
package co.prinezo.feelapp.fcm;

import co.prinezo.feelapp.retrofit.RestApi;
import co.prinezo.feelapp.utilities.BeaconUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ParseDeepLinkActivity_MembersInjector implements MembersInjector<ParseDeepLinkActivity> {
  public final Provider<RestApi> restApiProvider;

  public final Provider<BeaconUtil> beaconUtilProvider;

  public ParseDeepLinkActivity_MembersInjector(Provider<RestApi> restApiProvider,
      Provider<BeaconUtil> beaconUtilProvider) {
    this.restApiProvider = restApiProvider;
    this.beaconUtilProvider = beaconUtilProvider;
  }

  public static MembersInjector<ParseDeepLinkActivity> create(Provider<RestApi> restApiProvider,
      Provider<BeaconUtil> beaconUtilProvider) {
    return new ParseDeepLinkActivity_MembersInjector(restApiProvider, beaconUtilProvider);
  }

  /**
   * The providers are asked again on every call. ParseDeepLinkActivity.onCreate runs this before
   * routing, since the moment and notification branches use restApi and the messages branch uses
   * beaconUtil.
   */
  @Override
  public void injectMembers(ParseDeepLinkActivity instance) {
    injectRestApi(instance, restApiProvider.get());
    injectBeaconUtil(instance, beaconUtilProvider.get());
  }

  /**
   * Sets restApi on its own without touching beaconUtil, and the reverse holds for the setter
   * below.
   */
  @InjectedFieldSignature("co.prinezo.feelapp.fcm.ParseDeepLinkActivity.restApi")
  public static void injectRestApi(ParseDeepLinkActivity instance, RestApi restApi) {
    instance.restApi = restApi;
  }

  @InjectedFieldSignature("co.prinezo.feelapp.fcm.ParseDeepLinkActivity.beaconUtil")
  public static void injectBeaconUtil(ParseDeepLinkActivity instance, BeaconUtil beaconUtil) {
    instance.beaconUtil = beaconUtil;
  }
}
