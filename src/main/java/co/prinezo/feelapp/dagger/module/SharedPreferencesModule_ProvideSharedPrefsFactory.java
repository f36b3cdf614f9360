/*
 * Provides the app's SharedPreferences by resolving a Context from its provider at each get() and
 * passing it to SharedPreferencesModule.createSharedPreferences, which opens the file named
 * feel-app_pref in MODE_PRIVATE.
 */
package co.prinezo.feelapp.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SharedPreferencesModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  public final SharedPreferencesModule module;

  public final Provider<Context> contextProvider;

  public SharedPreferencesModule_ProvideSharedPrefsFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Android returns the same SharedPreferences object for the same name within a process, so
    // repeated get() calls share stored values even though this factory keeps nothing.
    return provideSharedPrefs(module, contextProvider.get());
  }

  public static SharedPreferencesModule_ProvideSharedPrefsFactory create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_ProvideSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPrefs(SharedPreferencesModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createSharedPreferences(context));
  }
}
