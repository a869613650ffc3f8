/*
 * Two states a panel can be in: expanded or collapsed.
 */
package com.zenvetor.haqibatelmomenquran.audio;

public enum PanelState {
    Expanded,
    Collapsed,
}
