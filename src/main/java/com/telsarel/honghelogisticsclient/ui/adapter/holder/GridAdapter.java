/*
 * Feeds a grid of square image tiles from a list of paths. The marker path is drawn as the
 * add-photo image, and every other path is loaded through GlideUtils.
 */
package com.telsarel.honghelogisticsclient.ui.adapter.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.utils.GlideUtils;

import java.util.List;

/**
 * The picked photos of an evaluation; the path "000000" is the add-photo tile.
 */
public class GridAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied, so changes the caller makes to it show up once
     * the grid is refreshed.
     */
    private final List<String> paths;

    public GridAdapter(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(parent.getContext());
            // 72 dp is converted to pixels for the screen, e.g. 144 px at density 2.0. Only new
            // views are sized here; recycled ones keep the size they already have.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, parent.getResources().getDisplayMetrics());
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if ("000000".equals(getItem(position))) {
            // A recycled tile may still have a Glide load pending for an old photo. Clearing it
            // stops that load from later replacing the add-photo image.
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.add_photo);
        } else {
            GlideUtils.setImageView(getItem(position), imageView);
        }
        return imageView;
    }
}
