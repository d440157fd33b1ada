package com.seldelix.library.notifications;

/** Whether an audio push's notification has been shown yet. */
public enum NotificationState {
    NOT_CREATED, CREATED
}
