package com.example.moodpalette.presentation.viewmodel;

/**
 * Lazy class key for: com.example.moodpalette.presentation.viewmodel.AppViewModel
 */
public final class AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // References the key class by type.
  static AppViewModel keepFieldType;

  /**
   * Lazy class key for: com.example.moodpalette.presentation.viewmodel.AppViewModel
   */
  public static String lazyClassKeyName = "com.example.moodpalette.presentation.viewmodel.AppViewModel";
}
