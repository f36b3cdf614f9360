/*
 * Sets the SharedPreferences dependency on a BleServiceViewModel after it has been constructed.
 * create and the constructor only store the provider; nothing is resolved until injectMembers
 * runs. injectMembers then asks the provider for a value and passes it to the static setter, which
 * writes it into the view model's field.
 */
package co.prinezo.feelapp.ble;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BleServiceViewModel_MembersInjector implements MembersInjector<BleServiceViewModel> {
  // Kept unresolved, so the SharedPreferences value is fetched again on each injection.
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public BleServiceViewModel_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<BleServiceViewModel> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BleServiceViewModel_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BleServiceViewModel instance) {
    // get() runs once per call, so whether two view models share one SharedPreferences depends on
    // how the binding behind the provider is scoped.
    injectMSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("co.prinezo.feelapp.ble.BleServiceViewModel.mSharedPreferences")
  public static void injectMSharedPreferences(BleServiceViewModel instance,
      SharedPreferences mSharedPreferences) {
    // Direct field write from another class, so this field must stay non-private for the code to
    // compile.
    instance.sharedPreferences = mSharedPreferences;
  }
}
