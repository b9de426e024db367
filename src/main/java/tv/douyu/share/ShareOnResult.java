/*
 * Bundles the three onActivityResult arguments into one object with public fields, stored exactly
 * as passed to the constructor.
 */
package tv.douyu.share;

import android.content.Intent;

/**
 * 分享页面的 onActivityResult，转给 UMShareAPI 处理回调
 */
public class ShareOnResult {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public ShareOnResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
