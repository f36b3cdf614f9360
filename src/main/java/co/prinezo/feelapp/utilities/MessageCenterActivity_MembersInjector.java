/*
 * Member injector for MessageCenterActivity that holds a Provider of BeaconUtil. On each
 * injectMembers call it asks the provider for a value and assigns it to the activity's
 * package-visible beaconUtil field. create builds the same injector as the constructor, and
 * injectBeaconUtil is static, so the assignment can be done with any BeaconUtil.
 */
package co.prinezo.feelapp.utilities;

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
public final class MessageCenterActivity_MembersInjector implements MembersInjector<MessageCenterActivity> {
  private final Provider<BeaconUtil> beaconUtilProvider;

  public MessageCenterActivity_MembersInjector(Provider<BeaconUtil> beaconUtilProvider) {
    this.beaconUtilProvider = beaconUtilProvider;
  }

  public static MembersInjector<MessageCenterActivity> create(Provider<BeaconUtil> beaconUtilProvider) {
    return new MessageCenterActivity_MembersInjector(beaconUtilProvider);
  }

  @Override
  public void injectMembers(MessageCenterActivity instance) {
    injectBeaconUtil(instance, beaconUtilProvider.get());
  }

  @InjectedFieldSignature("co.prinezo.feelapp.utilities.MessageCenterActivity.beaconUtil")
  public static void injectBeaconUtil(MessageCenterActivity instance, BeaconUtil beaconUtil) {
    instance.beaconUtil = beaconUtil;
  }
}
