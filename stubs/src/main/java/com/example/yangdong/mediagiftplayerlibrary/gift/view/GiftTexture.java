package com.example.yangdong.mediagiftplayerlibrary.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.yangdong.mediagiftplayerlibrary.gift.bean.GiftBean;

import java.io.File;

/**
 * Stand-in for the gift-effect player module's alpha-video texture. Decoding and drawing the
 * effect video are a host that can't run here: the view takes the gift, and reports it finished at
 * once, or failed when its file is missing.
 */
public class GiftTexture {

    /** Where a texture reports the end of its effect. */
    public interface GiftTextureListener {
        void postComplete();

        void postFail();
    }

    public static class GiftTextureView extends View {
        public GiftTextureView(Context context) {
            super(context);
        }

        public void play(GiftBean bean, GiftTextureListener listener) {
            boolean missing = TextUtils.isEmpty(bean.path) || (!bean.isResource && !new File(bean.path).exists());
            if (missing) {
                listener.postFail();
            } else {
                listener.postComplete();
            }
        }
    }
}
