/*
 * Binds each fan card entry to a row: live indicator, anchor avatar, anchor name followed by a fan
 * card badge, an intimacy progress bar with caption, and a wear button. Clicks on the avatar and
 * the wear button are registered as child clicks, so the adapter's child click listener receives
 * them and decides what to do. Rows with a null holder or item are left unbound.
 */
package com.tencent.tv.qie.room.fancard;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu;
import com.tencent.tv.qie.room.fancard.bean.UserFansCardListBean;

import org.jetbrains.annotations.Nullable;

public final class FansCardWearAdapter extends BaseQuickAdapter<UserFansCardListBean, BaseViewHolder> {
   public void convert(@Nullable BaseViewHolder helper, @Nullable UserFansCardListBean item) {
      if (helper != null && item != null) {
         helper.addOnClickListener(R.id.tv_wear_status);
         // The live animation shows only when room_show_status is 1.
         if (item.room_show_status == 1) {
            ((LottieAnimationView)helper.getView(R.id.iv_live)).setVisibility(View.VISIBLE);
         } else {
            ((LottieAnimationView)helper.getView(R.id.iv_live)).setVisibility(View.GONE);
         }

         ((SimpleDraweeView)helper.getView(R.id.iv_avatar)).setImageURI(QieNetClient.getUserAvatar(item.anchor_uid));
         helper.addOnClickListener(R.id.iv_avatar);
         // The trailing space separates the nickname from the badge that addFanCard places at
         // offset nickName.length(), e.g. "Ann " gives offset 4.
         String nickName = item.anchor_nickname + " ";
         SpannableStringBuilder spBuilder = new SpannableStringBuilder((CharSequence)nickName);
         TextView anchorNameView = (TextView)helper.getView(R.id.tv_anchor_name);
         FanCardDanmu.addFanCard(anchorNameView, spBuilder, nickName.length(), item.group_name, item.group_pic);
         ProgressBar progressBar = (ProgressBar)helper.getView(R.id.progress_exp);
         // A zero remaining amount is treated as the top grade: the bar is drawn full at 100 of
         // 100 and the caption shows the total intimacy instead of a gap.
         if (item.current_user_next_grade_intimacy == 0) {
            progressBar.setMax(100);
            progressBar.setProgress(100);
            helper.setText(R.id.tv_poor_exp, (CharSequence)("亲密值" + item.current_user_total_intimacy));
         } else {
            // Otherwise the bar spans the next grade's requirement, e.g. max 500 with progress
            // 320, and the caption shows current_user_next_grade_intimacy, e.g. 180 as 还差180升级.
            progressBar.setMax(item.current_grade_next_intimacy);
            progressBar.setProgress(item.current_user_grade_intimacy);
            helper.setText(R.id.tv_poor_exp, (CharSequence)("还差" + item.current_user_next_grade_intimacy + "升级"));
         }

         TextView tvWearStatus = (TextView)helper.getView(R.id.tv_wear_status);
         helper.addOnClickListener(R.id.tv_wear_status);
         // wear_mark sets both the label and the background on every bind, so a recycled row never
         // keeps the previous item's wear state.
         if (item.wear_mark) {
            tvWearStatus.setText((CharSequence)"佩戴中");
            tvWearStatus.setBackgroundResource(R.drawable.bg_efefef_r_20);
         } else {
            tvWearStatus.setText((CharSequence)"佩戴");
            tvWearStatus.setBackgroundResource(R.drawable.bg_ffd800_r_20);
         }

      }
   }

   public FansCardWearAdapter() {
      super(R.layout.item_fans_card_wear);
   }
}
