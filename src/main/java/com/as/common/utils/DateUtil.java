package com.as.common.utils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic in whole days ("D"), months ("M") or years ("Y") of the local calendar.
 */
public final class DateUtil {

    private static final DateUtil INSTANCE = new DateUtil();

    public static DateUtil getInstance() {
        return INSTANCE;
    }

    /** Whole units from one date to the other, ignoring the time of day: 1 to 4 March is 3 days. */
    public long difference(Date from, Date to, String unit) {
        return unitOf(unit).between(localDate(from), localDate(to));
    }

    /** The date n units after the given one (before it when n is negative). */
    public static Date add(Date date, int n, String unit) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(fieldOf(unit), n);
        return calendar.getTime();
    }

    private static LocalDate localDate(Date date) {
        if (date instanceof java.sql.Date) {
            return ((java.sql.Date) date).toLocalDate();
        }
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static ChronoUnit unitOf(String unit) {
        return "Y".equals(unit) ? ChronoUnit.YEARS : "M".equals(unit) ? ChronoUnit.MONTHS : ChronoUnit.DAYS;
    }

    private static int fieldOf(String unit) {
        return "Y".equals(unit) ? Calendar.YEAR : "M".equals(unit) ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
    }
}
