/*
 * Shows a list of messages in a RecyclerView, one row per entity in the list passed to the
 * constructor, which the adapter keeps by reference. Each row shows the title, the description run
 * through UIUtils.showTextWithColor, a short publish time, an icon loaded with GlideUtils and an
 * unread marker. Tapping a row marks its entity as read in memory, hides the marker and opens
 * MessageDetailsActivity for that message's ID.
 */
package com.telsarel.honghelogisticsclient.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsarel.honghelogisticsclient.R;
import com.telsarel.honghelogisticsclient.data.entity.MessageEntity;
import com.telsarel.honghelogisticsclient.ui.activity.MessageDetailsActivity;
import com.telsarel.honghelogisticsclient.utils.DateUtils;
import com.telsarel.honghelogisticsclient.utils.GlideUtils;
import com.telsarel.honghelogisticsclient.utils.UIUtils;
import com.telsarel.honghelogisticsclient.widget.srecyclewrview.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * Describe:消息
 */

public class MyMessageAdapter extends BaseRecyclerViewAdapter<MyMessageAdapter.MyMessageViewHolder>{
    private Activity activity;
    /**
     * Shared with the caller, so the caller's changes show only after the adapter is notified, as
     * RecyclerView requires.
     */
    private List<MessageEntity> mData;

    public MyMessageAdapter(Activity activity, List<MessageEntity> mData) {
        this.activity = activity;
        this.mData = mData;
    }

    @Override
    public MyMessageViewHolder getViewHolder(View view) {
        return new MyMessageViewHolder(view);
    }

    @Override
    public View getItemView(int viewType, ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.item_message_layout, parent, false);
    }

    @Override
    public void onBindViewHolder(MyMessageViewHolder holder, int position) {
        // The holder keeps the entity it is given, so a recycled holder always acts on the row it
        // now shows.
        holder.bindDasta(mData.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

     class MyMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
         TextView tv_message_title;
         TextView tv_message_content;
         TextView tv_message_time;
         ImageView iv_message_icon;
         ImageView iv_message_isread;
         /**
          * The entity last bound to this holder; onClick reads and updates it.
          */
         MessageEntity mMessageEntity;
         public MyMessageViewHolder(View itemView) {
             super(itemView);
             tv_message_title= (TextView) itemView.findViewById(R.id.tv_message_title);
             tv_message_content= (TextView) itemView.findViewById(R.id.tv_message_content);
             tv_message_time= (TextView) itemView.findViewById(R.id.tv_message_time);
             iv_message_icon = (ImageView) itemView.findViewById(R.id.iv_message_icon);
             iv_message_isread= (ImageView) itemView.findViewById(R.id.iv_message_isread);
             itemView.setOnClickListener(this);
         }
         public void bindDasta(MessageEntity messageEntity, int position){
             mMessageEntity=messageEntity;
             // A null title is shown as empty text rather than passed to setText.
             tv_message_title.setText(messageEntity.getNewsTitle() == null ? "" : messageEntity.getNewsTitle());
             tv_message_content.setText(UIUtils.showTextWithColor(messageEntity.getNewsDesc() == null ? "" : messageEntity.getNewsDesc(),UIUtils.getColor(R.color.red_message),0,'新','务'));
             String time=messageEntity.getPublishTime();
             // Publish time must be laid out as year-month-day then hour:minute, at least 16
             // characters long. Characters 11 to 16 give "hour:minute" when DateUtils.isNow
             // accepts the time, and characters 5 to 10 give "month-day" otherwise. A null or
             // shorter string throws here.
             if (DateUtils.isNow(time)){
                 tv_message_time.setText(time.substring(11,16));
             }else tv_message_time.setText(time.substring(5,10));

             // The unread marker is visible while isCStatus is false and gone once it is true.
             iv_message_isread.setVisibility(mMessageEntity.isCStatus()?View.GONE:View.VISIBLE);
             GlideUtils.setImageView(messageEntity.getPicUrl(),iv_message_icon);
         }

         @Override
         public void onClick(View v) {
             // Taps do nothing until an entity is bound, and also when its news ID is 0.
             if (mMessageEntity==null||mMessageEntity.getNewsID()==0){
                 return;
             }
             // Opening the message marks it read on the server, so the row's entity is marked too.
             mMessageEntity.setCStatus(true);
             // Hides the marker at once, without rebinding the row.
             iv_message_isread.setVisibility(View.GONE);
             activity.startActivity(MessageDetailsActivity.newIntent(activity, mMessageEntity.getNewsID()));
         }
     }


}
