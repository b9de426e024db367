/*
 * Pairs a filter's display name and cover drawable with the key and strength handed to the SDK.
 * getFilters builds the preset list. Equality, hashing and the static equals helper all compare
 * only the filter key, so presets can be matched by key whatever their other fields hold.
 */
package com.tencent.tv.qie.live.recorder.core;

import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.Objects;

public class FilterType {
    public String filterName;// 显示滤镜名字
    public int filterDrawable;// 显示滤镜封面

    public String filter;// 客户端传给sdk的滤镜参数
    public int filterValue;// 客户端传给sdk的滤镜值

    public FilterType(String filterName, String filter, int filterValue, int filterDrawable) {
        this.filterName = filterName;
        this.filter = filter;
        this.filterValue = filterValue;
        this.filterDrawable = filterDrawable;
    }

    /**
     * Returns a new list of eleven presets on each call; "abao" carries strength 0 and the rest 30
     * to 60.
     */
    public static ArrayList<FilterType> getFilters() {
        ArrayList<FilterType> filterDatas = new ArrayList<>();
        filterDatas.add(new FilterType("基础", "abao", 0, R.drawable.lvjing_demo));
        filterDatas.add(new FilterType("白皙", "baixi", 30, R.drawable.bright));
        filterDatas.add(new FilterType("超白", "chaobai", 30, R.drawable.elegant));
        filterDatas.add(new FilterType("初恋", "chulian", 40, R.drawable.bronze));
        filterDatas.add(new FilterType("电影", "dianying", 30, R.drawable.natural));
        filterDatas.add(new FilterType("高级", "gaoji", 40, R.drawable.fresh));
        filterDatas.add(new FilterType("奶油", "naiyou", 60, R.drawable.film));
        filterDatas.add(new FilterType("青春", "qingchun", 40, R.drawable.retro));
        filterDatas.add(new FilterType("柔和", "rouhe", 50, R.drawable.beautiful));
        filterDatas.add(new FilterType("仲夏", "zhongxia", 50, R.drawable.tranquil));
        filterDatas.add(new FilterType("自然", "ziran", 50, R.drawable.moonlight));
        return filterDatas;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilterType that = (FilterType) o;
        // Only the key counts: "baixi" at 30 equals "baixi" at 80, and two instances with null
        // keys are equal.
        return Objects.equals(filter, that.filter);
    }

    @Override
    public int hashCode() {
        // Hashes the one field that equals compares, keeping hash-based collections consistent
        // with equality.
        return Objects.hash(filter);
    }

    /**
     * Leaves every field null or 0.
     */
    public FilterType(){

    }
    @Override
    public String toString() {
        return "FilterType{" +
                "filterName='" + filterName + '\'' +
                ", filter='" + filter + '\'' +
                ", filterValue=" + filterValue +
                '}';
    }

    /**
     * Overloads rather than overrides equals: two nulls are equal, a single null is not, and
     * otherwise a.equals(b) decides.
     */
    public static boolean equals(Object a, Object b) {
        if (a == b) return true;
        if (a != null && b != null) return a.equals(b);
        return false;
    }

}
