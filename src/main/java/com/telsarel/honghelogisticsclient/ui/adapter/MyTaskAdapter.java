/*
 * Lists tasks in a RecyclerView, filling each row from a TaskEntity in a list the adapter shares
 * with its caller. Each holder gets its views through ButterKnife when it is created, then
 * bindData uses the task's status to set the status label and colour, the button's visibility,
 * text and icon, and the "new" badge. Tapping a row opens TaskDetailsActivity. The button opens
 * EvaluateActivity for status 3, or MapActivity at the first driver's coordinates for status 1 or
 * 2.
 */
package com.telsarel.honghelogisticsclient.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.entity.TaskEntity;
import com.telsarel.honghelogisticsclient.ui.activity.EvaluateActivity;
import com.telsarel.honghelogisticsclient.ui.activity.MapActivity;
import com.telsarel.honghelogisticsclient.ui.activity.TaskDetailsActivity;
import com.telsarel.honghelogisticsclient.utils.UIUtils;
import com.telsarel.honghelogisticsclient.widget.srecyclewrview.BaseRecyclerViewAdapter;

import java.util.List;

public class MyTaskAdapter extends BaseRecyclerViewAdapter<MyTaskAdapter.MyTaskHolder> {
    private Activity activity;
    /**
     * Kept by reference; the row count follows its size.
     */
    private List<TaskEntity> mList;

    public MyTaskAdapter(Activity activity, List<TaskEntity> list) {
        this.activity = activity;
        mList = list;
    }

    @Override
    public MyTaskHolder getViewHolder(View view) {
        return new MyTaskHolder(view);
    }

    @Override
    public View getItemView(int viewType, ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.item_home_task_layout, parent, false);
    }

    @Override
    public void onBindViewHolder(MyTaskHolder holder, int position) {
        holder.bindData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyTaskHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_task_number)
        TextView tv_task_number;
        @Bind(R.id.tv_task_status)
        TextView tv_task_status;
        @Bind(R.id.tv_task_start_location)
        TextView tv_task_start_location;
        @Bind(R.id.tv_task_end_location)
        TextView tv_task_end_location;
        @Bind(R.id.tv_task_content)
        TextView tv_task_content;
        @Bind(R.id.tv_task_time)
        TextView tv_task_time;
        @Bind(R.id.btn_location)
        Button btn_location;
        /**
         * The task last bound; the row and button click handlers both read it.
         */
        TaskEntity mTaskEntity;

        public MyTaskHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields and connects onClickOK to the button; bindData relies on
            // these fields being set.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindData(TaskEntity taskEntity) {
            mTaskEntity = taskEntity;
            tv_task_number.setText(mTaskEntity.getTask_Num() == null ? "" : mTaskEntity.getTask_Num());
            tv_task_start_location.setText(mTaskEntity.getDeliveryCityStr() == null ? "" : mTaskEntity.getDeliveryCityStr());
            tv_task_end_location.setText(mTaskEntity.getDestinationCityStr() == null ? "" : mTaskEntity.getDestinationCityStr());
            tv_task_content.setText(mTaskEntity.getBaseInfo() == null ? "" : mTaskEntity.getBaseInfo());
            String date = mTaskEntity.getOrderTime() == null ? "" : mTaskEntity.getOrderTime();
            // Keeps only the first 10 characters of the order time; a shorter or null value is
            // shown whole, or as empty text.
            tv_task_time.setText(date.length() > 10 ? date.substring(0, 10) : date);
            setShowColor(mTaskEntity.getStatus());
            // Status 4 hides the button. Status 3 labels it for evaluation with no left icon; any
            // other status labels it for location with the location icon.
            btn_location.setVisibility(mTaskEntity.getStatus() == 4 ? View.GONE : View.VISIBLE);
            btn_location.setText(mTaskEntity.getStatus() == 3 ? "订单评价" : "查看定位");
            Drawable drawablesLeft = mTaskEntity.getStatus() == 3 ? null : UIUtils.getDrawables(R.drawable.khd_weizhi);
            btn_location.setCompoundDrawables(drawablesLeft, null, null, null);
            // The badge is shown only when the client status is 0 and the task status is below 3.
            isShowNews(mTaskEntity.getClientStatus() == 0 && mTaskEntity.getStatus() < 3);
        }

        @Override
        public void onClick(View v) {
            // The task number is passed as a string, made by concatenation.
            activity.startActivity(TaskDetailsActivity.newIntent(activity, mTaskEntity.getNumber() + "", mTaskEntity.getStatus()));
        }

        @OnClick(R.id.btn_location)
        void onClickOK() {
            // Trace of the cases: status 1 or 2 with a driver list goes on to the map. Status 3
            // with a driver list opens evaluation. Any other status, or a null driver list, does
            // nothing.
            if (mTaskEntity.getDriver()==null||!(mTaskEntity.getStatus()==1||mTaskEntity.getStatus()==2)){
                //订单评价

                if (mTaskEntity.getDriver()==null||mTaskEntity.getStatus()!=3)return;
                activity.startActivity(EvaluateActivity.newIntent(activity,mTaskEntity));
                return;
            }
            // Only the first driver is used; an order with no driver yet has no position to show.
            if (mTaskEntity.getDriver().isEmpty()) return;
            TaskEntity.DriverBean bean = mTaskEntity.getDriver().get(0);
            // Coordinates arrive as strings; if either one is missing, nothing is opened.
            if (bean.getLongitude() == null || bean.getLatitude() == null) return;
            // If either coordinate fails to parse, the exception is printed and no screen opens.
            try {
                double longitude = Double.parseDouble(bean.getLongitude());
                double latitude = Double.parseDouble(bean.getLatitude());
                activity.startActivity(MapActivity.newIntnet(activity,
                        bean.getNumberPlate() == null ? "" : bean.getNumberPlate(),
                        mTaskEntity.getBaseInfo() == null ? "" : mTaskEntity.getBaseInfo(), longitude, latitude));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setShowColor(int status) {
            String[] statss = UIUtils.getStringArray(R.array.status_task);
            // Status 0 and status 1 both use entry 0, and any other status n uses entry n-1;
            // status 3, for example, reads entry 2. The status must not exceed the array's length,
            // or the lookup throws.
            tv_task_status.setText(statss[status == 0 ? 0 : status - 1]);
            // Status 2 uses green_home and status 3 uses taskred; status 1 and every other value
            // use text_title_color.
            if (status == 1) {
                tv_task_status.setTextColor(UIUtils.getColor(R.color.text_title_color));
            } else if (status == 2) {
                tv_task_status.setTextColor(UIUtils.getColor(R.color.green_home));
            } else if (status == 3) {
                tv_task_status.setTextColor(UIUtils.getColor(R.color.taskred));
            } else {
                tv_task_status.setTextColor(UIUtils.getColor(R.color.text_title_color));
            }

        }

        private void isShowNews(boolean is) {
            // The number always keeps its left icon; the right-hand new1 badge is added only when
            // the flag is true.
            tv_task_number.setCompoundDrawables(UIUtils.getDrawables(R.drawable.sy_danhao), null, is ? UIUtils.getDrawables(R.drawable.new1) : null, null);
        }
    }
}
