package com.telsarel.honghelogisticsclient.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server's times read yyyy-MM-dd HH:mm:ss.
 */
public class DateUtils {

    /**
     * A server time as yyyy-MM-dd HH:mm; empty for none.
     */
    public static String Time2String(String time) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /**
     * Whether the time falls on today's date.
     */
    public static boolean isNow(String time) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return time != null && time.startsWith(today);
    }
}
