/*
 * Null-or-empty checks; for strings, text that is only whitespace also counts as empty.
 */
package com.telsarel.honghelogisticsclient.utils;

import java.util.List;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
