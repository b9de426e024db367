/*
 * Shows a clickable banner announcing an upcoming red packet rain. Calling setTag with a
 * RedPacketSocketBean stores it, picks a background from isNormal, makes the view visible and
 * schedules a callback after the bean's countdown. Clicking while a bean is held switches the
 * player to that bean's room, asking the server for the room's show style first, unless that room
 * is already playing. The tag doubles as the current task, and the delayed callback checks it to
 * skip stale tasks.
 */
package com.tencent.tv.qie.redpacket.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.data.rec.RedPacketSocketBean;
import com.tencent.tv.qie.redpacket.R;
import com.tencent.tv.qie.room.common.bean.RoomTypeBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.jetbrains.annotations.NotNull;

import tv.douyu.view.view.player.PlayerActivityControl;

public class RedPacketSpringTaskItemWidget extends FrameLayout {
   private View background;
   /**
    * Read only when a task is shown, so set it before setTag; true picks the normal background,
    * false the alternate one.
    */
   public boolean isNormal;
   private RedPacketSocketBean receiveRedPacketTask;
   TextView tv_cjdm;

   public RedPacketSpringTaskItemWidget(@NonNull Context context) {
      super(context);
      this.init(context);
   }

   public RedPacketSpringTaskItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.init(context);
   }

   public RedPacketSpringTaskItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init(context);
   }

   public RedPacketSpringTaskItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      this.init(context);
   }

   private void init(Context context) {
      // With this as root, inflate attaches the layout to this FrameLayout and returns this view,
      // so the click listener covers the whole widget.
      this.background = View.inflate(context, R.layout.widget_spring_task_item, this);
      this.tv_cjdm = (TextView)this.findViewById(R.id.tv_spring_task);
      this.background.setOnClickListener(view -> {
         if (this.receiveRedPacketTask == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
         } else {
            RoomBean roomBean = (RoomBean)QieBaseEventBus.getData("PLAYER_CONTROL_29");
            // Only switch rooms when the red packet belongs to a different room than the current one
            if (!TextUtils.equals(this.receiveRedPacketTask.getRoomId(), roomBean.getRoomInfo().getId())) {
               QieNetClient.getIns().put("room_id", this.receiveRedPacketTask.getRoomId()).GET("app_api/app_v5/get_show_style", new QieEasyListener<RoomTypeBean>() {
                  @Override
                  public void onFailure(@NotNull QieResult<RoomTypeBean> result) {
                     // If the style lookup fails, the room switch still happens, with fixed
                     // arguments in place of the server's show style.
                     PlayerActivityControl.post("PLAYER_CONTROL_6", receiveRedPacketTask.getRoomId(), "1", "0");
                  }

                  @Override
                  public void onQieSuccess(@NotNull QieResult<RoomTypeBean> result) {
                     PlayerActivityControl.post("PLAYER_CONTROL_6", receiveRedPacketTask.getRoomId(), result.getData().showStyle, "", "红包雨通知跳转入口");
                  }
               });
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
         }
      });
   }

   private void showItem(RedPacketSocketBean task) {
      this.receiveRedPacketTask = task;
      if (this.isNormal) {
         this.background.setBackgroundResource(R.drawable.bg_spring_task_item);
      } else {
         this.background.setBackgroundResource(R.drawable.bg_spring_task_item_girl);
      }

      this.tv_cjdm.setText("红包雨即将降临，快去抢红包吧~");
      this.setVisibility(View.VISIBLE);
      // When the countdown ends, notify the player unless another task has replaced this one
      this.postDelayed(() -> {
         // The countdown is in seconds and is multiplied by 1000L into milliseconds, e.g. 10
         // becomes 10000 ms. The check uses ==, so only the very same bean object still set as tag
         // triggers the post.
         if (this.getTag() == task) {
            PlayerActivityControl.post("PLAYER_CONTROL_38", false, task);
         }

      }, task.getCountdown() * 1000L);
   }

   @Override
   public void setTag(Object tag) {
      // super.setTag runs before showItem, so getTag already returns this bean when the delayed
      // check fires.
      super.setTag(tag);
      this.showItem((RedPacketSocketBean)tag);
   }
}
