/*
 * Sets the mMixpanelAPI field of a MyAirshipReceiver. injectMembers fetches one MixpanelAPI from
 * the stored provider on each call and hands it to the static injectMMixpanelAPI, which can also
 * be called directly. The receiver runs this injection itself in onReceive, so the field is set
 * before track is called.
 */
package co.prinezo.feelapp.fcm;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MyAirshipReceiver_MembersInjector implements MembersInjector<MyAirshipReceiver> {
  public final Provider<MixpanelAPI> mixpanelApiProvider;

  public MyAirshipReceiver_MembersInjector(Provider<MixpanelAPI> mixpanelApiProvider) {
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  public static MembersInjector<MyAirshipReceiver> create(Provider<MixpanelAPI> mixpanelApiProvider) {
    return new MyAirshipReceiver_MembersInjector(mixpanelApiProvider);
  }

  @Override
  public void injectMembers(MyAirshipReceiver instance) {
    injectMMixpanelAPI(instance, mixpanelApiProvider.get());
  }

  @InjectedFieldSignature("co.prinezo.feelapp.fcm.MyAirshipReceiver.mMixpanelAPI")
  public static void injectMMixpanelAPI(MyAirshipReceiver instance, MixpanelAPI mixpanelAPI) {
    instance.mMixpanelAPI = mixpanelAPI;
  }
}
