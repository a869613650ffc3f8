package com.zenvetor.hqcore.hijridate;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WeekCycle {
    public static final WeekCycle instance = new WeekCycle();


    /**
     * Week days are numbered 1 to 7; nextDay relies on 7 being the last.
     */
    public static final List<Integer> weekDays = CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 5, 6, 7});

    public List<Integer> getWeekDays() {
        return weekDays;
    }

    // Day after the given week day, wrapping from 7 back to 1
    public int nextDay(int currentDay) {
        // Only 7 wraps; any other value is just incremented, so 0 gives 1 and 8 gives 9.
        return currentDay == 7 ? 1 : currentDay + 1;
    }
}
