/*
 * Lets the user pick a country and its mobile area code from a list grouped by initial letter. The
 * data come from CountryDBManager as two parallel lists: a letter list, and for each letter the
 * list of countries under it. Every group is expanded and cannot be collapsed. Tapping a country
 * returns its name and area code to the calling activity as a RESULT_OK intent and closes the
 * screen. Touching the side letter bar shows a floating letter and scrolls to the matching group.
 */
package tv.douyu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.tv.qie.R;

import java.util.List;

import tv.douyu.base.BaseBackActivity;
import tv.douyu.misc.util.UMengUtils;
import tv.douyu.control.adapter.CountryAdapter;
import tv.douyu.control.sql.CountryDBManager;
import tv.douyu.model.bean.CountryBean;
import tv.douyu.view.view.SlideBar;

/**
 * 选择国家和区号
 */

public class CountryChooseActivity extends BaseBackActivity {
    /**
     * These fields are filled by CountryChooseActivity_ViewBinding, which assigns them directly,
     * so they cannot be private.
     */
    @BindView(R.id.listview)
    public ExpandableListView mListView;
    @BindView(R.id.slideBar)
    public SlideBar mSlideBar;
    @BindView(R.id.float_letter)
    public TextView float_letter;
    private CountryAdapter adapter;

    /**
     * letters and countries are parallel: the group at index i shows letters.get(i) and the
     * countries in countries.get(i). The child click and the slide bar both depend on that order.
     */
    private List<String> letters;
    private List<List<CountryBean>> countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_choose);
        // initViews touches the bound views, so it must run after the layout is set and the fields
        // are bound.
        initViews();
    }

    public void initViews() {
        mListView.setGroupIndicator(null); // 去掉默认带的箭头
        CountryDBManager manager = new CountryDBManager(this);
        letters = manager.getCountryLetters(); // 获取字母表
        countries = manager.getCountries(letters); // 通过字母表获取国家list

        adapter = new CountryAdapter(letters, countries, this);
        mListView.setAdapter(adapter);

        // 展开所有group
        for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
            mListView.expandGroup(i);
        }

        // 不让ExpandableListView能点击
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Consuming the group click stops the list from collapsing a group, so the groups
                // stay expanded as they were set above.
                return true; // return true让其无法点击
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // groupPosition and childPosition index the same nested list that the adapter
                // shows, so the bean is the tapped row.
                CountryBean bean = countries.get(groupPosition).get(childPosition);
                intent.putExtra("country", bean.country);
                // The caller reads the result under the keys "country" and "mobile_area_code";
                // renaming either key breaks the caller.
                intent.putExtra("mobile_area_code", bean.mobile_prefix);
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });

        mSlideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {

            @Override
            public void onTouchLetterChange(boolean isTouched, String ch) {
                float_letter.setText(ch); // 更新浮动的字母
                if (isTouched) {
                    float_letter.setVisibility(View.VISIBLE);
                } else {
                    // When the finger lifts, the floating letter stays visible for another 100 ms
                    // before it is hidden, rather than vanishing at once.
                    float_letter.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            float_letter.setVisibility(View.GONE);
                        }
                    }, 100);
                }
                // The touched letter is mapped back to its group index through the letters list,
                // because groups are in the same order as letters.
                mListView.setSelectedGroup(letters.indexOf(ch)); // 让listview选中
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed on resume and on pause, so the analytics page start and end
        // match; change both together.
        UMengUtils.onResumeAndPage(this, "区号选择");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtils.onPauseAndPage(this, "区号选择");
    }
}
