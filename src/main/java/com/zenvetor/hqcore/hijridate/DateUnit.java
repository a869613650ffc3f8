/*
 * Enumerates the date units day, month and year as plain constants.
 */
package com.zenvetor.hqcore.hijridate;

public enum DateUnit {
    day,
    month,
    year
}
