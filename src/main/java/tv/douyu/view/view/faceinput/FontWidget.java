/*
 * Shows a list of fonts fetched from FontManager, with a built-in default entry at position 0
 * ahead of the fetched ones. Tapping a downloaded entry, or the default, makes it the current font
 * and posts a FontSelectEvent. Tapping an entry's status text downloads it once storage permission
 * is granted. fontList is shared by the fetch callback, the adapter, the download callback and
 * sortDownloadedFirst, and each change is followed by a full adapter refresh. showTips also shows
 * a one-time hint popup near an anchor view and closes it after a delay.
 */
package tv.douyu.view.view.faceinput;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.ProgressCallback;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.danmuku.font.FontList;
import com.tencent.tv.qie.danmuku.font.FontManager;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.manager.MmkvManager;

public class FontWidget extends FrameLayout {

    @BindView(R.id.fontlist_view)
    EmptyRecyclerView fontlistView;
    @BindView(R.id.font_empty)
    TextView fontEmpty;
    /**
     * Stays null until a fetch returns a non-empty list. The adapter reads index position - 1 from
     * it, because row 0 is the default entry.
     */
    private ArrayList<FontList.FontBean> fontList;
    /**
     * Non-null only from showTips until the popup is dismissed. The delayed runnables check it to
     * decide whether to act.
     */
    private PopupWindow tipsPopup;

    public FontWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public FontWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FontWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating into this view has to come before ButterKnife.bind, because bind looks up the
        // ids in the hierarchy just inflated.
        LayoutInflater.from(getContext()).inflate(R.layout.font_widget, this);
        ButterKnife.bind(this, this);
        fontlistView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.Adapter adapter = new RecyclerView.Adapter<MyHolder>() {
            @Override
            public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so the item gets explicit full-width, wrap-height
                // layout params each time it is bound.
                return new MyHolder(View.inflate(getContext(), R.layout.font_item, null));
            }

            @Override
            public void onBindViewHolder(final MyHolder holder, int position) {
                FontList.FontBean fontBean;
                // Position 0 is the default font, which has no font id
                if (position == 0) {
                    fontBean = new FontList.FontBean();
                } else {
                    // For example, row 3 shows fontList.get(2).
                    fontBean = fontList.get(position - 1);
                }
                // The tag records which bean this recycled holder now shows. The progress
                // callbacks compare against it so they don't draw on a row that has moved on to
                // another font.
                holder.itemView.setTag(fontBean);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);
                // An empty fontId marks the default entry, shown as text. Other entries show an
                // image: gray while not downloaded, yellow when current, black otherwise.
                if (TextUtils.isEmpty(fontBean.fontId)) {
                    holder.defaultFont.setVisibility(View.VISIBLE);
                    holder.fontIv.setVisibility(View.GONE);
                    if (TextUtils.equals(FontManager.getCurrentFontId(), fontBean.fontId)) {
                        holder.defaultFont.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_yellow_ffb500));
                    } else {
                        holder.defaultFont.setTextColor(Color.BLACK);
                    }
                } else {
                    holder.defaultFont.setVisibility(View.GONE);
                    holder.fontIv.setVisibility(View.VISIBLE);
                    holder.fontIv.setImageURI(fontBean.picUrl);
                    if (!FontManager.getInstance().isFontDownload(fontBean.fontId)) {
                        holder.fontIv.setColorFilter(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                    } else {
                        if (TextUtils.equals(FontManager.getCurrentFontId(), fontBean.fontId)) {
                            holder.fontIv.setColorFilter(getResources().getColor(com.torvevia.task.R.color.color_yellow_ffb500));
                        } else {
                            holder.fontIv.setColorFilter(Color.BLACK);
                        }
                    }

                }
                // All three indicators are reset first, because a reused holder may still show the
                // state of a different font.
                holder.fontCheck.setVisibility(View.GONE);
                holder.fontProgress.setVisibility(GONE);
                holder.fontStatus.setVisibility(View.GONE);

                // The default entry and downloaded fonts get a check mark, selected when current.
                // All other entries get a progress bar and a status label.
                if (TextUtils.isEmpty(fontBean.fontId) || FontManager.getInstance().isFontDownload(fontBean.fontId)) {
                    holder.fontCheck.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(FontManager.getCurrentFontId(), fontBean.fontId)) {
                        holder.fontCheck.setSelected(true);
                    } else {
                        holder.fontCheck.setSelected(false);
                    }

                } else {
                    holder.fontProgress.setVisibility(View.VISIBLE);
                    holder.fontStatus.setVisibility(View.VISIBLE);
                    // A download in progress restores its saved progress. Setting a new
                    // progressCallback on the bean points later updates at this holder.
                    if (fontBean.isDownLoading) {
                        holder.fontStatus.setText(R.string.downloading);
                        holder.fontProgress.setProgress(fontBean.progress);
                        final FontList.FontBean finalFontBean = fontBean;
                        fontBean.progressCallback = new ProgressCallback() {
                            @Override
                            public void onProgress(long downloaded, long total) {
                                // Only update if the holder still shows this font
                                if (finalFontBean.equals(holder.itemView.getTag())) {
                                    holder.fontProgress.setProgress((int) (downloaded * 100 / total));
                                    holder.fontProgress.setVisibility(View.VISIBLE);
                                }
                            }
                        };
                    } else {
                        holder.fontStatus.setText(R.string.download);
                        holder.fontProgress.setProgress(0);
                    }


                }

                // Rows that are already current, or not yet downloaded, ignore taps. Only the
                // status label starts a download.
                final FontList.FontBean finalFontBean = fontBean;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.equals(FontManager.getCurrentFontId(), finalFontBean.fontId)) {
                            if (TextUtils.isEmpty(finalFontBean.fontId) || FontManager.getInstance().isFontDownload(finalFontBean.fontId)) {
                                setCurrentFontId(finalFontBean.fontId);
                                // A full refresh is needed so the row that was current loses its
                                // highlight as well.
                                notifyDataSetChanged();
                                MobclickAgent.onEvent(getContext(), "video_typeface_list_select", finalFontBean.fontName);
                            }
                        }
                    }
                });
                holder.fontStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without storage permission no download starts. Permission is requested
                        // through the context, cast to Activity, and the user must tap again.
                        if (FontManager.getInstance().checkPermission(getContext())) {
                            holder.fontStatus.setVisibility(VISIBLE);
                            holder.fontStatus.setText(R.string.downloading);
                            FontManager.getInstance().downloadFont(finalFontBean.fontId, new ProgressCallback() {
                                @Override
                                public void onProgress(long downloaded, long total) {
                                    if (finalFontBean.equals(holder.itemView.getTag())) {
                                        // The percentage is computed in long arithmetic before the
                                        // cast. For example, 300 of 1200 bytes gives 300*100/1200
                                        // = 25.
                                        holder.fontProgress.setProgress((int) (downloaded * 100 / total));
                                        holder.fontProgress.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, new FutureCallback<File>() {
                                @Override
                                public void onCompleted(Exception e, File result) {
                                    // On success the new font becomes current and is reported. On
                                    // failure a toast is shown. Either way the list is re-sorted
                                    // and refreshed.
                                    if (e == null) {
                                        setCurrentFontId(finalFontBean.fontId);
                                        MobclickAgent.onEvent(getContext(), "video_typeface_list_download", finalFontBean.fontName);
                                        FontManager.getInstance().report(finalFontBean.fontId);
                                    } else {
                                        ToastUtils.getInstance().toast(R.string.download_failure);
                                    }
                                    sortDownloadedFirst();
                                    notifyDataSetChanged();
                                }
                            });
                        } else {
                            FontManager.getInstance().requestPermission((Activity) getContext());
                        }
                    }
                });


            }


            // A null or empty fontList yields 0 rows, so the empty view appears instead of a lone
            // default row.
            @Override
            public int getItemCount() {
                // One extra item for the default font
                return fontList != null && fontList.size() > 0 ? fontList.size() + 1 : 0;
            }
        };
        fontlistView.setAdapter(adapter);
        fontlistView.setEmptyView(fontEmpty);
        // The fetch is asynchronous. Until it returns, the list is empty and fontEmpty shows its
        // current text.
        FontManager.getInstance().getFontList(new DefaultCallback<FontList>() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (TextUtils.isEmpty(msg)) {
                    // Falls back to a fixed message when the server gives none.
                    msg = "加载失败";
                }
                fontEmpty.setText(msg);
            }

            @Override
            public void onSuccess(FontList data) {
                super.onSuccess(data);
                // An empty result leaves fontList as it was, so a first empty fetch keeps the
                // count at 0 and the empty view shows the prompt text.
                if (data.list != null && data.list.size() > 0) {
                    // Copying means later sorting never changes data.list.
                    fontList = new ArrayList<>(data.list);
                    sortDownloadedFirst();

                }
                fontEmpty.setText(R.string.prompt_data);
                fontlistView.getAdapter().notifyDataSetChanged();
            }
        });

    }

    /**
     * Downloaded fonts are inserted at index 0, so they end up first in reverse order, while the
     * others keep their order. For example, A, B(downloaded), C(downloaded) becomes C, B, A.
     */
    private void sortDownloadedFirst() {
        if (fontList != null) {
            ArrayList<FontList.FontBean> list = new ArrayList<>();
            for (FontList.FontBean fontBean : fontList) {
                if (FontManager.getInstance().isFontDownload(fontBean.fontId)) {
                    list.add(0, fontBean);
                } else {
                    list.add(fontBean);
                }
            }
            fontList.clear();
            fontList.addAll(list);
        }
    }

    @Override
    protected void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
        // Detaching any child view clears FontManager's shared callback field.
        FontManager.getInstance().callback = null;
    }

    private void setCurrentFontId(String fontId) {
        // Stores the choice in FontManager, then notifies EventBus subscribers. An empty id stands
        // for the default font.
        FontManager.setCurrentFontId(fontId);
        EventBus.getDefault().post(new FontSelectEvent(fontId));
    }


    /**
     * Binds the icon, check mark, default-font label, status label and progress bar of one font
     * row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.font_iv)
        SimpleDraweeView fontIv;
        @BindView(R.id.font_check)
        View fontCheck;
        @BindView(R.id.default_font)
        TextView defaultFont;
        @BindView(R.id.font_status)
        TextView fontStatus;
        @BindView(R.id.font_progress)
        ProgressBar fontProgress;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void showTips(final View anchor) {
        // The flag is set before anything is shown, so the hint is offered only once, even if the
        // Activity is finishing and the popup never appears.
        if (!MmkvManager.Companion.getInstance().getHasShowFontTips()) {
            MmkvManager.Companion.getInstance().setHasShowFontTips(true);
            ImageView view = new ImageView(getContext());
            view.setImageResource(R.drawable.font_tips);
            tipsPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            tipsPopup.setTouchable(true);
            // Returning false lets every touch reach the popup's normal handling.
            tipsPopup.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the reference on dismissal makes the pending show and hide
                    // runnables do nothing.
                    tipsPopup = null;
                }
            });
            // Gives the popup a fully transparent background drawable.
            tipsPopup.setBackgroundDrawable(new ColorDrawable(0));
            anchor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The popup may already be dismissed by the time this 400 ms delay ends.
                    if (tipsPopup != null) {
                        if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                            // Offsets of -72.5 dp and -76 dp move the hint left of and above the
                            // anchor's bottom-left corner.
                            tipsPopup.showAsDropDown(anchor, (int) Util.dip2px(getContext(), -72.5f), (int) Util.dip2px(getContext(), -76f));
                        }
                    }
                }
            }, 400);
            anchor.postDelayed(new Runnable() {
                @Override
                public void run() {
                   // Closes the hint automatically 5 seconds after showTips.
                   hideTips();
                }
            }, 5000);


        }

    }

    public void hideTips(){
        // Does nothing when no popup is showing, so repeated calls have no effect.
        if (tipsPopup!=null&&tipsPopup.isShowing()) {
            tipsPopup.dismiss();
            tipsPopup=null;
        }
    }

    /**
     * Carries the newly selected font id to EventBus subscribers, with an empty id for the default
     * font.
     */
    public static class FontSelectEvent {
        public String fontId;

        public FontSelectEvent(String fontId) {
            this.fontId = fontId;
        }
    }
}
