/*
 * Supplies the MixpanelAPI by resolving a Context from its provider on each get() and passing it
 * to MixpanelModule.createMixpanelApi, which calls MixpanelAPI.getInstance with a fixed token
 * string and true as its third argument.
 */
package co.prinezo.feelapp.dagger.module;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MixpanelModule_ProvideMixpanelApiFactory implements Factory<MixpanelAPI> {
  public final MixpanelModule module;

  public final Provider<Context> contextProvider;

  public MixpanelModule_ProvideMixpanelApiFactory(MixpanelModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelAPI get() {
    // The context is fetched at call time; the module keeps no state and only routes the call.
    return provideMixpanelApi(module, contextProvider.get());
  }

  public static MixpanelModule_ProvideMixpanelApiFactory create(MixpanelModule module,
      Provider<Context> contextProvider) {
    return new MixpanelModule_ProvideMixpanelApiFactory(module, contextProvider);
  }

  public static MixpanelAPI provideMixpanelApi(MixpanelModule instance, Context context) {
    // Whether repeated calls yield one shared object depends on MixpanelAPI.getInstance, not on
    // this factory, which stores nothing.
    return Preconditions.checkNotNullFromProvides(instance.createMixpanelApi(context));
  }
}
