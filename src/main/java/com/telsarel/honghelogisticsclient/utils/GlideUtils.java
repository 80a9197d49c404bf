/*
 * Loads images by URL into ImageViews with Glide, using the app context from UIUtils. setImageView
 * shows the launcher icon while loading and on error. setCenterImageView crops to the center and
 * shows the result as a circle, keeping the view's current picture as the placeholder and the
 * error image.
 */
package com.telsarel.honghelogisticsclient.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telsarel.honghelogisticsclient.R;

public class GlideUtils {


    public static void setImageView(String url, ImageView imageView) {
        Glide.with(UIUtils.getContext())
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imageView);

    }

    public static void setCenterImageView(String url, final ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // A view with nothing set falls back to R.drawable.tx, so placeholder and error are never
        // null.
        if (drawable == null){
            drawable = UIUtils.getDrawable(R.drawable.tx);
        }
        Glide.with(UIUtils.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(drawable)
                .error(drawable)
                .into(new BitmapImageViewTarget(imageView) {
                    // Overrides the default bitmap set so the cropped bitmap is drawn through a
                    // circular mask instead.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(UIUtils.getContext().getResources(),
                                        resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);

                    }
                });


    }
}
