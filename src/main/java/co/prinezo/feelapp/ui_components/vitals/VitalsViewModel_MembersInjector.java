/*
 * Assigns a VitalsRepository to the vitalsRepository field of an existing VitalsViewModel. create
 * wraps a provider, and injectMembers takes one repository from it per call and stores it through
 * the static setter named in the field-signature annotation.
 */
package co.prinezo.feelapp.ui_components.vitals;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VitalsViewModel_MembersInjector implements MembersInjector<VitalsViewModel> {
  public final Provider<VitalsRepository> repositoryProvider;

  public VitalsViewModel_MembersInjector(Provider<VitalsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VitalsViewModel> create(
      Provider<VitalsRepository> repositoryProvider) {
    return new VitalsViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(VitalsViewModel instance) {
    // Pulls a repository on each injection, so whether view models share one depends on the
    // provider's binding.
    injectVitalsRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature(
      "co.prinezo.feelapp.ui_components.vitals.VitalsViewModel.vitalsRepository")
  public static void injectVitalsRepository(VitalsViewModel instance,
      VitalsRepository vitalsRepository) {
    instance.vitalsRepository = vitalsRepository;
  }
}
