/*
 * Shows a ranking in a RecyclerView. The first three entries share one header row at position 0,
 * and every later entry gets its own row. items holds the whole ranking in order; setData replaces
 * it, addData appends to it, and both rebind every row. Position 0 reads indices 0 to 2, and a
 * position p above 0 reads index p + 2 and shows rank p + 3. Each place shows an image from
 * user_img with resize parameters appended, the subject title, and a currency amount shortened
 * above 10000.
 */
package tv.douyu.guess.mvc.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.guess.mvc.bean.GuessRankBean;

public class OldGuessRankAadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these two values, and they must match the literals 0 and 1 that
     * onCreateViewHolder checks.
     */
    private final int headerViewType = 0;
    private final int itemViewType = 1;
    /**
     * Holds the full ranking, not one entry per row: three entries feed the header row.
     */
    private List<GuessRankBean.GuessItemBean> items;
    private Context context;
    private LayoutInflater inflater;

    public OldGuessRankAadapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<>();
    }

    public void addData(List<GuessRankBean.GuessItemBean> items) {
        // The list passed in must be non-null; only setData checks for null.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setData(List<GuessRankBean.GuessItemBean> items) {
        // A null list keeps the current ranking and display unchanged.
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty ranking gives zero rows, so not even the header is shown.
        if (items.isEmpty()) {
            return 0;
        }
        // With 1 to 3 entries only the header row exists, and the header blanks its missing
        // places.
        if (items.size() > 0 && items.size() < 4) {
            return 1;
        } else if (items.size() > 30) {
            return 28;
        } else {
            //头布局占3个数据项，所以列表行数为size-2
            return items.size() - 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a bind call arriving after the list became empty.
        if (items.isEmpty()) {
            return;
        }
        if (getItemViewType(position) == headerViewType) {
            // The header only sits at position 0, so this reads index 0, the first place.
            GuessRankBean.GuessItemBean guessItemBean = items.get(position);
            // A null first entry returns early and leaves all three places as they were.
            if (guessItemBean == null) {
                return;
            }
            //第一
            if (!TextUtils.isEmpty(guessItemBean.getUser_img())) {
                ((HeaderHolder) holder).preview_1th.setImageURI(Uri.parse(guessItemBean.getUser_img() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
            }
            if (!TextUtils.isEmpty(guessItemBean.getSubject_title())) {
                ((HeaderHolder) holder).user_name_1th.setText(guessItemBean.getSubject_title());
            }
            try {
                if (!TextUtils.isEmpty(guessItemBean.getCurrency())) {
                    // Example: "25000" becomes 2.5 and shows as "2.5" followed by
                    // guess_coin_thousand. Exactly "10000" takes the plain branch and shows
                    // "10000" followed by guess_coin.
                    if (Integer.valueOf(guessItemBean.getCurrency()) > 10000) {
                        double result = Integer.valueOf(guessItemBean.getCurrency()) / 10000.0;
                        ((HeaderHolder) holder).compete_rmb_1th.setText(String.format("%2.1f", result) + context.getString(R.string.guess_coin_thousand));
                    } else {
                        ((HeaderHolder) holder).compete_rmb_1th.setText(guessItemBean.getCurrency() + context.getString(R.string.guess_coin));
                    }
                }
            } catch (NumberFormatException e) {
                // A currency that is not an int, or does not fit in one, is only logged, and the
                // amount text keeps its earlier value.
                e.printStackTrace();
            }

            //第二
            if (items.size() >= position + 2) {
                guessItemBean = items.get(position + 1);
                if (!TextUtils.isEmpty(guessItemBean.getUser_img())) {
                    ((HeaderHolder) holder).preview_2th.setImageURI(Uri.parse(guessItemBean.getUser_img() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
                }
                if (!TextUtils.isEmpty(guessItemBean.getSubject_title())) {
                    ((HeaderHolder) holder).user_name_2th.setText(guessItemBean.getSubject_title());
                }
                try {
                    if (!TextUtils.isEmpty(guessItemBean.getCurrency())) {
                        if (Integer.valueOf(guessItemBean.getCurrency()) > 10000) {
                            double result = Integer.valueOf(guessItemBean.getCurrency()) / 10000.0;
                            ((HeaderHolder) holder).compete_rmb_2th.setText(String.format("%2.1f", result) + context.getString(R.string.guess_coin_thousand));
                        } else {
                            ((HeaderHolder) holder).compete_rmb_2th.setText(guessItemBean.getCurrency() + context.getString(R.string.guess_coin));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                ((HeaderHolder) holder).preview_2th.setImageURI((Uri) null);
                ((HeaderHolder) holder).user_name_2th.setText("");
                ((HeaderHolder) holder).compete_rmb_2th.setText("");
            }

            // Third place needs at least 3 entries; with 2 entries only the first two places are
            // filled and this one is blanked.
            if (items.size() >= position + 3) {
                //第三
                guessItemBean = items.get(position + 2);
                if (!TextUtils.isEmpty(guessItemBean.getUser_img())) {
                    ((HeaderHolder) holder).preview_3th.setImageURI(Uri.parse(guessItemBean.getUser_img() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
                }
                if (!TextUtils.isEmpty(guessItemBean.getSubject_title())) {
                    ((HeaderHolder) holder).user_name_3th.setText(guessItemBean.getSubject_title());
                }
                try {
                    if (!TextUtils.isEmpty(guessItemBean.getCurrency())) {
                        if (Integer.valueOf(guessItemBean.getCurrency()) > 10000) {
                            double result = Integer.valueOf(guessItemBean.getCurrency()) / 10000.0;
                            ((HeaderHolder) holder).compete_rmb_3th.setText(String.format("%2.1f", result) + context.getString(R.string.guess_coin_thousand));
                        } else {
                            ((HeaderHolder) holder).compete_rmb_3th.setText(guessItemBean.getCurrency() + context.getString(R.string.guess_coin));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                ((HeaderHolder) holder).preview_3th.setImageURI((Uri) null);
                ((HeaderHolder) holder).user_name_3th.setText("");
                ((HeaderHolder) holder).compete_rmb_3th.setText("");
            }

        } else if (getItemViewType(position) == itemViewType) {
            // Example: size 10 gives 8 rows, and positions 1 to 7 read indices 3 to 9 and show
            // ranks 4 to 10.
            GuessRankBean.GuessItemBean guessItemBean = items.get(position + 2);
            if (!TextUtils.isEmpty(guessItemBean.getUser_img())) {
                ((ItemHolder) holder).preview_iv.setImageURI(Uri.parse(guessItemBean.getUser_img() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
            } else {
                ((ItemHolder) holder).preview_iv.setImageURI((Uri) null);
            }
            ((ItemHolder) holder).rank_num.setText(String.valueOf(position + 3));
            // Position 7 is rank 10, and its rank number gets a 7.7 dp right margin instead of 15
            // dp. Both branches set new params, so a recycled row never keeps the other margin.
            if (position == 7) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisPlayUtil.dip2px(context, 10), 0, DisPlayUtil.dip2px(context, 7.7f), 0);
                ((ItemHolder) holder).rank_num.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisPlayUtil.dip2px(context, 10), 0, DisPlayUtil.dip2px(context, 15), 0);
                ((ItemHolder) holder).rank_num.setLayoutParams(layoutParams);
            }
            ((ItemHolder) holder).compete_rmb.setText("");
            // The amount was cleared just above, so an empty or unparseable currency leaves this
            // row blank rather than showing a recycled value.
            try {
                if (!TextUtils.isEmpty(guessItemBean.getCurrency())) {
                    if (Integer.valueOf(guessItemBean.getCurrency()) > 10000) {
                        double result = Integer.valueOf(guessItemBean.getCurrency()) / 10000.0;
                        ((ItemHolder) holder).compete_rmb.setText(String.format("%2.1f", result) + context.getString(R.string.guess_coin_thousand));
                    } else {
                        ((ItemHolder) holder).compete_rmb.setText(guessItemBean.getCurrency() + context.getString(R.string.guess_coin));
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The title is blanked when empty so a reused row does not keep a previous name.
            if (!TextUtils.isEmpty(guessItemBean.getSubject_title())) {
                ((ItemHolder) holder).user_name.setText(guessItemBean.getSubject_title());
            } else {
                ((ItemHolder) holder).user_name.setText("");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 and 1 are the values of headerViewType and itemViewType.
        if (viewType == 0) {
            View header = inflater.inflate(R.layout.view_rank_guess_header, parent, false);
            return new HeaderHolder(header);
        } else if (viewType == 1) {
            View item = inflater.inflate(R.layout.view_rank_guess_item, parent, false);
            return new ItemHolder(item);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every other position is a single ranked row.
        if (position == 0) {
            return headerViewType;
        } else {
            return itemViewType;
        }
    }

    /**
     * Header layout showing three places. Its fields are filled by ButterKnife from the R.id
     * ids.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.preview_iv_2th)
        SimpleDraweeView preview_2th;

        @BindView(R.id.preview_iv_1th)
        SimpleDraweeView preview_1th;

        @BindView(R.id.preview_iv_3th)
        SimpleDraweeView preview_3th;

        @BindView(R.id.user_name_2th)
        TextView user_name_2th;

        @BindView(R.id.user_name_1th)
        TextView user_name_1th;

        @BindView(R.id.user_name_3th)
        TextView user_name_3th;

        @BindView(R.id.compete_rmb_2th)
        TextView compete_rmb_2th;

        @BindView(R.id.compete_rmb_1th)
        TextView compete_rmb_1th;

        @BindView(R.id.compete_rmb_3th)
        TextView compete_rmb_3th;

        public HeaderHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching binding class, which throws if a
            // required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one ranked row after the top three: rank number, image, title and amount.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_num)
        TextView rank_num;

        @BindView(R.id.preview_iv)
        SimpleDraweeView preview_iv;

        @BindView(R.id.user_name)
        TextView user_name;

        @BindView(R.id.compete_rmb)
        TextView compete_rmb;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
