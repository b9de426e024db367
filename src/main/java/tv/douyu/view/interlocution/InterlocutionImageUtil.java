/*
 * Builds shareable bitmaps for the quiz feature, each off the main thread, delivering the result
 * on the main thread. shareImg decodes a bundled asset and hands a mutable copy of it to a
 * Stitcher as its background. shareSuccessedImg fills a winner layout with the current user's
 * nickname, the bonus data from a ShareAnswerWinnerBean and a circular avatar, then renders that
 * view into a screen-sized bitmap. Any exception inside either map step reaches the subscriber's
 * onError instead of being thrown to the caller.
 */
package tv.douyu.view.interlocution;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.imagestitcher.Stitcher;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng_social_sdk_res_lib.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.user.manager.UserInfoManager;

/**
 * 答题分享图片处理工具类
 */
public class InterlocutionImageUtil {

    /**
     * Any attempt to instantiate throws, so the class is only reachable through its static
     * methods.
     */
    public InterlocutionImageUtil() {
        throw new RuntimeException("on instance");
    }

    /**
     * 生成答题分享图片
     */
    public static Observable<Bitmap> shareImg(String content, Context context) {
        return Observable.just(content)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // Asset opening and decoding run inside map, so under
                        // subscribeOn(Schedulers.io()) they happen on an IO thread.
                        InputStream bottomStream = context.getResources().getAssets().open("shareanswer.png");
                        Bitmap bottomBitmap;
                        try {
                            bottomBitmap = BitmapFactory.decodeStream(bottomStream);
                        } finally {
                            // Closing in finally releases the asset stream even when decoding
                            // throws.
                            bottomStream.close();
                        }
                        // A decoded bitmap is immutable by default, so the background is copied as
                        // mutable ARGB_8888; if decoding returned null, copy throws and the
                        // Observable errors.
                        Stitcher stitch = new Stitcher.Builder()
                                .bg(bottomBitmap.copy(Bitmap.Config.ARGB_8888, true))
                                .build();
                        return stitch.stitch();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 分享收获
     */
    public static Observable<Bitmap> shareSuccessedImg(ShareAnswerWinnerBean content,Bitmap resBitmap, Context context) {
        return Observable.just(content)
                .map(new Function<ShareAnswerWinnerBean, Bitmap>() {
                    @Override
                    public Bitmap apply(ShareAnswerWinnerBean shareAnswerWinnerBean) throws Exception {

                        // Inflated with no parent, so the view has no size until it is measured
                        // and laid out below.
                        View shareView = LayoutInflater.from(context).inflate(R.layout.layout_answer_winner_share, null);

                        TextView winnerName = shareView.findViewById(R.id.winner_name);
                        winnerName.setText(UserInfoManager.Companion.getInstance().getUserInfoElemS("nickname"));
                        TextView awardNum = shareView.findViewById(R.id.award_num);
                        TextView awardName = shareView.findViewById(R.id.award_unit);

                        awardNum.setText(NumberUtils.dw(content.getBonus()));
                        awardName.setText(content.getBonus_name());

                        TextView winHintTxt = shareView.findViewById(R.id.win_hint);
                        // For example a beat_num of "1200" gives "答对全部题目，击败了1200人!"; a null
                        // beat_num is concatenated as "null".
                        winHintTxt.setText("答对全部题目，击败了"+ content.getBeat_num() + "人!");

                        ImageView userIcon = shareView.findViewById(R.id.user_icon);

                        // The avatar is cropped to a circle sized 83dp converted to pixels for the
                        // current display density.
                        userIcon.setImageBitmap(BitmapUtil.createCircleImage(resBitmap, DisPlayUtil.dip2px(context, 83)));

                        shareView.setDrawingCacheEnabled(true);
                        // EXACTLY specs force the view to the full screen size regardless of its
                        // layout params, e.g. 1080 by 1920 pixels.
                        shareView.measure(
                                View.MeasureSpec.makeMeasureSpec(DisPlayUtil.getScreenWidth(context),
                                        View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(DisPlayUtil.getScreenHeight(context),
                                        View.MeasureSpec.EXACTLY));
                        // 布局位于（0,0）
                        shareView.layout(0, 0,
                                shareView.getMeasuredWidth(),
                                shareView.getMeasuredHeight());

                        // RGB_565 takes 2 bytes per pixel and has no alpha, so a 1080 by 1920
                        // bitmap is about 4 MB and transparent areas render opaque.
                        Bitmap shareBitmap = Bitmap.createBitmap(shareView.getWidth(),
                                shareView.getHeight(), Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(shareBitmap);
                        shareView.draw(canvas);
                        return shareBitmap;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
