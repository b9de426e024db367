/*
 * Serializable holder for a looker's question state: the answered question's ID, the current and
 * next questions as nested AnswerQuestionBean objects, the previous result, a card refund, bonus
 * fields, a server time, a knowledge text and a bonus name. Getters and setters pass values
 * through unchanged.
 */
package tv.douyu.roompart.qa.bean;

import java.io.Serializable;

public class LookerAnswerbean implements Serializable{

    private String answer_id;//回答题目id
    /**
     * Unlike the same-named String fields in AnswerInfoBean, back_card and last_subject are ints
     * here, so an absent value reads 0 rather than null.
     */
    private int back_card;//返还保命
    private int last_subject;//上一道题目结果
    /**
     * Both question getters return the stored references; serializing an instance with either one
     * set requires AnswerQuestionBean to be Serializable.
     */
    private AnswerQuestionBean subject;//当前题目信息
    private AnswerQuestionBean next_subject;//下一道题目信息
    private int bonus_type;
    private int bonus_value;
    /**
     * No unit is attached to server_time; it is stored and returned exactly as given.
     */
    private int server_time;

    private String knowledge;
    private String bonus_name;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public int getBack_card() {
        return back_card;
    }

    public void setBack_card(int back_card) {
        this.back_card = back_card;
    }

    public int getLast_subject() {
        return last_subject;
    }

    public void setLast_subject(int last_subject) {
        this.last_subject = last_subject;
    }

    public AnswerQuestionBean getSubject() {
        return subject;
    }

    public void setSubject(AnswerQuestionBean subject) {
        this.subject = subject;
    }

    public AnswerQuestionBean getNext_subject() {
        return next_subject;
    }

    public void setNext_subject(AnswerQuestionBean next_subject) {
        this.next_subject = next_subject;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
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

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }
}
