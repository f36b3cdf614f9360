/*
 * Creates the BleServiceViewModel by asking the application provider for an Application on each
 * get() and passing it to AppModule.createBleServiceViewModel. The static
 * provideBleServiceViewModel lets a caller skip the provider and supply the Application directly;
 * both paths end in the same null check.
 */
package co.prinezo.feelapp.dagger.module;

import android.app.Application;

import co.prinezo.feelapp.ble.BleServiceViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideBleServiceViewModelFactory implements Factory<BleServiceViewModel> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideBleServiceViewModelFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BleServiceViewModel get() {
    // Each call builds a new view model, since get() keeps no instance between calls.
    return provideBleServiceViewModel(module, applicationProvider.get());
  }

  public static AppModule_ProvideBleServiceViewModelFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideBleServiceViewModelFactory(module, applicationProvider);
  }

  public static BleServiceViewModel provideBleServiceViewModel(AppModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.createBleServiceViewModel(application));
  }
}
