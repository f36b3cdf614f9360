/*
 * Supplies the Application held by an AppModule through the Factory interface: get() forwards to
 * the static provideApplication, which reads the module's getApplication() and rejects a null
 * result.
 */
package co.prinezo.feelapp.dagger.module;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  /**
   * The module is read on every get(), so a later change to its public application field is seen
   * by later calls.
   */
  public final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getApplication());
  }
}
