/*
 * Writes debug and error log lines tagged with the calling class's simple name and prefixed with
 * the caller's method and source line, read from a freshly captured stack trace.
 */
package com.telsarel.honghelogisticsclient.utils;

import android.util.Log;

public class LogUtils {

    private static final String MODULE = "TAG";

    /**
     * While this is true, d always logs; e ignores the flag.
     */
    private static final boolean Debug = true;

    public static void d(String msg){

        Throwable throwable = new Throwable();
        StackTraceElement[] elements = throwable.getStackTrace();
        // Element 0 is d itself, so element 1 is its caller. A call from FileUploadManager.upload
        // is tagged TAG->FileUploadManager with the prefix [upload->n].
        String[] classStrings = elements[1].getClassName().split("\\.");
        String callerMethodName = elements[1].getMethodName();
        int callerLinNum = elements[1].getLineNumber();

        if (Debug){
            Log.d(MODULE+"->"+classStrings[classStrings.length - 1],"["+callerMethodName+"->"+callerLinNum+"]->"+msg);
        }
    }

    /**
     * These overloads pass through d(String), so the recorded caller is the overload itself, named
     * d, and not the code that called it.
     */
    public static  void d(){

        d("");
    }

    public static void d(int i) {
        d(i+"");
    }

    public static void d(Boolean b) {
        d(b+"");
    }

    public static void e(String msg) {
        Throwable throwable = new Throwable();
        StackTraceElement[] elements = throwable.getStackTrace();
        String[] classStrings = elements[1].getClassName().split("\\.");
        String callerMethodName = elements[1].getMethodName();
        int callerLinNum = elements[1].getLineNumber();

        Log.e(MODULE+"->"+classStrings[classStrings.length - 1],"["+callerMethodName+"->"+callerLinNum+"]->"+msg);

    }
}
