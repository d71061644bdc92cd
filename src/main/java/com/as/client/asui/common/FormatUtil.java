package com.as.client.asui.common;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;

/**
 * Formats dates, times and amounts the way the client shows them, and reads amounts from text.
 */
public final class FormatUtil {

    public String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("dd-MM-yyyy").format(date);
    }

    public String formatTime(Long millis) {
        return millis == null ? "" : new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    /** The amount in the text; empty text is zero. */
    public BigDecimal parseAmount(String text) {
        return toDecimal(text);
    }

    public static BigDecimal toDecimal(String text) {
        return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
    }

    /** The day of the date, without its time. */
    public static java.sql.Date toSqlDate(Date date) {
        if (date == null) {
            return null;
        }
        if (date instanceof java.sql.Date) {
            return (java.sql.Date) date;
        }
        return java.sql.Date.valueOf(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
    }
}
