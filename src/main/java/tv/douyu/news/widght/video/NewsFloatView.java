/*
 * Float container that supplies a plain, empty View built from the given context as its play view.
 */
package tv.douyu.news.widght.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import tv.douyu.news.widght.videolist.FloatView;

public class NewsFloatView extends FloatView<View> {
    public NewsFloatView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createPlayView(Context context) {
        return new View(context);
    }
}
