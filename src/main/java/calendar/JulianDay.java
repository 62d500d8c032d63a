/*
 * Converts between Julian day numbers, Gregorian dates (Julian-calendar dates before the switch)
 * and a lunar date counted from computed new moons. moonPhaseJd estimates when a lunation reaches
 * a given phase, and newMoonTime shifts that new-moon moment into a whole-day start. toJulianDay
 * and toHijriDate use newMoonTime in opposite directions with the same 1048-lunation offset.
 * toHijriDate first takes the Gregorian date to estimate a lunation, then steps back to the last
 * new moon on or before the day.
 */
package calendar;

/**
 * A class for converting between different calendars.
 */

public final class JulianDay {
    /**
     * phase/4 is added to the lunation, so 0 is the new moon and 2 the full moon, with 1 and 3 the
     * quarters. Values 0 and 2 share one correction series and 1 and 3 another. Any other phase
     * returns 0.
     */
    private static final double moonPhaseJd(long lunation, int phase) {
        double k = (double)lunation + (double)phase / 4.0D;
        // t scales the lunation count to centuries at 1236.85 lunations each. The squared and
        // cubed terms use it.
        double t = k / 1236.85D;
        double t2 = t * t;
        double t3 = t2 * t;
        // The mean phase time plus one small periodic term. 0.0174532925199433 is π/180 and turns
        // degrees into radians.
        double meanJd = 29.53058868D * k + 2415020.75933D - 1.178E-4D * t2 - 1.55e-7D * t3 + Math.sin((132.87D * t + 166.56D - 9.173E-3D * t2) * 0.0174532925199433D) * 3.3E-4D;
        double sunAnomaly = (29.10535608D * k + 359.2242D - 3.33e-5D * t2 - 3.47e-6D * t3) * 0.0174532925199433D;
        double moonAnomaly = (385.81691806D * k + 306.0253D + 1.07306E-2D * t2 + 1.236e-5D * t3) * 0.0174532925199433D;
        // twice the moon's argument of latitude, in radians
        double twiceLatitudeArg = (k * 390.67050646D + 21.2964D - 1.6528E-3D * t2 - t3 * 2.39e-6D) * 0.0349065850398866D;
        double correction;
        switch(phase) {
            case 0:
            case 2:
                correction = (0.1734D - 3.93e-4D * t) * Math.sin(sunAnomaly) + 2.1e-3D * Math.sin(2.0D * sunAnomaly) - 4.068e-1D * Math.sin(moonAnomaly) + 1.61e-2D * Math.sin(2.0D * moonAnomaly) - 4.0e-4D * Math.sin(3.0D * moonAnomaly) + 1.04e-2D * Math.sin(twiceLatitudeArg) - 5.1e-3D * Math.sin(sunAnomaly + moonAnomaly) - 7.4e-3D * Math.sin(sunAnomaly - moonAnomaly) + 4.0e-4D * Math.sin(twiceLatitudeArg + sunAnomaly) - 4.0e-4D * Math.sin(twiceLatitudeArg - sunAnomaly) - 6.0e-4D * Math.sin(twiceLatitudeArg + moonAnomaly) + 1.0e-3D * Math.sin(twiceLatitudeArg - moonAnomaly) + 5.0e-4D * Math.sin(sunAnomaly + 2.0D * moonAnomaly);
                break;
            case 1:
            case 3:
                correction = (0.1721D - 4.0e-4D * t) * Math.sin(sunAnomaly) + 2.1e-3D * Math.sin(2.0D * sunAnomaly) - 6.28e-1D * Math.sin(moonAnomaly) + 8.9e-3D * Math.sin(2.0D * moonAnomaly) - 4.0e-4D * Math.sin(3.0D * moonAnomaly) + 7.9e-3D * Math.sin(twiceLatitudeArg) - 1.19e-2D * Math.sin(sunAnomaly + moonAnomaly) - 4.7e-3D * Math.sin(sunAnomaly - moonAnomaly) + 3.0e-4D * Math.sin(twiceLatitudeArg + sunAnomaly) - 4.0e-4D * Math.sin(twiceLatitudeArg - sunAnomaly) - 6.0e-4D * Math.sin(twiceLatitudeArg + moonAnomaly) + 2.1e-3D * Math.sin(twiceLatitudeArg - moonAnomaly) + 3.0e-4D * Math.sin(sunAnomaly + 2.0D * moonAnomaly) + 4.0e-4D * Math.sin(sunAnomaly - 2.0D * moonAnomaly) - 3.0e-4D * Math.sin(2.0D * sunAnomaly + moonAnomaly);
                if (phase == 1) {
                    correction = correction + 2.8e-3D - 4.0e-4D * Math.cos(sunAnomaly) + 3.0e-4D * Math.cos(moonAnomaly);
                } else {
                    correction = correction - 2.8e-3D + 4.0e-4D * Math.cos(sunAnomaly) - 3.0e-4D * Math.cos(moonAnomaly);
                }
                break;
            default:
                return 0.0D;
        }

        // The last term is in minutes and is turned into days by dividing by 1440.
        return meanJd + correction - (t * 1.2053D + 0.41D + t2 * 0.4992D) / 1440.0D;
    }

    /**
     * Math.floor runs before the cast, so negative values round down: -0.5 gives -1, where a plain
     * cast would give 0.
     */
    private static final long floorToLong(double value) {
        return (long)Math.floor(value);
    }

    public static final long toJulianDay(CalendarDate date) {
        int year = date.getYear();
        int month = date.getMonth();
        int day = date.getDay();
        int adjustedYear = year;
        // There is no year zero, so year -1 becomes 0 and earlier years shift up by one.
        if (year < 0) {
            adjustedYear = year + 1;
        }
        // toHijriDate subtracts the same 1048, so the two conversions line up.
        double newMoon = newMoonTime(month + adjustedYear * 12 - 16861 + 1048L);
        // Day 1 is the day after the computed new moon. Example: newMoon 2460000.3 and day 1 give
        // floor(2460001.8) = 2460001.
        return floorToLong(newMoon + (double)day + 0.5D);
    }

    public static final CalendarDate toGregorianDate(long julianDay) {
        // Days after 2299160 use the Gregorian formula. Earlier days go to toJulianCalendarDate.
        if (julianDay > 2299160L) {
            long shifted = julianDay + 68569L;
            long centuries = shifted * 4L / 146097L;
            long dayOfCycle = shifted - (146097L * centuries + 3L) / 4L;
            long yearInCentury = (1L + dayOfCycle) * 4000L / 1461001L;
            long dayOfYear = dayOfCycle - 1461L * yearInCentury / 4L + 31L;
            long monthIndex = dayOfYear * 80L / 2447L;
            int day = (int)(dayOfYear - 2447L * monthIndex / 80L);
            // yearCarry is 1 for January and February, which this arithmetic counts at the end of
            // the year before. monthIndex 11 and 12 map to months 1 and 2.
            long yearCarry = monthIndex / 11L;
            return new CalendarDate((int)((centuries - 49L) * 100L + yearInCentury + yearCarry), (int)(monthIndex + 2L - 12L * yearCarry), day);
        } else {
            return toJulianCalendarDate(julianDay);
        }
    }

    public static final CalendarDate toHijriDate(long julianDay) {
        CalendarDate gregorian = toGregorianDate(julianDay);
        int year = gregorian.getYear();
        int month = gregorian.getMonth();
        int day = gregorian.getDay();
        // Odd months are rounded down to even (3 becomes 2), and the day is spread over the year.
        // The result is converted to a lunation count since 1900 at 12.3685 per year. The loop
        // below only steps back, so this estimate must not fall short of the true lunation.
        double evenMonth = month % 2 != 0 ? month - 1 : month;
        double dayFraction = day / 365.0F;

        long lunation = floorToLong(((double)year + evenMonth / 12.0D + dayFraction - 1900.0D) * 12.3685D + 0.6D);

        // step back until the new moon is on or before the given day
        double newMoon;
        do {
            newMoon = newMoonTime(lunation);
            // lunation is decremented on the final pass too, which is why the next step adds 1
            // back.
            lunation -= 1L;
        } while(newMoon > (double)julianDay - 0.5D);

        // monthCount 0 is lunar year 1405, month 1. Example: monthCount 13 gives year 1406, month
        // 2.
        long monthCount = lunation + 1L - 1048L;
        int lunarYear = (int)(monthCount / 12L) + 1405;
        int lunarMonth = (int)(monthCount % 12L) + 1;
        // Java's % is negative for negative counts. Example: monthCount -1 gives month 0, which
        // becomes 12 in year 1404.
        if (monthCount != 0L && lunarMonth <= 0) {
            lunarMonth += 12;
            --lunarYear;
        }

        // There is no lunar year zero, so 0 becomes -1.
        if (lunarYear <= 0) {
            --lunarYear;
        }

        // This reverses toJulianDay's floor(newMoon + day + 0.5). Example: newMoon 2460000.3 and
        // julianDay 2460001 give floor(1.2) = 1.
        int lunarDay = (int)floorToLong((double)julianDay - newMoon + 0.5D);
        return new CalendarDate(lunarYear, lunarMonth, lunarDay);
    }

    /**
     * Julian-calendar counterpart of toGregorianDate, built on 1461-day four-year cycles. The
     * year-end carry works the same way, and subtracting 4716 moves the result to calendar years.
     */
    public static final CalendarDate toJulianCalendarDate(long julianDay) {
        long shifted = julianDay + 1402L;
        long cycles = (shifted - 1L) / 1461L;
        long dayOfCycle = shifted - cycles * 1461L;
        // Subtracting dayOfCycle/1461 keeps day 1461 of a cycle in year 3 rather than year 4.
        // 1460/365 = 4 minus 1 gives 3.
        long yearInCycle = (dayOfCycle - 1L) / 365L - dayOfCycle / 1461L;
        long dayOfYear = dayOfCycle - 365L * yearInCycle + 30L;
        long monthIndex = dayOfYear * 80L / 2447L;
        int day = (int)(dayOfYear - 2447L * monthIndex / 80L);
        long yearCarry = monthIndex / 11L;
        return new CalendarDate((int)(cycles * 4L + yearInCycle + yearCarry - 4716L), (int)(monthIndex + 2L - 12L * yearCarry), day);
    }

    /**
     * A fractional part of 0.5 or less adds a day. Otherwise the part past 0.5 is turned into
     * hours plus 3, and a day is added only when that sum exceeds 6. Example: 100.7 gives 7.8 and
     * returns 101.7, while 100.6 gives 5.4 and returns 100.6.
     */
    private static final double newMoonTime(long lunation) {
        double phaseJd = moonPhaseJd(lunation, 0);
        double wholeDay = (double)floorToLong(phaseJd);
        double fraction = phaseJd - wholeDay;
        if (fraction <= 0.5D) {
            return phaseJd + 1.0D;
        }

        return 24.0D * (fraction - 0.5D) + 3.0D > 6.0D ? phaseJd + 1.0D : phaseJd;
    }
}
