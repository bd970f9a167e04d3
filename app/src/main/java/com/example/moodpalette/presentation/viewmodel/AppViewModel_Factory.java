/*
 * Builds AppViewModel instances for Dagger. The factory holds a provider of AppRepository, and on
 * each get it takes a repository from that provider and passes it to the constructor through
 * newInstance.
 */
package com.example.moodpalette.presentation.viewmodel;

import com.example.moodpalette.domain.repository.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast",
    "deprecation"
})
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  private AppViewModel_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppViewModel get() {
    // Each call creates a new AppViewModel, and nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static AppViewModel_Factory create(
      Provider<AppRepository> repositoryProvider) {
    return new AppViewModel_Factory(repositoryProvider);
  }

  public static AppViewModel newInstance(AppRepository repository) {
    return new AppViewModel(repository);
  }
}
