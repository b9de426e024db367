/*
 * A serializable bundle of share settings: share-panel layout flags, per-channel titles and text,
 * the room id, the copy link and analytics data. It also holds a share bitmap that is kept out of
 * serialization. The setter re-encodes that bitmap as WEBP before storing it.
 */
package tv.douyu.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * @Description: 分享数据
 */
public class ShareData implements Serializable {
    public boolean isLandscape;                  //当前的尺寸横竖屏
    public boolean singleLine;                   //页面排版 单行显示
    public boolean showShotCut = true;           //分享面板是否展示“分享截图”item
    public boolean showShareTitle = false;       //分享面板内是否展示“分享”标题
    public String shareTitle;
    public String weiboShareContent;             //微博分享内容；
    public String wechatShareTitle;              //微信标题分享内容
    public String roomId;                        //roomId
    public String wechatShareContent;            //微信分享内容
    public String shareMedia;                    //分享渠道
    public String shareUrl;                      //分享链接(复制时用到)

    /**
     * A boxed Boolean that ShareToCommunity.share unboxes in an if, so it must stay non-null
     * there.
     */
    public Boolean isRoomShare = false;          //房间分享
    /**
     * ShareToCommunity.share reads this from ShareUtil's cached share data: 0 sends recall type
     * "1", and any other value sends "2".
     */
    public int isLiveOrVideo = 0;                // 0：分享直播间 1：分享视频
    public String shareSource;                   //分享来源

    public ShareSensorsData shareSensorsData;   //神策数据

    public int shareStatus;                     //分享状态

    /**
     * Transient, so a deserialized copy has a null bitmap and the image must be set again.
     */
    private transient Bitmap shareBitmap;        //分享图片

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    /**
     * A null argument clears the field. Any other bitmap is replaced by a lossy WEBP round-trip
     * copy, so the getter never returns the passed object.
     */
    public void setShareBitmap(Bitmap bitmap) {
        shareBitmap = bitmap;
        if (bitmap == null) {
            return;
        }

        // 以WEBP格式压缩后重新解码
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, 50, baos);
        // BitmapFactory returns null when the bytes cannot be decoded, so the field can end up
        // null even for a non-null input.
        shareBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
    }

    @Override
    public String toString() {
        // shareStatus and the bitmap are left out of this text.
        return "ShareData{" +
                "isLandscape=" + isLandscape +
                ", singleLine=" + singleLine +
                ", showShotCut=" + showShotCut +
                ", showShareTitle=" + showShareTitle +
                ", shareTitle='" + shareTitle + '\'' +
                ", weiboShareContent='" + weiboShareContent + '\'' +
                ", wechatShareTitle='" + wechatShareTitle + '\'' +
                ", roomId='" + roomId + '\'' +
                ", wechatShareContent='" + wechatShareContent + '\'' +
                ", shareMedia='" + shareMedia + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", isRoomShare=" + isRoomShare +
                ", isLiveOrVideo=" + isLiveOrVideo +
                ", shareSource='" + shareSource + '\'' +
                ", shareSensorsData=" + shareSensorsData +
                '}';
    }
}
