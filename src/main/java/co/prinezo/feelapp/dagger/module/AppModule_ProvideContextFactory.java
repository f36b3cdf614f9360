/*
 * Exposes the module's Application as a Context: get() calls AppModule.getContext(), which returns
 * the same application field that the Application factory reads, so both bindings yield one
 * object.
 */
package co.prinezo.feelapp.dagger.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  public final AppModule module;

  public AppModule_ProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static AppModule_ProvideContextFactory create(AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    // A null application field, for example from an AppModule built with null, fails here with
    // NullPointerException rather than later at use.
    return Preconditions.checkNotNullFromProvides(instance.getContext());
  }
}
