/*
 * Calendar decorator that marks each day found in the given list by calling setSubscribe on its
 * view. Matching in shouldDecorate and isMarked both use List.contains, so it depends on
 * CalendarDay equality. The list is held by reference, so later changes to it change which days
 * are marked.
 */
package tv.douyu.view.view;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.List;

public class DateSubscribeView implements DayViewDecorator {
    private List<CalendarDay> dates;
    private Context context;
    public DateSubscribeView(List<CalendarDay> calendarDays, Context context) {
        dates=calendarDays;
        this.context=context;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSubscribe();
    }
    public boolean isMarked(CalendarDay day){
        return dates.contains(day);
    }
}
