/*
 * Returns now plus at least minDays of ticks, plus a random extra of up to (maxDays − minDays)
 * days, with minDays raised to 1 and maxDays raised to minDays.
 */
package com.zalletec.rangesmobs;

import java.util.function.IntUnaryOperator;

final class RaidTiming {
    static final long DAY_TICKS = 24_000L;

    private RaidTiming() {}

    static long nextAt(long now, int configuredMinDays, int configuredMaxDays, IntUnaryOperator nextInt) {
        int minDays = Math.max(1, configuredMinDays);
        int maxDays = Math.max(minDays, configuredMaxDays);
        long minimum = minDays * DAY_TICKS;
        long additional = (maxDays - (long) minDays) * DAY_TICKS;
        // The bound additional + 1 lets offset reach additional when nextInt returns values below
        // its argument; for example, days 2 to 3 give 48000 to 72000 ticks past now. The exact
        // calls throw on int or long overflow.
        int offset = nextInt.applyAsInt(Math.toIntExact(additional + 1L));
        return Math.addExact(now, minimum + offset);
    }
}
