/*
 * Shows a horizontal strip of anchor avatars under a titled, tinted header, filled from the
 * server. Each constructor inflates the layout into this view, wires a RecyclerView to a
 * single-type adapter and hides the view. loadHitDynamicData then requests
 * app_api/v13/get_second_ad for a category id. When a goldRank arrives, the avatar list is filled
 * and the view is shown if the list is non-empty. The background, both icons and the title are
 * tinted with the server colour, and a click area opens the returned link in RecoWebActivity. A
 * failed request hides the view again.
 */
package com.tencent.tv.qie.room.normal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.starrank.bean.HitDynamicBean;
import com.tencent.tv.qie.starrank.bean.HitDynamicData;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.web.RecoWebActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter;
import tv.douyu.base.adapter.RecyclerViewHolder;

/**
 * 头像列表与跳转入口，背景和图标按接口返回的颜色着色
 */
public class HitDynamicConditionView extends LinearLayout {

    /**
     * Because the layout is inflated with this view as its parent, inflate returns this view
     * itself, and lookups on it find the layout's children.
     */
    private View rootView;

    private View headView;
    private ImageView sdvBg;
    private AppCompatImageView ivHitDynamicLeft;
    private AppCompatImageView ivHitDynamicRight;
    private TextView tvHitDynamicName;

    private RecyclerView rcvAvatarList;
    /**
     * This class gives it no listener until a load succeeds.
     */
    private View onclickView;//点击View

    /**
     * Raw-typed reference to the adapter built in initView; onQieSuccess replaces its data through
     * setmDatas.
     */
    private AbstractCommonSingleTypeAdapter adapter;

    public HitDynamicConditionView(Context context) {
        super(context);
        initView();
    }

    public HitDynamicConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HitDynamicConditionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HitDynamicConditionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * 获取带#的颜色 #6689D5
     */
    private String getColor(String backgroundColor) {
        if (backgroundColor == null) {
            return "#6689D5";
        }
        // Accepts 4 to 9 characters with or without a leading '#', adding the '#' when it is
        // missing. For example, "FF0000" becomes "#FF0000", while "abc" (3 characters) or null
        // falls back to "#6689D5". Only the length is checked here, so the caller still guards
        // parseColor.
        if (backgroundColor.startsWith("#") && backgroundColor.length() > 3 && backgroundColor.length() <= 9) {
            return backgroundColor;
        } else if (!backgroundColor.startsWith("#") && backgroundColor.length() > 3 && backgroundColor.length() <= 9) {
            return "#" + backgroundColor;
        }

        return "#6689D5";
    }

    /**
     * 初始化控件
     */
    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.hit_dynamic_condition_layout, this);

        headView = rootView.findViewById(R.id.rl_condition_view);
        sdvBg = rootView.findViewById(R.id.sdv_bg);
        ivHitDynamicLeft = rootView.findViewById(R.id.iv_hit_dynamic_left);
        ivHitDynamicRight = rootView.findViewById(R.id.iv_hit_dynamic_right);
        tvHitDynamicName = rootView.findViewById(R.id.tv_hit_dynamic_name);
        rcvAvatarList = rootView.findViewById(R.id.rcv_avatar_list);
        onclickView = rootView.findViewById(R.id.onclick_view);

        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rcvAvatarList.setLayoutManager(llm);
        adapter = new AbstractCommonSingleTypeAdapter<HitDynamicBean.HitAnchorBean>(getContext(), R.layout.hit_dynamic_item, llm) {
            @Override
            public void convert(RecyclerViewHolder holder, HitDynamicBean.HitAnchorBean item) {
                // INVISIBLE keeps the rank background's space when rank is not 1, while the live
                // marker uses GONE and takes no space when isLive is not 1.
                holder.setViewVisablity(R.id.iv_rank_bg, item.rank == 1 ? VISIBLE : INVISIBLE);
                holder.setViewVisablity(R.id.lav_live, item.isLive == 1 ? VISIBLE : GONE);

                SimpleDraweeView sdvAvatar = (SimpleDraweeView) holder.getView(R.id.avatar);
                if (StringUtil.hasData(item.uid)) {
                    sdvAvatar.setImageURI(QieNetClient.getUserAvatar(item.uid));
                } else {
                    // Holders are recycled, so clearing the image keeps a row without a uid from
                    // showing the previous item's avatar.
                    sdvAvatar.setImageURI((Uri) null);
                }
            }
        };

        rcvAvatarList.setAdapter(adapter);
        // Hidden until a successful load supplies a non-empty list.
        setVisibility(GONE);
    }

    private void loadData(String cateId, String showType) {
        QieNetClient.getIns().put("cate_id", cateId)
                .GET("app_api/v13/get_second_ad", new QieHttpResultListener<QieResult<HitDynamicData>>() {
                    @Override
                    public void onFailure(@NotNull QieResult<HitDynamicData> result) {
                        // Any failure hides the whole view, including one left visible by an
                        // earlier load.
                        super.onFailure(result);
                        setVisibility(GONE);
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<HitDynamicData> result) {
                        if (getContext() == null) {
                            return;
                        }
                        // A response without goldRank returns before any styling, leaving
                        // visibility and colours as they were.
                        if (result == null || result.getData() == null || result.getData().goldRank == null) {
                            return;
                        }
                        HitDynamicBean goldRank = result.getData().goldRank;

                        List<HitDynamicBean.HitAnchorBean> last = goldRank.last;
                        // A null list changes nothing, and an empty one hides the view. Only a
                        // non-empty list replaces the adapter's data and shows the view. The
                        // styling below runs in all three cases, and its cast requires sdv_bg's
                        // background to be a GradientDrawable.
                        if (last != null) {
                            if (last.size() > 0) {
                                adapter.setmDatas(goldRank.last);
                                setVisibility(VISIBLE);
                            } else {
                                setVisibility(GONE);
                            }
                        }

                        //背景
                        GradientDrawable drawable = (GradientDrawable) sdvBg.getBackground();
                        //左图标
                        VectorDrawableCompat leftIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_hit_dynamic_left_bg, getContext().getTheme());
                        ivHitDynamicLeft.setImageDrawable(leftIcon);
                        //右图标
                        VectorDrawableCompat rightIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_hit_dunamic_right_svg, getContext().getTheme());
                        ivHitDynamicRight.setImageDrawable(rightIcon);

                        tvHitDynamicName.setText(goldRank.name + "");
                        //字体颜色
                        String color = getColor(goldRank.backgroundColor);
                        int colorValue;
                        // getColor checks only the length, so "#1234" passes it, but
                        // Color.parseColor rejects it because it wants #RRGGBB, #AARRGGBB or a
                        // colour name. The catch then uses the default #6689D5.
                        try {
                            colorValue = Color.parseColor(color);
                        } catch (IllegalArgumentException e) {
                            colorValue = Color.parseColor("#6689D5");
                        }

                        // The RGB part is kept and the alpha byte set to 0x1A: "#6689D5" becomes
                        // "#1A6689D5", which is about 10% opacity (26/255).
                        drawable.setColor((colorValue & 0x00FFFFFF) | 0x1A000000);//背景+透明度
                        // The icons and the title get the full colour, while the background gets
                        // the same RGB at low opacity.
                        leftIcon.setTint(colorValue);//着色
                        rightIcon.setTint(colorValue);//着色
                        tvHitDynamicName.setTextColor(colorValue);//名字颜色

                        // Each success replaces the listener with one that captures this load's
                        // goldRank, so a tap follows the latest link.
                        onclickView.setOnClickListener(v -> {
                            openBannerLink(goldRank, v);
                        });
                    }

                    @SensorsDataInstrumented
                    private void openBannerLink(HitDynamicBean bannerBean, View v) {
                        // RecoWebActivity is opened with the link under "url" only when link has
                        // data, and the cast needs the view to sit in an Activity context. The
                        // click is reported through SensorsDataAutoTrackHelper either way.
                        if (StringUtil.hasData(bannerBean.link)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bannerBean.link);
                            SwitchUtil.startActivityForResult((Activity) getContext(), RecoWebActivity.class, bundle);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    /**
     * Each call issues a new request with cateId as the cate_id parameter; the view is restyled
     * whenever the response arrives.
     */
    public void loadHitDynamicData(String cateId, String showType) {
        loadData(cateId, showType);
    }

    /**
     * @param visiabledMargin 为true表示需要设置一个margin，false表示不需要
     */
    public void setViewMargin(boolean visiabledMargin) {
        // The cast needs the layout params to be already set and to be LinearLayout.LayoutParams.
        // The margin is 12dp converted by Util.dp2px and truncated to int.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (visiabledMargin) {
            layoutParams.topMargin = (int) Util.dp2px(12);
        } else {
            layoutParams.topMargin = 0;
        }
    }
}
