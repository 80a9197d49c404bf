package com.telsarel.honghelogisticsclient.utils;

public class ButtonUtils {

    private static long lastClickTime;
    private static int lastButtonId = -1;

    /**
     * True for a second click on the same button within a second.
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        boolean fast = buttonId == lastButtonId && time - lastClickTime < 1000;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
