package com.bralatro.timesprimeandroid;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

import k7.a_2;

public abstract class HiltViewModelFactoryComponent implements f7.f_2,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, a_2 {

  @Override
  public abstract Map<String, Object> getHiltViewModelAssistedMap();

  /**
   * Raw Map: callers get no key or value types, so every cast on reading is unchecked.
   */
  @Override
  public abstract Map getHiltViewModelMap();

}
