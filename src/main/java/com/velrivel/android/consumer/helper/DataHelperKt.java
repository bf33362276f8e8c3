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

    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
    };

    private DataHelperKt() {
    }

    /**
     * A server timestamp such as "2022-05-20T14:03:00Z" as "May 20th, 2022" (device time zone);
     * text in no known format comes back unchanged.
     */
    public static String formatDate(String serverDate) {
        if (serverDate == null) return "";
        for (String pattern : SERVER_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
            parser.setLenient(false);
            try {
                Date date = parser.parse(serverDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String suffix = day >= 11 && day <= 13 ? "th"
                        : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
                return new SimpleDateFormat("MMM d", Locale.US).format(date) + suffix + ", "
                        + calendar.get(Calendar.YEAR);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return serverDate;
    }
}
