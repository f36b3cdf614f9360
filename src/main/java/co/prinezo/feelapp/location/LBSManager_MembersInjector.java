/*
 * Sets LBSManager's mMixpanelAPI field from a Provider. The constructor or create keeps the
 * provider. Each injectMembers call then asks it for an instance and assigns it through the static
 * injectMMixpanelAPI, which can also be called on its own.
 */
package co.prinezo.feelapp.location;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LBSManager_MembersInjector implements MembersInjector<LBSManager> {
  public final Provider<MixpanelAPI> mixpanelApiProvider;

  public LBSManager_MembersInjector(Provider<MixpanelAPI> mixpanelApiProvider) {
    this.mixpanelApiProvider = mixpanelApiProvider;
  }

  public static MembersInjector<LBSManager> create(Provider<MixpanelAPI> mixpanelApiProvider) {
    return new LBSManager_MembersInjector(mixpanelApiProvider);
  }

  @Override
  public void injectMembers(LBSManager instance) {
    // get() runs on every call, so the provider decides whether the instance is new or shared.
    injectMMixpanelAPI(instance, mixpanelApiProvider.get());
  }

  /**
   * The annotation names the field this method writes.
   */
  @InjectedFieldSignature("co.prinezo.feelapp.location.LBSManager.mMixpanelAPI")
  public static void injectMMixpanelAPI(LBSManager instance, MixpanelAPI mixpanelAPI) {
    instance.mMixpanelAPI = mixpanelAPI;
  }
}
