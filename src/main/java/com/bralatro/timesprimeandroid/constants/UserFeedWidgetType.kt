/*
 * Widget kinds whose type strings differ in form from their constant names.
 */
package com.bralatro.timesprimeandroid.constants

enum class UserFeedWidgetType(val type: String){
    WIDGET_ARCHIVES("archives"),
    WIDGET_VALUE_PROP("vpWidget")
}
