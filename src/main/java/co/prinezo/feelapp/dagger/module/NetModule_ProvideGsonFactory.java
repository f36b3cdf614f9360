/*
 * Returns the Gson built by NetModule.createGson, which registers a Date adapter that writes UTC
 * timestamps with a literal trailing Z and falls back to ISO 8601 parsing on read.
 */
package co.prinezo.feelapp.dagger.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  public final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each call builds a new Gson with its own SimpleDateFormat.
    return provideGson(module);
  }

  public static NetModule_ProvideGsonFactory create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createGson());
  }
}
