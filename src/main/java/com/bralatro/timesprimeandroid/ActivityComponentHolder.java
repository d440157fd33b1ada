/*
 * Declares the activity-retained Hilt component, which outlives configuration changes, and exposes
 * the retained lifecycle and the builder used to create an activity-scoped component for each new
 * activity instance.
 */
package com.bralatro.timesprimeandroid;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;

// Activity-retained Hilt component: supplies the activity component builder and the retained lifecycle.
public abstract class ActivityComponentHolder implements
        ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {

    /**
     * Lifecycle of this retained scope; it spans configuration changes rather than a single
     * activity instance.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * Hilt uses this builder to create each activity's component, binding that activity before
     * building.
     */
    @Override
    public  abstract ActivityComponentBuilder activityComponentBuilder();

}
