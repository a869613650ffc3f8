/*
 * Holds a Hijri month and day, with a year that defaults to 1445 when not given.
 */
package com.zenvetor.hqcore.hijridate

data class HijriAdjustmentDate (val month: Int, val day: Int, val year : Int = 1445)
