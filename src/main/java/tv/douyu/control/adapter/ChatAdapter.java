/*
 * Binds chat messages, all of one view type, into a TextView. Each bind takes the message's
 * SpannableStringBuilder and rescales its image spans when textSize overrides the message's size.
 * It then puts local face bitmaps over [emot:dy...] tokens and starts Glide loads that put network
 * pictures into spans. Spans are written into the builder the bean hands out, so they stay across
 * binds, and span-existence checks keep repeated binds from stacking images. The TextView's tag
 * holds the current message's picture list so that late Glide results for a recycled view are
 * dropped. isBinding stops those results from calling notifyDataSetChanged while a bind is still
 * running.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.douyutv.danmukujniconnect.R;
import com.tencent.tv.qie.danmuku.font.FontManager;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.Util;

import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.douyu.misc.util.FileUtil;
import tv.douyu.model.bean.ChatBean;
import tv.douyu.model.bean.NetWorkTextPicture;
import tv.douyu.base.view.MyImageSpan;

public class ChatAdapter extends RecyclerView.Adapter {
    /**
     * The only view type; getItemViewType always returns it.
     */
    private final int VIEW_TYPE_CHAT = 1;
    private List<ChatBean> chatList;
    private Context context;
    /**
     * When above 0, it overrides each message's text size on bind. At 0 each message keeps its own
     * size.
     */
    public float textSize = 0;
    private boolean isBinding;

    public ChatAdapter(Context context, List<ChatBean> chatList) {
        this.context = context;
        this.chatList = chatList;
    }

    /**
     * Returns the bean's own builder after changing its spans in place; the TextView is used only
     * as the tag holder for picture staleness checks.
     */
    private SpannableStringBuilder buildMessageText(final TextView textView, final ChatBean cb) {

        final SpannableStringBuilder stringBuilder = cb.getStyle();
        float scale = 1;
        // The scale is the new size over the bean's stored size, and the bean then takes the new
        // size. For example, a bean at 14 with textSize 21 gives 1.5, and its next bind computes
        // 21 / 21 = 1.
        if(textSize > 0){
            scale = textSize/cb.getTextSize();
            cb.setTextSize(textSize);
        }

        // The stored scale is multiplied by this bind's ratio whenever the two differ.
        if (cb.getScale() != scale) {
            ImageSpan[] spans = stringBuilder.getSpans(0, stringBuilder.length(), MyImageSpan.class);
            for (Object span : spans) {
                try {
                    MyImageSpan imageSpan = (MyImageSpan) span;
                    BitmapDrawable drawable = (BitmapDrawable) imageSpan.getDrawable();
                    // ImageSpan exposes no setter for its drawable, so the private mDrawable field
                    // is replaced by reflection. Any failure, such as a drawable that is not a
                    // BitmapDrawable, is printed and that span keeps its old image.
                    Field mDrawable = ImageSpan.class.getDeclaredField("mDrawable");
                    mDrawable.setAccessible(true);

                    BitmapDrawable bd = new BitmapDrawable(context.getResources(),
                            DisPlayUtil.zoomImage(drawable.getBitmap(), scale));
                    // Bounds at the intrinsic size let the span measure itself at the new size.
                    bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
                    mDrawable.set(imageSpan, bd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            cb.setScale(cb.getScale() * scale);
        }

        // Matches [emot: followed by letters or digits and a closing bracket, and only tokens that
        // begin with [emot:dy are used. The tag is the text between the prefix and the bracket,
        // for example "dy001" from "[emot:dy001]".
        Pattern emot = Pattern.compile("(\\[emot:)[a-zA-Z0-9]*(\\])");
        Matcher m = emot.matcher(stringBuilder);
        while (m.find()) {
            String tmpStr = m.group();
            try {
                if (!TextUtils.isEmpty(tmpStr) && tmpStr.startsWith("[emot:dy") && tmpStr.endsWith("]")) {
                    String imageTag = tmpStr.substring("[emot:".length(), tmpStr.length() - 1);
                    Bitmap faceBitmap = FileUtil.getDiskFaceBitmap(imageTag);
                    // Skipped when the bitmap is not on disk or a span already covers the token,
                    // so rebinding never stacks faces.
                    if (faceBitmap != null && stringBuilder.getSpans(m.start(), m.end(), MyImageSpan.class).length == 0) {
                        try {
                            stringBuilder.setSpan(new MyImageSpan(context.getApplicationContext(), DisPlayUtil.zoomImage(faceBitmap, scale)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final List<NetWorkTextPicture> netPicList = cb.getNetPicList();

        if (netPicList != null && !netPicList.isEmpty()) {
            // Rebinding a recycled view to another message replaces this tag, which is how the
            // callback below detects that its picture is stale.
            textView.setTag(netPicList);
            for (final NetWorkTextPicture picture : netPicList) {
                // Captured for the callback, which runs after this method returns.
                final float appendScale = scale;
                Glide.with(context).asBitmap().load(picture.url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource == null) {
                            return;
                        }
                        // 检查此图是否过期
                        List<NetWorkTextPicture> curPicList = (List<NetWorkTextPicture>) textView.getTag();
                        // Dropped when the view now shows a message whose list does not contain
                        // this picture; the lookup uses indexOf, so it compares with equals.
                        if (curPicList == null || curPicList.indexOf(picture) < 0) {
                            return;
                        }
                        // An earlier bind's load may already have placed this span.
                        if (stringBuilder.getSpans(picture.start, picture.end, MyImageSpan.class).length > 0) {
                            return;
                        }
                        LogUtil.i("cici", "setSpan is load: 111");

                        resource.setDensity(480);
                        // round -1 means no rounding, 0 means an oval crop, and any other value is
                        // passed as the corner radius. The zoom is the bind scale times the
                        // picture's own scale, for example 1.5 × 0.5 = 0.75.
                        if (picture.round == -1) {
                            stringBuilder.setSpan(new MyImageSpan(context.getApplicationContext(), DisPlayUtil.zoomImage(resource, appendScale * picture.scale)), picture.start, picture.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            Bitmap zoomBitmap = DisPlayUtil.zoomImage(resource, appendScale * picture.scale);
                            Bitmap roundBitmap = picture.round == 0 ? MyImageSpan.getOvalBitmap(zoomBitmap) : MyImageSpan.getRoundedCornerBitmap(zoomBitmap, picture.round);
                            stringBuilder.setSpan(new MyImageSpan(context.getApplicationContext(), roundBitmap), picture.start, picture.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // If the callback fires while onBindViewHolder is still running, no
                        // refresh is requested, because the setText later in that bind already
                        // carries the new span.
                        if (!isBinding) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }


        return stringBuilder;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_CHAT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(View.inflate(parent.getContext(), R.layout.chat_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cleared at the end of the bind so that only Glide results arriving during a bind skip
        // the refresh.
        isBinding = true;
        ChatBean bean = chatList.get(position);

        if (getItemViewType(position) == VIEW_TYPE_CHAT) {
            ChatViewHolder viewHolder = (ChatViewHolder) holder;

            // Built first, so any text size override is already stored in the bean when
            // getTextSize is read two lines below.
            SpannableStringBuilder stringBuilder = buildMessageText(viewHolder.contentText, bean);
            viewHolder.contentText.setTypeface(FontManager.getInstance().getFontFromDisk(bean.getTypeFaceId(), true));
            viewHolder.contentText.setTextSize(bean.getTextSize());
            viewHolder.contentText.setLineSpacing(bean.getLineSpace(), bean.getLineSpaceMultiplier());
            viewHolder.contentText.setText(stringBuilder);

            if (bean.getNeedShadow()) {
                viewHolder.contentText.setShadowLayer(2, Util.dip2px(context, 0), Util.dip2px(context, 1), context.getResources().getColor(R.color.color_black_percent_30)); //设置阴影
            } else {
                // Views are recycled, so the shadow is cleared explicitly when this message wants
                // none.
                viewHolder.contentText.setShadowLayer(0, 0, 0, 0);
            }

            viewHolder.contentText.setPadding((int) Util.dp2px(bean.getPaddingLeft()), (int) Util.dp2px(bean.getPaddingTop()),
                    (int) Util.dp2px(bean.getPaddingRight()), (int) Util.dp2px(bean.getPaddingBottom()));

            // Lets clickable spans in the message respond to taps.
            viewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.contentText.setBackground(bean.getBgDrawable());

            // Set only when the TextView has none, so a recycled view keeps the width of the
            // message it was first bound with.
            if (viewHolder.contentText.getLayoutParams() == null) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(bean.getWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                viewHolder.contentText.setLayoutParams(lp);
            }
        }
        isBinding = false;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return chatList == null ? 0 : chatList.size();
    }

    /**
     * Caches the message TextView so binds skip the findViewById lookup.
     */
    static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        ChatViewHolder(View view) {
            super(view);
            contentText = (TextView) view.findViewById(R.id.content_txt);
        }
    }
}
