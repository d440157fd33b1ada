package com.bralatro.timesprimeandroid;

import dagger.hilt.android.internal.managers.h_2;

import g7.a_2;

import app.di.builder.b_2;
import app.di.builder.d_2;

import java.util.Set;

public abstract class BralaTroApplicationComponent2 implements
    BralaTroApplication_GeneratedInjector,
    a_2.a_3,
        dagger.hilt.android.internal.managers.e_2,
    h_2,
        k7.a_2 {
  @Override
  public abstract d_2 serviceComponentBuilder();

  @Override
  public abstract b_2 retainedComponentBuilder();

  /**
   * A Set allows zero or one flag value. Callers must handle an empty set.
   */
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

  @Override
  public abstract void injectBralaTroApplication(BralaTroApplication application);
}
