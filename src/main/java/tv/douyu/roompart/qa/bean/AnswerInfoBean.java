/*
 * Serializable holder for the outcome of one submitted answer: correctness, card use and refund,
 * the previous question's result, the next question as a nested AnswerQuestionBean, bonus type,
 * value and name, and a knowledge text. Each field has a plain getter and setter with no checks or
 * conversion, so whatever is set is returned unchanged.
 */
package tv.douyu.roompart.qa.bean;

import java.io.Serializable;

public class AnswerInfoBean implements Serializable{


    private String result;//答案正误
    private String use_card;//使用保命


    private String answer_id;//回答题目id
    private String back_card;//返还保命
    private String last_subject;//上一道题目结果
    /**
     * The getter returns this same reference, not a copy; serializing an instance with a non-null
     * value requires AnswerQuestionBean to be Serializable as well.
     */
    private AnswerQuestionBean next_subject;//下一道题目信息
    /**
     * The two bonus fields are ints, so they read 0 when never set, while every String field reads
     * null.
     */
    private int bonus_type;
    private int bonus_value;
    private String knowledge;
    private String bonus_name;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUse_card() {
        return use_card;
    }

    public void setUse_card(String use_card) {
        this.use_card = use_card;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public String getBack_card() {
        return back_card;
    }

    public void setBack_card(String back_card) {
        this.back_card = back_card;
    }

    public String getLast_subject() {
        return last_subject;
    }

    public void setLast_subject(String last_subject) {
        this.last_subject = last_subject;
    }

    public AnswerQuestionBean getNext_subject() {
        return next_subject;
    }

    public void setNext_subject(AnswerQuestionBean next_subject) {
        this.next_subject = next_subject;
    }

    public int getBonus_type() {
        return bonus_type;
    }

    public void setBonus_type(int bonus_type) {
        this.bonus_type = bonus_type;
    }

    public int getBonus_value() {
        return bonus_value;
    }

    public void setBonus_value(int bonus_value) {
        this.bonus_value = bonus_value;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }
}
