/*
 * Registers AppViewModel with Hilt's view-model lookup through two modules. One binds the instance
 * into the ViewModel map of ViewModelComponent. The other adds a key entry in
 * ActivityRetainedComponent. Both use the same lazy class key, so the two entries match.
 */
package com.example.moodpalette.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {}

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(AppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The true value is only a placeholder. The entry's AppViewModel class key is what marks the
     * view model as available.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
