/*
 * Carries the full detail of one recommended scheme as a tree of plain data objects: the outer
 * bean holds scheme-level strings and a list of MatchInfoBean entries, and each match entry holds
 * a list of OddsBean entries. No method computes, parses or validates anything. Each getter
 * returns the field as stored and each setter overwrites it, so every value stays null until it is
 * set. Prices, times and the is_* flags are kept as text, so any conversion or comparison is left
 * to the code that reads them. The accessors use underscore names, while the nested classes store
 * the same values in public camelCase fields, so both routes reach one field.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐方案详细信息
 */
public class GuessSchemeDetailBean implements Serializable{

    /**
     * All scheme-level values are Strings, including price, card_num, the two times and the is_*
     * flags; nothing here checks that they hold numbers or any particular flag value.
     */
    private String category;
    private String price;
    private String card_num;
    private String quality;
    private String uid;
    private String title;
    private String content;
    private String publish_time;
    private String end_time;
    private String is_win;
    /**
     * This is the only structured field of the outer bean. It is null until setMatch_info runs, so
     * callers that iterate it must handle null as well as an empty list.
     */
    private List<MatchInfoBean> match_info;
    private String label;
    private String nickname;
    private String is_buy;
    private String is_follow;
    private String is_return;
    private String return_tag;
    private String tag_win;
    private String tag_history;

    public String getCategory() {
        return category;
    }

    public String getPrice() {
        return price;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getQuality() {
        return quality;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIs_win() {
        return is_win;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<MatchInfoBean> getMatch_info() {
        return match_info;
    }

    public String getLabel() {
        return label;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getTag_win() {
        return tag_win;
    }

    public String getTag_history() {
        return tag_history;
    }

    public String getIs_return() {
        return is_return;
    }

    public String getReturn_tag() {
        return return_tag;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setTag_win(String tag_win) {
        this.tag_win = tag_win;
    }

    public void setTag_history(String tag_history) {
        this.tag_history = tag_history;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }

    public void setIs_return(String is_return) {
        this.is_return = is_return;
    }

    public void setReturn_tag(String return_tag) {
        this.return_tag = return_tag;
    }

    /**
     * Keeps the caller's list by reference, so later changes made through the caller's list show
     * up here too.
     */
    public void setMatch_info(List<MatchInfoBean> match_info) {
        this.match_info = match_info;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * This is a static nested type, so instances can be created without an outer bean. Like the
     * outer bean, it implements Serializable, as does OddsBean below.
     */
    public static class MatchInfoBean implements Serializable {

        /**
         * The fields are public and camelCase, while the accessors below use underscore names (for
         * example getA_logo reads aLogo). Code that reads by field and code that reads by accessor
         * therefore see different names for the same value.
         */
        public String aLogo;
        public String bDate;
        public String bTime;
        public String timestamp;
        public String lCn;
        public String hLogo;
        public String hCn;
        public String aCn;
        public String status;
        public String time;
        public String date;
        public String num;
        public String matchId;
        public String matchType;
        public List<OddsBean> odds;

        /**
         * Accessor names here do not follow the field names: getMatch_type and setMatch_type work
         * on matchType, and the same pairing holds for every other underscore-named accessor in
         * this class.
         */
        public String getMatch_type() {
            return matchType;
        }

        public void setMatch_type(String match_type) {
            this.matchType = match_type;
        }

        public String getA_logo() {
            return aLogo;
        }

        public void setA_logo(String a_logo) {
            this.aLogo = a_logo;
        }

        public String getA_cn() {
            return aCn;
        }

        public void setA_cn(String a_cn) {
            this.aCn = a_cn;
        }

        public String getB_date() {
            return bDate;
        }

        public void setB_date(String b_date) {
            this.bDate = b_date;
        }

        public String getB_time() {
            return bTime;
        }

        public void setB_time(String b_time) {
            this.bTime = b_time;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getL_cn() {
            return lCn;
        }

        public void setL_cn(String l_cn) {
            this.lCn = l_cn;
        }

        public String getH_logo() {
            return hLogo;
        }

        public void setH_logo(String h_logo) {
            this.hLogo = h_logo;
        }

        public String getH_cn() {
            return hCn;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setH_cn(String h_cn) {
            this.hCn = h_cn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMatch_id() {
            return matchId;
        }

        public void setMatch_id(String match_id) {
            this.matchId = match_id;
        }

        /**
         * Like getMatch_info on the outer bean, this returns the live list rather than a copy, and
         * it is null if odds was never set.
         */
        public List<OddsBean> getOdds() {
            return odds;
        }

        public void setOdds(List<OddsBean> odds) {
            this.odds = odds;
        }

        /**
         * Holds one odds entry of a match. Every value, options included, is stored as text or a
         * list of text, with no check on content, length or consistency between fields.
         */
        public static class OddsBean implements Serializable {

            public String type;
            public String answer;
            public String optionHCn;
            public String optionDCn;
            public String optionACn;
            public String a;
            public String d;
            public String h;
            public String mainOption;
            public String fixedOdds;
            public String fixedCn;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            /**
             * The option_*_cn accessors map onto optionHCn, optionDCn and optionACn, the same
             * underscore-to-camelCase pairing used in MatchInfoBean.
             */
            public String getOption_h_cn() {
                return optionHCn;
            }

            public void setOption_h_cn(String option_h_cn) {
                this.optionHCn = option_h_cn;
            }

            public String getOption_d_cn() {
                return optionDCn;
            }

            public void setOption_d_cn(String option_d_cn) {
                this.optionDCn = option_d_cn;
            }

            public String getOption_a_cn() {
                return optionACn;
            }

            public void setOption_a_cn(String option_a_cn) {
                this.optionACn = option_a_cn;
            }

            public String getA() {
                return a;
            }

            public void setA(String a) {
                this.a = a;
            }

            public String getD() {
                return d;
            }

            public void setD(String d) {
                this.d = d;
            }

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getMain_option() {
                return mainOption;
            }

            public void setMain_option(String main_option) {
                this.mainOption = main_option;
            }

            /**
             * The lower-case "odds" in getFixedodds and setFixedodds differs from both the field
             * fixedOdds and the underscore style of its neighbours, so the accessor-derived
             * property name is fixedodds.
             */
            public String getFixedodds() {
                return fixedOdds;
            }

            public void setFixedodds(String fixedodds) {
                this.fixedOdds = fixedodds;
            }

            public String getFixed_cn() {
                return fixedCn;
            }

            public void setFixed_cn(String fixed_cn) {
                this.fixedCn = fixed_cn;
            }

            /**
             * Declared after the accessors but otherwise an ordinary field. setOptions stores the
             * caller's list by reference, and getOptions hands back that same list.
             */
            public List<String> options;

            public List<String> getOptions() {
                return options;
            }

            public void setOptions(List<String> options) {
                this.options = options;
            }
        }
    }
}
