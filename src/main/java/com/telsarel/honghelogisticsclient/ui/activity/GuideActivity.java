/*
 * Builds each guide page in code as a centred TextView, one per entry of the guide_pages string
 * array, instead of from a layout. The start button's visibility follows the selected page.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.UIUtils;

/**
 * 引导页: one page a guide text; the last page's button marks the guide seen and goes to sign-in.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Page backgrounds used in turn: position modulo the array length (three) picks one, so
     * position 4 gets the second colour.
     */
    private static final int[] COLORS = {0xFF1E88E5, 0xFF43A047, 0xFFF57C00};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        final String[] pages = UIUtils.getStringArray(R.array.guide_pages);
        // Declared final so the listeners below can read it. Its starting visibility comes from
        // the layout, because onPageSelected is not called for the first page shown, so a
        // single-page guide keeps that initial state.
        final View start = findViewById(R.id.btn_guide_start);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key object, so the view and the key are the same instance.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextColor(Color.WHITE);
                page.setTextSize(24);
                page.setBackgroundColor(COLORS[position % COLORS.length]);
                page.setText(pages[position]);
                // The adapter adds each page itself and returns it. destroyItem removes it again,
                // so the container holds only the pages near the current one.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 strings the button shows only at position 2; swiping back hides it again.
                start.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefUtils.putBoolean(GlobalConstants.PREF_USER_GUIDE_SHOWED, true);
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Removes the guide from the back stack, so pressing back on the login screen does
                // not return here.
                finish();
            }
        });
    }
}
