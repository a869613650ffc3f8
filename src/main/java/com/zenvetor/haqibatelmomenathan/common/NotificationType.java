/*
 * Two delivery types; allValues returns a new array ordered by ordinal.
 */
package com.zenvetor.haqibatelmomenathan.common;

public enum NotificationType {
    Notification,

    FullScreen;

    public final static NotificationType[] allValues() {
        return new NotificationType[]{Notification, FullScreen};
    }
}
