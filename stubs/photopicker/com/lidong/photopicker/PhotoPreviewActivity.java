// Stand-in for the outside photo-picker library com.lidong.photopicker (not served by any registry here).
package com.lidong.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one photo at a time with "n/total", prev/next, delete and done; done and back both return
 * RESULT_OK with "preview_result" = the remaining paths (the caller's "000000" tile marker excluded).
 * Views carry the tags "position", "image", "prev", "next", "delete" and "done".
 */
public class PhotoPreviewActivity extends Activity {
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_RESULT = "preview_result";
    /** The caller's add-photo tile; never shown, never returned. */
    public static final String MARKER = "000000";

    final ArrayList<String> paths = new ArrayList<String>();
    int current;
    TextView positionView;
    ImageView imageView;
    Button prevButton, nextButton, deleteButton, doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        int wanted = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        if (given != null) {
            for (int i = 0; i < given.size(); i++) {
                String p = given.get(i);
                if (p == null || MARKER.equals(p)) {
                    if (i < wanted) current--; // keep the index pointing at the same photo
                } else {
                    paths.add(p);
                }
            }
        }
        current += wanted;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        positionView = new TextView(this);
        positionView.setTag("position");
        positionView.setGravity(Gravity.CENTER);
        root.addView(positionView);
        imageView = new ImageView(this);
        imageView.setTag("image");
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        prevButton = addButton(bar, "上一张", "prev");
        nextButton = addButton(bar, "下一张", "next");
        deleteButton = addButton(bar, "删除", "delete");
        doneButton = addButton(bar, "完成", "done");
        root.addView(bar);
        setContentView(root);
        show();
    }

    private Button addButton(LinearLayout bar, String text, final String tag) {
        Button b = new Button(this);
        b.setText(text);
        b.setTag(tag);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("prev".equals(tag)) {
                    current--;
                    show();
                } else if ("next".equals(tag)) {
                    current++;
                    show();
                } else if ("delete".equals(tag)) {
                    deleteCurrent();
                } else {
                    finishWithResult();
                }
            }
        });
        bar.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    void deleteCurrent() {
        if (current >= 0 && current < paths.size()) {
            paths.remove(current);
            show();
        }
    }

    /** Clamps the index, then shows its photo and "n/total" (or "0/0" once all are deleted). */
    void show() {
        current = Math.max(0, Math.min(current, paths.size() - 1));
        boolean any = !paths.isEmpty();
        positionView.setText(any ? (current + 1) + "/" + paths.size() : "0/0");
        Bitmap bm = null;
        if (any) {
            int side = Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            bm = PhotoPickerActivity.decode(paths.get(current), Math.max(side, 1));
        }
        imageView.setImageBitmap(bm);
        prevButton.setEnabled(any && current > 0);
        nextButton.setEnabled(any && current < paths.size() - 1);
        deleteButton.setEnabled(any);
    }

    void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<String>(paths));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(); // keep the user's deletions
    }
}
