/*
 * Carries the result of a winning quiz round as six string fields, serializable so it can travel
 * between components, and consumed by InterlocutionImageUtil.shareSuccessedImg, which reads
 * beat_num, bonus and bonus_name. Fields use snake_case names with matching getters and setters,
 * while the nested Builder collects the same values under camelCase names and copies them into a
 * new instance.
 */
package tv.douyu.view.interlocution;

import java.io.Serializable;

public class ShareAnswerWinnerBean implements Serializable {


    private String alive;
    /**
     * Kept as a string; it is concatenated straight into the winner hint text.
     */
    private String beat_num;
    /**
     * Passed through NumberUtils.dw before display, so its format must suit that method.
     */
    private String bonus;
    private String bonus_name;
    private String bonus_type;
    private String invitation_code;

    public String getAlive() {
        return this.alive;
    }

    public String getBeat_num() {
        return this.beat_num;
    }

    public String getBonus() {
        return this.bonus;
    }

    public String getBonus_name() {
        return this.bonus_name;
    }

    public String getBonus_type() {
        return this.bonus_type;
    }

    public String getInvitation_code() {
        return this.invitation_code;
    }

    public void setAlive(String alive) {
        this.alive = alive;
    }

    public void setBeat_num(String beat_num) {
        this.beat_num = beat_num;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }

    public void setBonus_type(String bonus_type) {
        this.bonus_type = bonus_type;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    /**
     * Each setter returns the builder for chaining; fields left unset stay null in the built bean.
     */
    public static class Builder {

        public String alive;
        public String beatNum;
        public String bonus;
        public String bonusName;
        public String bonusType;
        public String invitationCode;

        public Builder alive(String alive) {
            this.alive = alive;
            return this;
        }

        public Builder beatNum(String beat_num) {
            this.beatNum = beat_num;
            return this;
        }

        public Builder bonus(String bonus) {
            this.bonus = bonus;
            return this;
        }

        public Builder bonusName(String bonusName) {
            this.bonusName = bonusName;
            return this;
        }

        public Builder bonusType(String bonusType) {
            this.bonusType = bonusType;
            return this;
        }

        public Builder invitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
            return this;
        }

        /**
         * Each call creates a fresh bean, so one builder can produce several independent instances
         * with the values held at call time.
         */
        public ShareAnswerWinnerBean build() {
            ShareAnswerWinnerBean shareAnswerWinnerBean = new ShareAnswerWinnerBean();
            shareAnswerWinnerBean.setBonus(bonus);
            shareAnswerWinnerBean.setBonus_type(bonusType);
            shareAnswerWinnerBean.setAlive(alive);
            shareAnswerWinnerBean.setInvitation_code(invitationCode);
            shareAnswerWinnerBean.setBeat_num(beatNum);
            shareAnswerWinnerBean.setBonus_name(bonusName);
            return shareAnswerWinnerBean;
        }
    }
}
