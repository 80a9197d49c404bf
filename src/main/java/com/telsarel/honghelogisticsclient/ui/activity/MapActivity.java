/*
 * Shows a driver's plate, an order's info text and a longitude/latitude pair as plain text. All of
 * them are read from the extras that newIntnet packs under private keys.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.global.AppComponent;

/**
 * 司机位置: the driver's plate, the order's info and the position it was given.
 */
public class MapActivity extends BaseActivity {

    /**
     * The keys are private; newIntnet is the place in this code that fills them.
     */
    private static final String KEY_PLATE = "key_plate";
    private static final String KEY_INFO = "key_info";
    private static final String KEY_LONGITUDE = "key_longitude";
    private static final String KEY_LATITUDE = "key_latitude";

    public static Intent newIntnet(Activity activity, String plate, String info, double longitude, double latitude) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra(KEY_PLATE, plate);
        intent.putExtra(KEY_INFO, info);
        intent.putExtra(KEY_LONGITUDE, longitude);
        intent.putExtra(KEY_LATITUDE, latitude);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        // tv_bar_title must exist in activity_map, or this line throws.
        tv_bar_title.setText("司机位置");
        // Missing coordinates default to 0. For example, longitude 120.5 and latitude 30.2 show as
        // 经度 120.5  纬度 30.2, and absent ones show 0.0.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_map_plate)).setText(intent.getStringExtra(KEY_PLATE));
        ((TextView) findViewById(R.id.tv_map_info)).setText(intent.getStringExtra(KEY_INFO));
        ((TextView) findViewById(R.id.tv_map_position)).setText("经度 " + intent.getDoubleExtra(KEY_LONGITUDE, 0)
                + "  纬度 " + intent.getDoubleExtra(KEY_LATITUDE, 0));
    }
}
