package com.velrivel.android.consumer.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the Compose screens, called as {@code DataHelperKt.formatDate(...)}.
 */
public final class DataHelperKt {

    private DataHelperKt() {
    }

    /**
     * A server timestamp such as "2022-05-20T14:03:00Z" as "May 20th, 2022" (device time zone);
     * other text comes back unchanged.
     */
    public static String formatDate(String serverDate) {
        if (serverDate == null) return "";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse(serverDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String suffix = day >= 11 && day <= 13 ? "th"
                    : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
            return new SimpleDateFormat("MMM d", Locale.US).format(date) + suffix + ", "
                    + calendar.get(Calendar.YEAR);
        } catch (ParseException e) {
            return serverDate;
        }
    }
}
