/*
 * Produces a MyProgramContainer through AppModule.createMyProgramContainer, which takes no inputs,
 * so this factory holds only the module and needs no providers.
 */
package co.prinezo.feelapp.dagger.module;

import co.prinezo.feelapp.utilities.MyProgramContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideMyProgramContainerFactory implements Factory<MyProgramContainer> {
  public final AppModule module;

  public AppModule_ProvideMyProgramContainerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyProgramContainer get() {
    // get() stores nothing, so two calls here give two distinct containers.
    return provideMyProgramContainer(module);
  }

  public static AppModule_ProvideMyProgramContainerFactory create(AppModule module) {
    return new AppModule_ProvideMyProgramContainerFactory(module);
  }

  public static MyProgramContainer provideMyProgramContainer(AppModule instance) {
    // A null return from the module method throws instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.createMyProgramContainer());
  }
}
