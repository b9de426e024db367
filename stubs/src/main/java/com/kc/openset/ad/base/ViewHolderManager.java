// Stand-in for the OSET ad SDK self-rendered ad view holders (no registry serves the SDK). Ads are
// not rebuilt: the stand-in SDK creates no holder, so only the holder's shape is given.
package com.kc.openset.ad.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ViewHolderManager {
    public interface ViewHolder {
        View getContainerView();

        void setContentView(View view);

        ViewGroup getMediaView();

        ImageView getAdImgView(Activity activity);

        List<View> getClickViews();

        View getCloseView();

        View getAct();

        void setAct(String text);

        View getPermission();

        View getAppPrivacy();

        View getAppFunction();

        void setAppInfoVisibility(boolean visible);

        void setAppName(String name);

        void setAppAuthorName(String author);

        void setAppVersion(String version);

        void setTitle(String title);

        void setContent(String content);

        void setIcon(Activity activity, String url);

        void setSource(String source);

        void setSourceImg(Activity activity, String url);

        void hideAdSource();

        void hideSourceImg();

        void setClickListener(View view, View.OnClickListener listener);

        void destroy();
    }
}
