package com.zenvetor.hqcore.theme.components.settingskit;

/**
 * Adding a kind anywhere but the end shifts the ordinals of later kinds.
 */
public enum SettingType {
    Switcher,
    Stepper,
    Group,
    Options,
    Clickable,
    Block,
    Custom
}
