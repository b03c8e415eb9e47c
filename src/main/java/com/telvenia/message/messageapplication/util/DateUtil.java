package com.telvenia.message.messageapplication.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting for display.
 */
public class DateUtil {

    /**
     * Formats millis with the given pattern in the default time zone.
     */
    public static String transferLongToDate(String format, long millis) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }
}
