/*
 * Static helpers that resolve resources, inflate layouts and read the package version through the
 * application context from AppApplication, so they need no Activity. getDrawables prepares a
 * drawable for setCompoundDrawables, and showTextWithColor colours one delimited run of text.
 */
package com.telsarel.honghelogisticsclient.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.telsarel.honghelogisticsclient.global.AppApplication;

public class UIUtils {

    public static Context getContext() {
        return AppApplication.getsInstance();
    }

    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    public static String[] getStringArray(int id) {
        return getContext().getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return getContext().getResources().getDrawable(id);
    }

    /**
     * A drawable with its bounds set to its own size, as setCompoundDrawables needs.
     */
    public static Drawable getDrawables(int id) {
        Drawable drawable = getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static View inflate(int id) {
        // With a null root, the layout's root layout params are not applied. The view is also
        // themed by the application context rather than by an Activity.
        return View.inflate(getContext(), id, null);
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flags 0 asks for no extra package details. The exception for the app's own package
            // name is rethrown unchecked, so callers need no try.
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    /**
     * Colours the text from the first start char at or after fromIndex to the next end char, both
     * included; text without them stays plain.
     */
    public static CharSequence showTextWithColor(String text, int color, int fromIndex, char start, char end) {
        SpannableString spannable = new SpannableString(text);
        // For example, text "a[b]c" with start '[', end ']' and fromIndex 0 gives from 1 and to 3,
        // so the span covers 1 to 4, that is "[b]". When start and end are the same char, to
        // equals from and only that char is coloured.
        int from = text.indexOf(start, fromIndex);
        int to = from < 0 ? -1 : text.indexOf(end, from);
        if (to >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), from, to + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
