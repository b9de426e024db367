/*
 * Shows a list of PhoneCountryBean entries as a single-choice list, each row naming the entry's
 * localtioon, with the chosen icon only on the row at selectPosition. setData and
 * setSelectPosition rebind the whole list. A click only reports the row's current layout position
 * to the listener, and the caller decides whether to move the selection.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.R;
import tv.douyu.model.bean.PhoneCountryBean;

/**
 * 国家/地区选择
 */
public class CountrySelectAdapter extends RecyclerView.Adapter<CountrySelectAdapter.CountryViewHolder> {

    public Context context;
    /**
     * Defaults to 0, so the first country appears chosen until setSelectPosition is called.
     */
    public int selectPosition;
    public final LayoutInflater inflater;

    public OnItemClickListener itemClickListener;

    public List<PhoneCountryBean> countries;

    public CountrySelectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Starts empty, so getItemCount is 0 before any setData.
        this.countries = new ArrayList<>();
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CountryViewHolder(inflater.inflate(R.layout.item_country_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final CountryViewHolder holder, int position) {

        PhoneCountryBean bean = countries.get(position);
        holder.countryNameView.setText(bean.localtioon);
        if (selectPosition == position) {
            holder.choiceView.setImageResource(R.drawable.icon_choice);
        } else {
            holder.choiceView.setImageResource(R.drawable.icon_unchoice);
        }

        // The handler is attached only when a listener exists at bind time. Setting the listener
        // later does not reach rows already bound until they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Taken at click time, so the index matches the row's current place and not
                    // the one it had when bound.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public void setData(List<PhoneCountryBean> datas) {
        // Stores the given list itself, not a copy, so the caller's later edits to it show up on
        // the next rebind.
        this.countries = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        // A full refresh redraws both the previously chosen row and the newly chosen one.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        public ImageView choiceView;
        public TextView countryNameView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            this.choiceView = (ImageView) itemView.findViewById(R.id.iv_choice);
            this.countryNameView = (TextView) itemView.findViewById(R.id.tv_country_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
