/*
 * The Hilt component for views that also see their host fragment's bindings, created through
 * viewWithFragmentComponentBuilder.
 */
package com.bralatro.timesprimeandroid;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewWithFragmentComponentBase implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {
}
