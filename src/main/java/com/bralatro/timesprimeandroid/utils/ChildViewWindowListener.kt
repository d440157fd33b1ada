/*
 * Callbacks reporting a child view becoming active or inactive in a window, or being destroyed.
 */
package com.bralatro.timesprimeandroid.utils

import android.view.View

interface ChildViewWindowListener {

    fun onChildViewActiveInWindow(child: View)

    fun onChildViewNotActiveInWindow(child: View)

    fun onViewDestroyed(child: View?)
}
