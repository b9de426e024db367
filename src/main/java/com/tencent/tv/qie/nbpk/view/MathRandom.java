package com.tencent.tv.qie.nbpk.view;

public class MathRandom  {
    /**
     * 根据区间产生随机数
     *
     * @param start 开始区间
     * @param end 结束区间
     */
    public static int getRandomInt(int start, int end) {
        // The result lies in [start, end), and end itself is never returned.
        return (int) (Math.random() * (end - start)) + start;
    }
}
