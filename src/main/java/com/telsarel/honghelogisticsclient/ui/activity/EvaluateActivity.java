/*
 * Shows a task's details and collects the client's evaluation of it: a level from a radio group,
 * three star ratings, free text and up to six photos. The task arrives as a serializable extra,
 * and initData builds the Evaluation that the rating and radio listeners then update, which is why
 * those listeners are registered last. Chosen photos are uploaded at once through
 * FileUploadManager, whose callbacks post messages to mHandler; the handler stores the returned
 * URLs on the evaluation and clears isPotImage. onClickCommit refuses to submit while isPotImage
 * is set; otherwise it sends the evaluation as JSON through ApiManager and, on success, posts the
 * task with status 4 on RxBus and finishes.
 */
package com.telsarel.honghelogisticsclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.ApiManager;
import com.telsarel.honghelogisticsclient.data.entity.Evaluation;
import com.telsarel.honghelogisticsclient.data.entity.TaskEntity;
import com.telsarel.honghelogisticsclient.global.AppComponent;
import com.telsarel.honghelogisticsclient.global.GlobalConstants;
import com.telsarel.honghelogisticsclient.net.ReturnVo;
import com.telsarel.honghelogisticsclient.net.SimpleCallback;
import com.telsarel.honghelogisticsclient.ui.adapter.holder.GridAdapter;
import com.telsarel.honghelogisticsclient.utils.ButtonUtils;
import com.telsarel.honghelogisticsclient.utils.FileUploadManager;
import com.telsarel.honghelogisticsclient.utils.GsonUtils;
import com.telsarel.honghelogisticsclient.utils.LogUtils;
import com.telsarel.honghelogisticsclient.utils.PrefUtils;
import com.telsarel.honghelogisticsclient.utils.RxBus;
import com.telsarel.honghelogisticsclient.utils.StringUtils;
import com.telsarel.honghelogisticsclient.utils.ToastUtils;
import com.telsarel.honghelogisticsclient.utils.UIUtils;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 评价
 *
 */
public class EvaluateActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {
    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tv_evaluate_orderId)
    TextView tv_evaluate_orderId;
    @Bind(R.id.tv_task_start_location)
    TextView tv_task_start_location;
    @Bind(R.id.tv_task_end_location)
    TextView tv_task_end_location;
    @Bind(R.id.tv_task_content)
    TextView tv_task_content;
    @Bind(R.id.rg_evaluate)
    RadioGroup rg_evaluate;
    @Bind(R.id.et_evaluate_content)
    EditText et_evaluate_content;
    @Bind(R.id.rb_describe)
    RatingBar rb_describe;
    @Bind(R.id.tv_rb_describe)
    TextView tv_rb_describe;
    @Bind(R.id.rb_logistics)
    RatingBar rb_logistics;
    @Bind(R.id.tv_rb_logistics)
    TextView tv_rb_logistics;
    @Bind(R.id.rb_service)
    RatingBar rb_service;
    @Bind(R.id.tv_rb_service)
    TextView tv_rb_service;

    /**
     * Extra key shared by newIntent, which writes the TaskEntity, and setCreateView, which reads
     * it back.
     */
    private static final String KEY_INTNET = "key_Intnet";
    private TaskEntity mTaskEntity;
    /**
     * The last intent built by newIntent; setCreateView reads the task from getIntent().
     */
    private static Intent sIntent;
    private GridAdapter gridAdapter;
    /**
     * Local paths shown in the grid; after initView and after every loadAdpater call the last
     * entry is the "000000" marker that acts as the add tile.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    @Inject
    ApiManager apiService;
    /**
     * Created in initData only when a task extra is present; the listeners and commit path write
     * to it.
     */
    private Evaluation evaluation;
    /**
     * True from the start of an upload until mHandler receives its success or failure message.
     */
    private boolean isPotImage = false;
    /**
     * URLs from the most recent successful upload, copied into the evaluation by mHandler.
     */
    private List<String> imageList = new ArrayList<>();



    /**
     * Builds the launch intent and remembers it in sIntent.
     */
    public static Intent newIntent(Activity activity, TaskEntity taskEntity) {
        sIntent = new Intent(activity, EvaluateActivity.class);
        sIntent.putExtra(KEY_INTNET, taskEntity);
        return sIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void setCreateView(@Nullable Bundle savedInstanceState) {
        tv_bar_title.setText("评价");
        mTaskEntity = (TaskEntity) getIntent().getSerializableExtra(KEY_INTNET);
        // initData must run before initLinstener because the listener callbacks write to
        // evaluation, which initData creates.
        initView();
        initData();
        initLinstener();
    }

    private void initData() {
        // Without a task extra, evaluation stays null and the labels keep their layout text.
        if (mTaskEntity != null) {
            evaluation = new Evaluation();
            evaluation.setTask_Num(mTaskEntity.getTask_Num());
            evaluation.setClient_Num(PrefUtils.getInt("user_id", 0));
            // Level 1 and score 4 are what gets submitted if the user never touches the radio
            // group or the describe stars.
            evaluation.setLevel(1);
            evaluation.setScore(4);
            // Starting with an empty list means a submission without photos carries an empty
            // picture list.
            evaluation.setList(new ArrayList<Evaluation.EvaluationBean>());
            // Each getter is null-checked so setText receives "" rather than null.
            tv_evaluate_orderId.setText(mTaskEntity.getOrderNum() == null ? "" : mTaskEntity.getOrderNum());
            tv_task_start_location.setText(mTaskEntity.getDeliveryCityStr() == null ? "" : mTaskEntity.getDeliveryCityStr());
            tv_task_end_location.setText(mTaskEntity.getDestinationCityStr() == null ? "" : mTaskEntity.getDestinationCityStr());
            tv_task_content.setText(mTaskEntity.getBaseInfo() == null ? "" : mTaskEntity.getBaseInfo());
        }
    }

    /**
     * 设置评价星星的点击事件
     * @param ratingBar
     * @param rating
     * @param fromUser
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only the describe bar changes the submitted score; the logistics and service bars only
        // update their labels. The int cast truncates, so 3.5 stars is stored as 3.
        switch (ratingBar.getId()){
            case R.id.rb_describe:
                setShowText(rating, tv_rb_describe);
                evaluation.setScore((int) rating);
                break;
            case R.id.rb_logistics:
                setShowText(rating, tv_rb_logistics);
                break;
            case R.id.rb_service:
                setShowText(rating, tv_rb_service);
                break;
        }
    }

    private void initLinstener() {
        // All three bars share this activity as listener; onRatingChanged tells them apart by view
        // id.
        rb_describe.setOnRatingBarChangeListener(this);
        rb_logistics.setOnRatingBarChangeListener(this);
        rb_service.setOnRatingBarChangeListener(this);

        rg_evaluate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any checked id other than rb_1, rb_2 or rb_3, including -1 when the group is
                // cleared, leaves the level unchanged.
                switch (id) {
                    case R.id.rb_1:
                        evaluation.setLevel(1);
                        break;
                    case R.id.rb_2:
                        evaluation.setLevel(2);
                        break;
                    case R.id.rb_3:
                        evaluation.setLevel(3);
                        break;
                }
            }
        });
    }

    /**
     * Maps a rating to a label in R.array.rb_status: rating 3.0 gives index 2, and a rating under
     * 1 (no star or half a star) the first label. Rating must be no more than the array length.
     */
    private void setShowText(float rating, TextView text) {
        String[] status = UIUtils.getStringArray(R.array.rb_status);
        text.setText(status[Math.max((int) rating, 1) - 1]);
    }

    private void initView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width in pixels divided by dpi is roughly the screen width in whole inches, e.g. 1080 /
        // 480 = 2, which the floor below raises to 4 columns.
        int numColumns = dm.widthPixels / dm.densityDpi;
        if (numColumns < 4) {
            numColumns = 4;
        }
        gridView.setNumColumns(numColumns);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Grid items are the imagePaths strings: the "000000" marker opens the
                // multi-select picker, and any other entry opens the preview at that position.
                String imgs = (String) adapterView.getItemAtPosition(position);
                if ("000000".equals(imgs)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(EvaluateActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true);
                    // The picker caps the total at 6 and starts with the current paths
                    // preselected.
                    intent.setMaxTotal(6);
                    intent.setSelectedPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(EvaluateActivity.this);
                    intent.setCurrentItem(position);
                    intent.setPhotoPaths(imagePaths);
                    startActivityForResult(intent, REQUEST_PREVIEW_CODE);
                }
            }
        });
        // At start the marker is the only entry, so the grid shows just the add tile.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(imagePaths);
        gridView.setAdapter(gridAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the grid and the upload state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // Both branches hand the returned list to loadAdpater, which replaces the grid
                    // contents and starts a new upload.
                    ArrayList<String> list = data.getStringArrayListExtra("select_result");
                    LogUtils.d("list: list = [" + list.size());
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    ArrayList<String> ListExtra = data.getStringArrayListExtra("preview_result");
                    LogUtils.d("ListExtra: ListExtra = [" + ListExtra.size());
                    loadAdpater(ListExtra);
                    break;
            }
        }
    }
    private void loadAdpater(ArrayList<String> paths) {
        // Rebuilds imagePaths from the returned list with the marker moved to the end, e.g. [a,
        // "000000", b] becomes [a, b, "000000"]; remove drops only the first marker found.
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }

        if (paths.contains("000000")) {
            paths.remove("000000");
        }

        paths.add("000000");
        imagePaths.addAll(paths);
        // A fresh adapter is set on the rebuilt list instead of notifying the previous one.
        gridAdapter = new GridAdapter(imagePaths);
        gridView.setAdapter(gridAdapter);

        try {
            // Set before the upload starts so onClickCommit refuses to submit until message 1 or
            // 2 clears it.
            isPotImage = true;
            showPgDialog();
            // The callbacks touch no views; they fill imageList and post to mHandler, which shows
            // toasts and closes the dialog from its own thread.
            FileUploadManager.upload(imagePaths, new FileUploadManager.OnImageEndItem() {
                @Override
                public void setImageUrl(List<String> uri) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    // imageList is replaced rather than appended to, so it holds only the latest
                    // upload's URLs.
                    imageList.clear();
                    imageList.addAll(uri);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFailure(String err) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2;
                    msg.obj = err;
                    mHandler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with no Looper argument, so it runs on the thread that constructs the activity.
     * Because dispatchMessage is overridden, every message goes through this switch: what 1 means
     * upload success, what 2 means failure, and the progress dialog is dismissed for any what.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ToastUtils.showToast("图片上传完成!");
                    LogUtils.d(imageList.toString());
                    isPotImage = false;
                    // Each URL becomes one bean and the new list replaces the evaluation's
                    // previous one, e.g. two URLs give a two-bean list.
                    List<Evaluation.EvaluationBean> list = new ArrayList<>();
                    Evaluation.EvaluationBean evaluationBean;
                    for (int i = 0; i < imageList.size(); i++) {
                        evaluationBean = new Evaluation.EvaluationBean();
                        evaluationBean.setPicUrl(imageList.get(i));
                        list.add(evaluationBean);
                    }
                    evaluation.setList(list);
                    break;
                case 2:
                    ToastUtils.showToast("图片上传失败,请稍后重试!");
                    // On failure the evaluation's picture list is left as it was, so a later
                    // submit carries the previous upload's URLs or the empty list.
                    isPotImage = false;
                    break;
            }
            dissMissDialog();
        }
    };
    @OnClick(R.id.tv_opinion_commit)
    void onClickCommit() {
        // Blank or whitespace-only text is sent as "".
        String content = et_evaluate_content.getText().toString().trim();
        // ButtonUtils filters rapid repeat taps on top of the listener's debouncing.
        if (!ButtonUtils.isFastDoubleClick(R.id.btn_changePass)) {
            if (isPotImage) {
                ToastUtils.showToast("正在上传图片,请稍后!");
            } else {
                evaluation.setEvaluationContent(StringUtils.isEmpty(content)?"": content);
                commitData(evaluation);
            }
        }
    }

    private void commitData(Evaluation content) {
        // The same JSON serialization is logged and then sent.
        LogUtils.d("提交的评论参数-->" + GsonUtils.mGson.toJson(content));
        showPgDialog();
        apiService.evaluation(GsonUtils.mGson.toJson(content), new SimpleCallback<ReturnVo>() {
            @Override
            public void onError(Throwable e) {
                // The error toast and the dialog dismissal both happen only when isShowThis is
                // true.
                if (isShowThis) {
                    ToastUtils.showNetError();
                    dissMissDialog();
                }
            }

            @Override
            public void onNext(ReturnVo returnVo) {
                // Only a result equal to GlobalConstants.SUCCESS counts; anything else, including
                // null, shows the network error toast. Status 4 is set on the task before it is
                // posted under "statusTag", so subscribers receive the updated entity.
                if (returnVo.getResult() != null && GlobalConstants.SUCCESS.equals(returnVo.getResult())) {
                    if (isShowThis) {
                        ToastUtils.showToast("提交成功!");
                        mTaskEntity.setStatus(4);
                        RxBus.get().post("statusTag", mTaskEntity);
                        finish();
                    }
                } else {
                    if (isShowThis) {
                        ToastUtils.showNetError();
                    }
                }
                // Runs for both outcomes, after finish() on success.
                dissMissDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private boolean checkData(String data) {
        // Returns false and prompts for input when data is empty, and true otherwise.
        boolean flag = true;
        if (StringUtils.isEmpty(data)) {
            flag = false;
            ToastUtils.showToast("请输入意见或建议!");
        }
        return flag;
    }

}
