/*
 * Enumerates the three theme choices: Default, Light and Dark.
 */
package com.zenvetor.hqcore.configuration;

public enum ThemeMode {
    Default,
    Light,
    Dark
}
