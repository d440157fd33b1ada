/*
 * Builder for a SavedStateComponent: savedStateHandleHolder() takes the holder and returns the
 * builder, so build() can follow in the same chain.
 */
package app.di.builder;

import app.di.component.SavedStateComponent;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public interface SavedStateComponentBuilder {
  SavedStateComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);

  SavedStateComponent build();
}
