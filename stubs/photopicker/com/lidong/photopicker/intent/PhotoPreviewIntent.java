// Stand-in for the outside photo-picker library com.lidong.photopicker (not served by any registry here).
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lidong.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

/** Starts {@link PhotoPreviewActivity}; the result carries "preview_result" (the remaining paths). */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context context) {
        super(context, PhotoPreviewActivity.class);
    }

    public void setCurrentItem(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }

    /** The photos to page through; a copy is stored so the caller's list is never shared. */
    public void setPhotoPaths(ArrayList<String> paths) {
        if (paths != null) {
            putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, new ArrayList<String>(paths));
        }
    }
}
