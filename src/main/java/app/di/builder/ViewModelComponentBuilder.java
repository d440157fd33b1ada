/*
 * Builder for a Hilt ViewModelComponent that takes a SavedStateHandle and a ClearableRegistrar;
 * each setter returns the builder so both can be chained before build().
 */
package app.di.builder;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import app.lifecycle.ClearableRegistrar;

public interface ViewModelComponentBuilder {
  ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

  ViewModelComponentBuilder viewModelLifecycle(ClearableRegistrar lifecycle);

  ViewModelComponent build();
}
