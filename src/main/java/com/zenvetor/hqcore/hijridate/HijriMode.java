/*
 * Enumerates the two modes Natural and ForceDate; no behaviour is attached.
 */
package com.zenvetor.hqcore.hijridate;

public enum HijriMode {
    Natural,
    ForceDate,
}
