/*
 * The component Hilt creates for each view model it builds. Hilt's factory looks up a requested
 * view model by key in these two maps, one for plain providers and one for assisted factories.
 */
package com.bralatro.timesprimeandroid;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltViewModelFactoryComponent implements dagger.hilt.android.components.ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

  @Override
  public abstract Map<String, Object> getHiltViewModelAssistedMap();

  @Override
  public abstract Map getHiltViewModelMap();

}
