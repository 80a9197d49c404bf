/*
 * Holds one shared Gson instance, used here for parsing upload answers.
 */
package com.telsarel.honghelogisticsclient.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static Gson mGson = new Gson();
}
