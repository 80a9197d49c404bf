// Stand-in for the outside photo-picker library com.lidong.photopicker (not served by any registry here).
package com.lidong.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the .jpg/.jpeg/.png files under external storage (newest first) as checkable rows.
 * Views carry the tags "title", "done", "list" and "empty" (the no-photos TextView).
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int DEFAULT_MAX_TOTAL = 9;

    final List<String> photos = new ArrayList<String>();
    final ArrayList<String> selected = new ArrayList<String>();
    SelectModel mode = SelectModel.MULTI;
    int maxTotal = DEFAULT_MAX_TOTAL;
    ListView listView;
    Button doneButton;
    TextView titleView;
    private final LruCache<String, Bitmap> thumbs = new LruCache<String, Bitmap>(64);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String m = in.getStringExtra(EXTRA_SELECT_MODE);
        mode = SelectModel.SINGLE.name().equals(m) ? SelectModel.SINGLE : SelectModel.MULTI;
        maxTotal = Math.max(1, in.getIntExtra(EXTRA_SELECT_COUNT, DEFAULT_MAX_TOTAL));

        photos.addAll(scan(Environment.getExternalStorageDirectory()));
        ArrayList<String> given = in.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (given != null) {
            for (String p : given) {
                if (p == null || !new File(p).isFile()) continue; // e.g. the caller's "000000" tile
                String abs = new File(p).getAbsolutePath();
                if (selected.contains(abs)) continue;
                if (!photos.contains(abs)) photos.add(0, abs); // selected file outside the scanned root
                selected.add(abs);
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        titleView = new TextView(this);
        titleView.setTag("title");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setTag("done");
        doneButton.setText("完成");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        bar.addView(doneButton);
        root.addView(bar);

        listView = new ListView(this);
        listView.setTag("list");
        listView.setChoiceMode(mode == SelectModel.SINGLE ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new PhotoAdapter());
        TextView empty = new TextView(this);
        empty.setTag("empty");
        empty.setText("没有照片");
        empty.setVisibility(View.GONE);
        listView.setEmptyView(empty);
        root.addView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        for (String p : selected) listView.setItemChecked(photos.indexOf(p), true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPhotoClicked(position);
            }
        });
        setContentView(root);
        updateTitle();
    }

    void onPhotoClicked(int position) {
        String path = photos.get(position);
        if (mode == SelectModel.SINGLE) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
            listView.setItemChecked(position, false);
        } else if (selected.size() >= maxTotal) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "最多只能选择" + maxTotal + "张照片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
            listView.setItemChecked(position, true);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        titleView.setText(mode == SelectModel.SINGLE ? "选择图片" : "已选 " + selected.size() + "/" + maxTotal);
    }

    void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<String>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Image files under root, walked recursively, newest first (ties by path). */
    static List<String> scan(File root) {
        final List<File> found = new ArrayList<File>();
        walk(root, found, 0);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long d = b.lastModified() - a.lastModified();
                return d != 0 ? (d > 0 ? 1 : -1) : a.getPath().compareTo(b.getPath());
            }
        });
        List<String> out = new ArrayList<String>();
        for (File f : found) out.add(f.getAbsolutePath());
        return out;
    }

    private static void walk(File dir, List<File> out, int depth) {
        File[] children = dir == null || depth > 16 ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                walk(f, out, depth + 1);
            } else {
                String n = f.getName().toLowerCase(Locale.ROOT);
                if (f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png"))) out.add(f);
            }
        }
    }

    /** Decodes path scaled down (power-of-two inSampleSize) so neither side much exceeds maxSide. */
    static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        maxSide = Math.max(1, maxSide);
        while (o.outWidth / (sample * 2) >= maxSide || o.outHeight / (sample * 2) >= maxSide) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override public int getCount() { return photos.size(); }
        @Override public String getItem(int position) { return photos.get(position); }
        @Override public long getItemId(int position) { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView row = (CheckedTextView) convertView;
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            if (row == null) {
                row = new CheckedTextView(PhotoPickerActivity.this);
                row.setPadding(pad, pad, pad, pad);
                row.setCompoundDrawablePadding(pad);
                TypedValue tv = new TypedValue();
                int attr = mode == SelectModel.SINGLE ? android.R.attr.listChoiceIndicatorSingle
                        : android.R.attr.listChoiceIndicatorMultiple;
                if (getTheme().resolveAttribute(attr, tv, true) && tv.resourceId != 0) {
                    row.setCheckMarkDrawable(tv.resourceId);
                }
            }
            String path = photos.get(position);
            row.setText(new File(path).getName());
            row.setChecked(selected.contains(path));
            Bitmap thumb = thumbs.get(path);
            if (thumb == null && (thumb = decode(path, pad * 6)) != null) thumbs.put(path, thumb);
            BitmapDrawable d = null;
            if (thumb != null && thumb.getWidth() > 0 && thumb.getHeight() > 0) {
                d = new BitmapDrawable(getResources(), thumb); // fit into a 48dp box, aspect kept
                int big = Math.max(thumb.getWidth(), thumb.getHeight()), size = pad * 6;
                d.setBounds(0, 0, thumb.getWidth() * size / big, thumb.getHeight() * size / big);
            }
            row.setCompoundDrawables(d, null, null, null);
            return row;
        }
    }
}
