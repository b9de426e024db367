/*
 * Holds a quiz headcount snapshot: a count string plus a list of per-option entries, each pairing
 * an integer option id with its own count string. The outer class and the nested entry type both
 * implement Serializable, so the whole object graph can go through Java serialization.
 */
package tv.douyu.roompart.qa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 答题选项人数统计
 */
public class AnswerAliveBean implements Serializable {

    private String num;

    private List<OptionBean> option;//每个选项的人数统计

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<OptionBean> getOption() {
        return option;
    }

    public void setOption(List<OptionBean> option) {
        this.option = option;
    }

    @Override
    public String toString() {
        return "AnswerAliveBean{" +
                "num='" + num + '\'' +
                ", option=" + option +
                '}';
    }

    /**
     * OptionBean does not override toString, so the outer toString prints each entry in its
     * default class-and-hash form.
     */
    public static class OptionBean implements Serializable {
        private int id;

        private String num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

    }
}
