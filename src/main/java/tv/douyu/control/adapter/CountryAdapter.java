/*
 * Expandable list adapter over two parallel lists: letters[i] is a group header and countries[i]
 * holds that group's entries. The two lists must match in order and length. Rows are plain
 * TextViews built in code, and a recycled view is reused when it is a TextView.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import tv.douyu.model.bean.CountryBean;

/**
 * 国家/地区列表：按首字母分组，组标题为字母，子项为国家名和手机区号
 */
public class CountryAdapter extends BaseExpandableListAdapter {

    private final List<String> letters;
    private final List<List<CountryBean>> countries;
    private final Context context;

    public CountryAdapter(List<String> letters, List<List<CountryBean>> countries, Context context) {
        this.letters = letters;
        this.countries = countries;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return letters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return countries.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return letters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return countries.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private TextView textView(View convertView, int paddingDp) {
        // A recycled TextView is returned as it is; padding is set only on newly created views.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView tv = new TextView(context);
        // Example: 12dp at density 3 gives 36px top and bottom padding and 72px left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp, context.getResources().getDisplayMetrics());
        tv.setPadding(padding * 2, padding, padding * 2, padding);
        return tv;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = textView(convertView, 4);
        tv.setText(letters.get(groupPosition));
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tv = textView(convertView, 12);
        CountryBean bean = countries.get(groupPosition).get(childPosition);
        // Example: country "China" with prefix "86" shows "China  +86", with two spaces before the
        // plus sign.
        tv.setText(bean.country + "  +" + bean.mobile_prefix);
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
