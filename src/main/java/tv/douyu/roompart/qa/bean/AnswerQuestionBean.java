/*
 * Holds one quiz question: batch and sequence identifiers, a subject id and title, and exactly
 * three options A, B and C, each split into an id and a display name. Every field is a String with
 * a plain accessor pair named after the snake_case field, so nothing is validated or converted
 * here.
 */
package tv.douyu.roompart.qa.bean;

import java.io.Serializable;

/**
 * 单个题目信息
 */
public class AnswerQuestionBean implements Serializable {

    private String batch_id;//答题批次

    private String sn;//答题题号

    private String subject_id;//问题ID

    private String subject_title;//题目标题

    /**
     * Each option is stored as two parallel fields, id and name. The three letters are fixed
     * slots, so supporting a fourth option means adding new fields and accessors.
     */
    private String a_option_id;

    private String a_option_name;

    private String b_option_id;

    private String b_option_name;

    private String c_option_id;

    private String c_option_name;

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public String getA_option_id() {
        return a_option_id;
    }

    public void setA_option_id(String a_option_id) {
        this.a_option_id = a_option_id;
    }

    public String getA_option_name() {
        return a_option_name;
    }

    public void setA_option_name(String a_option_name) {
        this.a_option_name = a_option_name;
    }

    public String getB_option_id() {
        return b_option_id;
    }

    public void setB_option_id(String b_option_id) {
        this.b_option_id = b_option_id;
    }

    public String getB_option_name() {
        return b_option_name;
    }

    public void setB_option_name(String b_option_name) {
        this.b_option_name = b_option_name;
    }

    public String getC_option_id() {
        return c_option_id;
    }

    public void setC_option_id(String c_option_id) {
        this.c_option_id = c_option_id;
    }

    public String getC_option_name() {
        return c_option_name;
    }

    public void setC_option_name(String c_option_name) {
        this.c_option_name = c_option_name;
    }

    /**
     * Returns only the title, so lists or logs that render this object show just the question
     * text, and null when no title has been set.
     */
    @Override
    public String toString() {
        return getSubject_title();
    }
}
