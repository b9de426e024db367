/*
 * Shows a horizontal strip of ranked user avatars with a name label, all tinted from a colour the
 * server returns for a category. Each constructor runs initView, which inflates the layout into
 * this view, wires a horizontal RecyclerView adapter and hides the view. loadHitDynamicData sends
 * a GET with cate_id. On success the callback fills the adapter, shows the view when there are
 * avatars, tints the icons, text and background, and sets a click handler that opens the returned
 * link. On failure the view is hidden.
 */
package tv.douyu.view.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.Util;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter;
import tv.douyu.base.adapter.RecyclerViewHolder;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.rank.bean.HitDynamicBean;
import tv.douyu.rank.bean.HitDynamicData;
import tv.douyu.rank.bean.RankItemBean;
import tv.douyu.view.activity.RecoWebActivity;

public class HitDynamicConditionView extends LinearLayout {
    private View rootView;

    private View clickableRoot;

    private ImageView backgroundImage;

    private AppCompatImageView leftIcon;

    private AppCompatImageView rightIcon;

    private TextView nameText;

    private RecyclerView avatarList;

    private AbstractCommonSingleTypeAdapter avatarAdapter;

    private View onClickView;

    public HitDynamicConditionView(Context context) {
        super(context);
        initView();
    }

    public HitDynamicConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HitDynamicConditionView(Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HitDynamicConditionView(Context context,
                                   AttributeSet attrs,
                                   int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // rootView is the view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.hit_dynamic_condition_layout, this);

        clickableRoot = rootView.findViewById(R.id.root_view);

        backgroundImage = (ImageView) rootView.findViewById(R.id.sdv_bg);

        leftIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_hit_dynamic_left);

        rightIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_hit_dynamic_right);

        nameText = (TextView) rootView.findViewById(R.id.tv_hit_dynamic_name);

        avatarList = (RecyclerView) rootView.findViewById(R.id.rcv_avatar_list);

        onClickView = rootView.findViewById(R.id.onclick_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        avatarList.setLayoutManager(layoutManager);

        // Binds each RankItemBean: the rank background shows only for rank "1" and is otherwise
        // INVISIBLE, so it keeps its space; the live indicator is GONE unless isLive is 1.
        avatarAdapter = new AbstractCommonSingleTypeAdapter<RankItemBean>(getContext(), R.layout.hit_dynamic_item, layoutManager) {
                @Override
                public void convert(RecyclerViewHolder holder, RankItemBean bean) {
                    holder.setViewVisablity(R.id.iv_rank_bg, bean.rank.equals("1") ? VISIBLE : INVISIBLE);

                    holder.setViewVisablity(R.id.lav_live, bean.isLive == 1 ? VISIBLE : GONE);

                    SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.avatar);
                    // The avatar is shown only when a uId is present.
                    if (StringUtil.hasData(bean.uId)) {
                        imageView.setImageURI(QieNetClient.getUserAvatar(bean.uId));
                    } else {
                        // Clearing the URI stops a recycled holder from showing the previous
                        // user's avatar.
                        imageView.setImageURI((Uri) null);
                    }
                }
            };
        avatarList.setAdapter(avatarAdapter);

        // The view stays hidden until a response arrives with a non-empty avatar list.
        setVisibility(GONE);
    }

    public void setViewMargin(boolean showMargin) {
        // The cast needs a LinearLayout parent. Only topMargin is written (12dp or 0), and it
        // takes effect on the next layout pass.
        LinearLayout.LayoutParams lp = (LayoutParams) getLayoutParams();

        if (showMargin) {
            lp.topMargin = (int) Util.dp2px(12);
        } else {
            lp.topMargin = 0;
        }
    }

    public void loadHitDynamicData(String cateId, String ownerId) {
        requestHitDynamicData(cateId, ownerId);
    }

    private void requestHitDynamicData(String cateId, String ownerId) {
        // cate_id is put on the client before GET, so it goes out as a request parameter of this
        // call.
        QieNetClient.getIns().put("cate_id", cateId)
            .GET("app_api/v13/get_second_ad", new QieHttpResultListener<QieResult<HitDynamicData>>(null) {
                @Override
                protected void onQieSuccess(@NotNull QieResult<HitDynamicData> response) {
                    // If the context or any level of the payload is missing, the callback returns
                    // and the current visibility is kept.
                    if (getContext() == null || response == null
                        || response.getData() == null || response.getData().goldRank == null) {
                        return;
                    }

                    final HitDynamicBean bean = response.getData().goldRank;

                    // 有头像数据的时候展示
                    if (bean.last != null) {
                        // When last is null, visibility is left as it was; an empty list hides the
                        // view.
                        if (bean.last.size() > 0) {
                            avatarAdapter.setmDatas(bean.last);

                            setVisibility(VISIBLE);
                        } else {
                            setVisibility(GONE);
                        }
                    }

                    // 绘制背景
                    GradientDrawable drawable = ((GradientDrawable)backgroundImage.getBackground());

                    // New vector drawables are created for each response, so the tints set below
                    // apply only to these instances.
                    VectorDrawableCompat vectorDrawableLeft = VectorDrawableCompat.create(getResources(), R.drawable.ic_hit_dynamic_left_bg, getContext().getTheme());

                    leftIcon.setImageDrawable(vectorDrawableLeft);

                    VectorDrawableCompat vectorDrawableRight = VectorDrawableCompat.create(getResources(), R.drawable.ic_hit_dunamic_right_svg, getContext().getTheme());

                    rightIcon.setImageDrawable(vectorDrawableRight);

                    // 设置名字
                    nameText.setText("" + bean.name);

                    // 设置背景色
                    String bgColor = normalizeColor(bean.backgroundColor);
                    int colorValue;
                    try {
                        // Strings that pass normalizeColor's length check but are not valid
                        // colours, such as "#FFFFF", throw here and fall back to the default blue.
                        colorValue = Color.parseColor(bgColor);
                    } catch (IllegalArgumentException e) {
                        colorValue = Color.parseColor("#6689D5");
                    }

                    // Keeps the RGB bits and forces alpha to 0x1A. For example, #6689D5 parses to
                    // 0xFF6689D5 and becomes 0x1A6689D5, a faint wash of the same hue behind the
                    // full-strength icons and text.
                    drawable.setColor((colorValue & 0x00FFFFFF) | 0x1A000000);

                    vectorDrawableLeft.setTint(colorValue);
                    vectorDrawableRight.setTint(colorValue);

                    // 设置文字颜色
                    nameText.setTextColor(colorValue);

                    // The listener is replaced on each success and holds this bean. Clicks do
                    // nothing when link is empty; otherwise the link is passed under the "url" key
                    // to RecoWebActivity.
                    onClickView.setOnClickListener(view -> {
                        if (StringUtil.hasData(bean.link)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bean.link);

                            SwitchUtil.startActivityForResult(((Activity) getContext()), RecoWebActivity.class, bundle);
                        }
                    });
                }

                @Override
                protected void onFailure(@NotNull QieResult<HitDynamicData> result) {
                    // After the base handling, the strip is hidden so no stale or empty content
                    // stays on screen.
                    super.onFailure(result);

                    setVisibility(GONE);
                }
            });
    }

    /**
     * Returns a '#'-prefixed string for inputs of 4 to 9 characters and adds the '#' when it is
     * missing, so "FF0000" becomes "#FF0000". Null or any other length, such as "abc", gives the
     * default "#6689D5". The result is only length-checked; the caller's parse catches invalid
     * hex.
     */
    private String normalizeColor(String backgroundColor) {
        if (backgroundColor == null) {
            return "#6689D5";
        }
        if (backgroundColor.startsWith("#") && backgroundColor.length() > 3 && backgroundColor.length() <= 9) {
            return backgroundColor;
        } else if (!backgroundColor.startsWith("#") && backgroundColor.length() > 3 && backgroundColor.length() <= 9) {
            return "#" + backgroundColor;
        }
        return "#6689D5";
    }
}
