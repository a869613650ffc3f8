/*
 * Enumerates the language choices: Default plus the ar and en entries.
 */
package com.zenvetor.hqcore.configuration;

public enum AppLanguage {
    Default,
    ar,
    en,
}
