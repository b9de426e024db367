/*
 * Holds a count and, in implement, hides or shows a SimpleEventView text view according to it.
 */
package com.tencent.tv.qie.kingguess;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.tv.qie.util.event.EventImplement;
import com.tencent.tv.qie.util.event.SimpleEventView;

import org.jetbrains.annotations.Nullable;

public final class KingGuessRedPointImp implements EventImplement {
    private int num;

    public final int getNum() {
        return this.num;
    }

    public final void setNum(int i) {
        this.num = i;
    }

    public KingGuessRedPointImp(int num) {
        super();
        this.num = num;
    }

    @Override
    public void implement(@Nullable SimpleEventView view) {
       // Zero hides the view with GONE, so it takes no layout space. Any other value, negatives
       // included, shows it with the number as text; for example, num 7 gives "7". The view must
       // be non-null and an AppCompatTextView, or the casts throw.
       if (this.num == 0){
           ((View) view).setVisibility(View.GONE);
       }else {
           ((View) view).setVisibility(View.VISIBLE);
           ((AppCompatTextView) view).setText(String.valueOf(this.num)) ;
       }
    }
}
