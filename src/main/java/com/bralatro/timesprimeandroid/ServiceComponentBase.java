/*
 * The Hilt component for Android services; its body declares nothing beyond its two interfaces.
 */
package com.bralatro.timesprimeandroid;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent {
}
