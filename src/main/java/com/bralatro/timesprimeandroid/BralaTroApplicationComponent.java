/*
 * The application-level component type. Through its supertypes it injects BralaTroApplication,
 * builds the activity-retained and service child components, and reads the fragment-context flag.
 * All its methods are abstract, so a concrete subclass must supply them.
 */
package com.bralatro.timesprimeandroid;

import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import java.util.Set;

public abstract class BralaTroApplicationComponent implements
    BralaTroApplication_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
  @Override
  public abstract ServiceComponentBuilder serviceComponentBuilder();

  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

  /**
   * A Set allows zero or one flag value. Callers must handle an empty set.
   */
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

  /**
   * BralaTroApplication.onCreate casts its component to the injector interface and calls this
   * before super.onCreate.
   */
  @Override
  public abstract void injectBralaTroApplication(BralaTroApplication application);
}
