/*
 * Binds ChatBean items to RecyclerView rows of two kinds. Rows whose danmu bean is a
 * ReceiveKGuessSettle are created and bound by a provider fetched through the ARouter path
 * "/kingguess/item". Other rows get their background, layout, text style and span text from the
 * bean. That text comes from handler, which edits the bean's own SpannableStringBuilder in place.
 * On a bean's first bind, handler turns emoticon tokens into images and starts Glide loads whose
 * callbacks add image spans later. Those callbacks then call notifyDataSetChanged, unless onBind
 * shows that a bind is still running.
 */
package com.tencent.tv.qie.qiedanmu.style;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.qiedanmu.R;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessSettle;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.NinePatchBuilder;
import com.tencent.tv.qie.util.Util;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.douyu.base.view.MyImageSpan;
import tv.douyu.misc.util.FileUtil;

public class ChatAdapter extends RecyclerView.Adapter {
    private List<ChatBean> list;
    private Context mContext;
    /**
     * Row view types. getItemViewType picks one from the class of the bean's danmu object, and
     * onCreateViewHolder switches on the same values.
     */
    private final int NORMAL_TYPE=0x01;
    private final int KING_GUESS_TYPE=0x02;


    public ChatAdapter(Context context, List<ChatBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding is asked for.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(list.get(position).getDanmuBean() instanceof ReceiveKGuessSettle){
            return  KING_GUESS_TYPE;
        }
        return NORMAL_TYPE;
    }

    /**提供对list操作使用*/
    public List<ChatBean> getList(){
        // Returns the adapter's own list, so callers that change it must notify the adapter
        // themselves.
        return list;
    }

    /**
     * True only inside onBindViewHolder. A Glide callback that arrives during the bind skips
     * notifyDataSetChanged, since RecyclerView does not accept change notifications in the middle
     * of binding.
     */
    private boolean onBind;//是否处于onBind中

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBind = true;
        final ChatBean chatBean = list.get(i);
        if(getItemViewType(i)==NORMAL_TYPE) {
            final ChatViewHolder holder = (ChatAdapter.ChatViewHolder) viewHolder;
            // The bean is stored under this key so the late noble-background callback can check
            // that the view still shows it.
            holder.contentTxt.setTag(R.id.content_txt, chatBean);
            if (!TextUtils.isEmpty(chatBean.getNobleBgUrl())) {
                final TextView gifTextView=holder.contentTxt;
                final List<NetWorkTextPicture> netWorkPictures = chatBean.getNetPicList();
                gifTextView.setTag(netWorkPictures);
                Glide.with(mContext).asBitmap().load(chatBean.getNobleBgUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> Transition) {
                        // Identity check on the bean reference: if the recycled view now shows
                        // another bean, its keyed tag is a different bean and this late bitmap is
                        // dropped.
                        if(gifTextView.getTag(R.id.content_txt)!=chatBean){
                            return;
                        }
                        // The nine-patch drawable is built from the downloaded bitmap. If build
                        // throws, the error is logged and the view keeps its previous background.
                        NinePatchBuilder builder = new NinePatchBuilder(ApplicationUtil.context.getResources())
                                .addStretchSegmentX(0.5F, 0.51F)
                                .addStretchSegmentY(0.3F, 0.31F)
                                .setBitmap(resource);
                        try {
                            Drawable drawable = builder.build();
                            holder.contentTxt.setBackground(drawable);
                        } catch (Exception e) {
                            Log.e("qie", "绘制气泡背景 出错");
                        }
                    }
                });
            } else {
                // Without a noble URL the bean's drawable is used. A noble bitmap that was still
                // loading for an earlier bean is then dropped by the tag check.
                holder.contentTxt.setBackground(chatBean.getBgDrawable());
            }
            // handler runs before setTextSize, so the size applied below is the one handler may
            // have just unified.
            final SpannableStringBuilder builder = handler(holder.contentTxt, chatBean);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.contentTxt.getLayoutParams();
            // Views inflated with a null parent have no layout params, so they are created here on
            // first bind.
            if (params == null) {
                params = new RecyclerView.LayoutParams(chatBean.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // Width and margins are reset on every bind because recycled views keep the previous
            // bean's values; margins and padding are given in dp.
            params.width = chatBean.getWidth();
            params.setMargins((int) Util.dp2px(chatBean.getMarginLeft()), (int) Util.dp2px(chatBean.getMarginTop()), (int) Util.dp2px(chatBean.getMarginRight()), (int) Util.dp2px(chatBean.getMarginBottom()));
            holder.contentTxt.setLayoutParams(params);
            holder.contentTxt.setTextSize(chatBean.getTextSize());
            holder.contentTxt.setLineSpacing(chatBean.getLineSpace(), chatBean.getLineSpaceMultiplier());
            holder.contentTxt.setText(builder);
            if (chatBean.getNeedShadow()) {
                holder.contentTxt.setShadowLayer(2, Util.dip2px(mContext, 0), Util.dip2px(mContext, 1), ContextCompat.getColor(mContext, R.color.color_black_percent_30));
            } else {
                // The shadow is cleared explicitly so a recycled view does not keep an earlier
                // bean's shadow.
                holder.contentTxt.setShadowLayer(0, 0, 0, 0);
            }
            holder.contentTxt.setPadding((int) Util.dp2px(chatBean.getPaddingLeft()), (int) Util.dp2px(chatBean.getPaddingTop()), (int) Util.dp2px(chatBean.getPaddingRight()), (int) Util.dp2px(chatBean.getPaddingBottom()));
            // Lets clickable spans in the text respond to touches.
            holder.contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        }else if(getItemViewType(i)==KING_GUESS_TYPE){
        ((BaseObjectProvider) ARouter.getInstance().build("/kingguess/item").navigation(viewHolder.itemView.getContext())).setData(2, viewHolder, list.get(i).getDanmuBean());
        }
        onBind = false;
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder{
        TextView contentTxt;
        public ChatViewHolder(View view){
            super(view);
            contentTxt = view.findViewById(R.id.content_txt);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(i==KING_GUESS_TYPE){
            return  (RecyclerView.ViewHolder) ((BaseObjectProvider) ARouter.getInstance().build("/kingguess/item").navigation(viewGroup.getContext())).setData(1);
        }else {
            // Inflated without a parent, which is why onBindViewHolder may find no layout params.
            return new ChatAdapter.ChatViewHolder(View.inflate(viewGroup.getContext(), R.layout.chat_list_item, null));
        }
    }

    /**
     * When above zero, every bound bean is rescaled to this text size; 0 leaves beans at their own
     * size.
     */
    public float textSize=0;

    private SpannableStringBuilder handler(final TextView gifTextView, final ChatBean chatBean) {
        // This is the bean's own builder, changed in place, so spans added here or by later
        // callbacks stay with the bean across rebinds.
        final SpannableStringBuilder stringBuilder = chatBean.getStyle();
        //相对于 基础大小，用于最终绘制的时候，进行相对缩放
        float scale = 1;
        if (textSize > 0) {
            // Example: textSize 18 and a bean size of 12 give scale 1.5. The bean is then set to
            // 18, so its next bind computes 1 and the rescaling is not repeated.
            scale = textSize / chatBean.getTextSize();
            //缩放之后，text应该变为统一的textSize
            chatBean.setTextSize(textSize);
        }
        if (1 != scale) {
            // Each image span's private mDrawable field is replaced by reflection with a zoomed
            // copy. If anything fails for a span, such as a drawable that is not a BitmapDrawable,
            // the error is caught and that span stays as it was.
            MyImageSpan[] mySpans = stringBuilder.getSpans(0, stringBuilder.length(), MyImageSpan.class);
            for (MyImageSpan mySpan : mySpans) {
                ImageSpan span = mySpan;
                try {
                    BitmapDrawable drawable = (BitmapDrawable) span.getDrawable();
                    Field mDrawableRef = ImageSpan.class.getDeclaredField("mDrawable");
                    mDrawableRef.setAccessible(true);
                    BitmapDrawable drawableNew = new BitmapDrawable(mContext.getResources(), DisPlayUtil.zoomImage(drawable.getBitmap(), scale));
                    drawableNew.setBounds(0, 0, drawableNew.getIntrinsicWidth(), drawableNew.getIntrinsicHeight());
                    mDrawableRef.set(span, drawableNew);
                    // Fan-card spans also scale their text size and offset so the label still fits
                    // the zoomed image.
                    if(mySpan instanceof FanCardSpan){
                        ((FanCardSpan) mySpan).textSize*=scale;
                        ((FanCardSpan) mySpan).offset*=scale;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Emoticon parsing and the network loads run once per bean; later binds reuse the spans
        // already in the builder.
        if (!chatBean.isDone()) {
            //未绘制才需要重绘
            final String regex = "(\\[emot:)[a-zA-Z0-9]*(\\])";
            final Pattern p = Pattern.compile(regex);
            final Matcher m = p.matcher(stringBuilder);
            while (m.find()) {
                String key = m.group();
                try {
                    if (!TextUtils.isEmpty(key)) {
                        if (key.startsWith("[emot:dy") && key.endsWith("]")) {
                            // Index 6 skips "[emot:" and the last character drops "]"; e.g.
                            // "[emot:dy01]" becomes "dy01.webp".
                            key = key.substring(6, key.length() - 1) + ".webp";
                            Bitmap bm = FileUtil.getDiskFaceBitmap(key);
                            // If no bitmap is found on disk, the token stays as plain text.
                            if (bm != null) {
                                try {
                                    stringBuilder.setSpan(new MyImageSpan(mContext.getApplicationContext(), DisPlayUtil.zoomImage(bm, scale)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final List<NetWorkTextPicture> netWorkPictures = chatBean.getNetPicList();
            if (netWorkPictures != null && !netWorkPictures.isEmpty()) {
                gifTextView.setTag(netWorkPictures);
                for (final NetWorkTextPicture netWorkPicture : netWorkPictures) {
                    // A URL ending in "gif" with round -1 is loaded as an animated GIF. Everything
                    // else, and any GIF that fails to load, goes through loadImg as a static
                    // bitmap.
                    if (-1 == netWorkPicture.round && netWorkPicture.url.endsWith("gif")) {
                        // A copy is needed because scale is reassigned and so cannot be captured
                        // by the anonymous callback.
                        final float finalScale = scale;
                        Glide.with(mContext.getApplicationContext()).asGif().load(netWorkPicture.url).into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> Transition) {
                                if (null == resource) {
                                    return;
                                }
                                List<NetWorkTextPicture> tag = netWorkPictures;
                                // The span goes into the bean's own builder, so it is kept even if
                                // the view now shows another bean; it is dropped only if this
                                // bean's picture list no longer contains this picture.
                                if (tag == null || tag.indexOf(netWorkPicture) < 0) {
                                    return;
                                }
                                // Example: a 40px-wide GIF with picture scale 0.5 and scale 1.5
                                // gets bounds 30px wide.
                                resource.setBounds(0, 0, (int) (resource.getIntrinsicWidth() * netWorkPicture.scale * finalScale), (int) (resource.getIntrinsicHeight() * netWorkPicture.scale * finalScale));
                                stringBuilder.setSpan(new MyImageSpan(resource), netWorkPicture.start, netWorkPicture.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                if (!onBind) {
                                    // Rebinds the rows so the new span appears; rebinding does not
                                    // reload because the bean is already marked done.
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // gif 加载失败时按静态图加载
                                loadImg(netWorkPicture, netWorkPictures, gifTextView, stringBuilder, finalScale);
                            }
                        });
                    } else {
                        loadImg(netWorkPicture, netWorkPictures, gifTextView, stringBuilder, scale);
                    }
                }
            }
            // Captured by the fan-card and fleet callbacks below.
            final float finalScale1 = scale;
            if(chatBean.getFanCard()!=null){
                Glide.with(mContext).asBitmap().load(FanCardDanmu.getUrl(chatBean.getFanCard().url)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> Transition) {
                        if(resource==null){
                            return;
                        }
                        Bitmap bitmap=DisPlayUtil.zoomImage(resource, finalScale1);
                        // addFanCard places the span into the builder and returns it, so its text
                        // size and offset can be scaled to match the zoomed bitmap.
                        FanCardSpan fanCardSpan = chatBean.getFanCard().addFanCard(stringBuilder, bitmap);
                        fanCardSpan.textSize*=finalScale1;
                        fanCardSpan.offset*=finalScale1;
                        if (!onBind) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            if(chatBean.getFleet()!=null){
                Glide.with(mContext).asBitmap().load(FleetDanmu.getUrl(chatBean.getFleet().url)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> Transition) {
                        if(resource==null){
                            return;
                        }
                        Bitmap bitmap=DisPlayUtil.zoomImage(resource, finalScale1);
                        // Works the same way as the fan card, but uses the fleet badge and its
                        // span.
                        FleetSpan fanCardSpan = chatBean.getFleet().addFleet(stringBuilder, bitmap);
                        fanCardSpan.textSize*=finalScale1;
                        fanCardSpan.offset*=finalScale1;
                        if (!onBind) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            // The bean is marked done as soon as the loads start, not when they finish; their
            // spans arrive through the callbacks.
            chatBean.setDone(true);
        }
        return stringBuilder;
    }

    private void loadImg(final NetWorkTextPicture netWorkPicture, final List<NetWorkTextPicture> netWorkPictures, final TextView gifTextView, final SpannableStringBuilder stringBuilder, final float finalScale) {
        // Skips the load when the hosting Activity is already destroyed, because Glide refuses to
        // start loads for one.
        if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return;
        }
        Glide.with(mContext).asBitmap().load(netWorkPicture.url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> Transition) {
                if (resource == null) {
                    return;
                }
                List<NetWorkTextPicture> tag = netWorkPictures;
                if (tag == null || tag.indexOf(netWorkPicture) < 0) {
                    return;
                }
                resource.setDensity(DisplayMetrics.DENSITY_XXHIGH);
                // Zoomed by the product of the picture's own scale and the text-size scale.
                Bitmap newBitmap = DisPlayUtil.zoomImage(resource, netWorkPicture.scale * finalScale);
                int round = netWorkPicture.round;
                // A round of 0 makes an oval image. Any other value is passed on as the corner
                // argument for rounded corners.
                if (0 == round) {
                    newBitmap = MyImageSpan.getOvalBitmap(newBitmap);
                } else {
                    newBitmap = MyImageSpan.getRoundedCornerBitmap(newBitmap, round);
                }
                // The span goes into the bean's builder at the picture's own start and end
                // offsets, not into the view.
                stringBuilder.setSpan(new MyImageSpan(mContext.getApplicationContext(), newBitmap), netWorkPicture.start, netWorkPicture.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
    }
}
