/*
 * Binds each ticket entry into one row of a BaseQuickAdapter list, showing the nickname, the
 * creation time as a date, the final amount with its unit, and an alternating background.
 */
package tv.douyu.control.adapter;

import android.text.format.DateFormat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.live.R;

import tv.douyu.model.bean.Ticket;

public class EntranceTicketAdapter extends BaseQuickAdapter<Ticket.ListBean, BaseViewHolder> {
    public EntranceTicketAdapter() {
        super(R.layout.item_entrance_ticket);
    }

    @Override
    public void convert(BaseViewHolder helper, Ticket.ListBean item) {
        helper.setText(R.id.tv_date, item.getNickname());

        long time = item.getCreate_time();
        // create_time is in seconds and is scaled to milliseconds here. The hh pattern gives a
        // 12-hour clock.
        helper.setText(R.id.tv_user, DateFormat.format("yyyy-MM-dd hh:mm", time * 1000));
        helper.setText(R.id.tv_gift, item.getFinal_res() + ("0".equals(item.getPay_source()) ? "鹅肝" : "元"));

        // Adapter position 1 gives 0 and background_new, and position 2 gives 1 and white.
        // Position 0 gives -1 and so also white.
        int position = (helper.getAdapterPosition() - 1) % 2;
        View itemView = helper.itemView;
        if (position != 0) {
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.background_new));
        }
    }


}
