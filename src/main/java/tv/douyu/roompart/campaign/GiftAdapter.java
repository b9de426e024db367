/*
 * Binds one gift task row: icon, title, reward, description and an action button whose label comes
 * from the task. A tap on that button hands the row's task to the ClickCallBack supplied by
 * CampaignFragment.
 */
package tv.douyu.roompart.campaign;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.model.bean.Campaign;

public class GiftAdapter extends BaseQuickAdapter<Campaign.TaskBean, BaseViewHolder> {


    /**
     * May be null, and clicks are then ignored.
     */
    private CampaignFragment.ClickCallBack clickCallBack;
    public GiftAdapter(CampaignFragment.ClickCallBack clickCallBack) {
        super(R.layout.item_campaign_gift);
        this.clickCallBack = clickCallBack;
    }
    @Override
    protected void convert(BaseViewHolder helper, Campaign.TaskBean item) {
        bindTaskItem(helper, item);
    }

    protected void bindTaskItem(BaseViewHolder helper, Campaign.TaskBean item) {
        ((SimpleDraweeView) helper.getView(com.tencent.tv.qie.pay.R.id.iv_task_icon)).setImageURI(item.getTask_pic());
        TextView tv_execute = ((TextView) helper.getView(com.tencent.tv.qie.pay.R.id.tv_execute));
        TextView tv_task_name  = ((TextView) helper.getView(com.tencent.tv.qie.pay.R.id.tv_task_name ));
        TextView tv_task_reward  = ((TextView) helper.getView(com.tencent.tv.qie.pay.R.id.tv_task_reward));
        TextView tv_task_info  = ((TextView) helper.getView(com.tencent.tv.qie.pay.R.id.tv_task_info ));
        tv_execute.setText(item.getTask_button());
        tv_task_name.setText(item.getTask_title());
        tv_task_reward.setText(item.getTask_award());
        tv_task_info.setText(item.getTask_desc());
        // The listener is set again on every bind, so a recycled row reports the task it shows
        // now, not the one it was first bound to.
        helper.getView(com.tencent.tv.qie.pay.R.id.tv_execute).setOnClickListener(v -> {
            if (clickCallBack != null) {
                clickCallBack.onClick(item);
            }
        });

    }
}
