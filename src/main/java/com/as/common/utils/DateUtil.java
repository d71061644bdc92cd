package com.as.common.utils;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic in whole days ("D") of the local calendar.
 */
public final class DateUtil {

    private static final DateUtil INSTANCE = new DateUtil();

    public static DateUtil getInstance() {
        return INSTANCE;
    }

    /** Whole days from one date to the other, ignoring the time of day: 1 to 4 March is 3 days. */
    public long difference(Date from, Date to, String unit) {
        return ChronoUnit.DAYS.between(localDate(from), localDate(to));
    }

    /** The date n days after the given one (before it when n is negative). */
    public static Date add(Date date, int n, String unit) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return calendar.getTime();
    }

    private static LocalDate localDate(Date date) {
        if (date instanceof java.sql.Date) {
            return ((java.sql.Date) date).toLocalDate();
        }
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
