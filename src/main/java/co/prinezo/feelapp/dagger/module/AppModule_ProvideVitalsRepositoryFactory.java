/*
 * Creates the VitalsRepository by taking an Application from its provider at each get() and
 * passing it to AppModule.createVitalsRepository, then checking that the result is not null.
 */
package co.prinezo.feelapp.dagger.module;

import android.app.Application;

import co.prinezo.feelapp.ui_components.vitals.VitalsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideVitalsRepositoryFactory implements Factory<VitalsRepository> {
  public final AppModule module;

  /**
   * The Application comes from this provider, not from the module's own field, so whatever the
   * provider returns is what the repository receives.
   */
  public final Provider<Application> applicationProvider;

  public AppModule_ProvideVitalsRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VitalsRepository get() {
    // No instance is kept: a second get() builds a second repository.
    return provideVitalsRepository(module, applicationProvider.get());
  }

  public static AppModule_ProvideVitalsRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideVitalsRepositoryFactory(module, applicationProvider);
  }

  public static VitalsRepository provideVitalsRepository(AppModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.createVitalsRepository(application));
  }
}
