package com.tencent.tv.qie.kingguess.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Only the nested classes implement Serializable; this top-level holder does not.
 */
public class KingGuessMainInfoBean {
    /**
     * Each name here fixes the exact JSON key; when a key is absent, its field stays null.
     */
    @JSONField(name = "user_info")
    private UserInfoBean userInfo;
    @JSONField(name = "match_info")
    private MatchInfoBean matchInfo;
    /**
     * Subjects are kept in parsed order; the list is null, not empty, when the key is absent.
     */
    @JSONField(name = "subject_list")
    private List<SubjectListBean> subjectList;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public MatchInfoBean getMatchInfo() {
        return matchInfo;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setMatchInfo(MatchInfoBean matchInfo) {
        this.matchInfo = matchInfo;
    }

    public void setSubjectList(List<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Account summary inside the main payload with the same keys as KingGuessAccountBean: rank and
     * total beans as ints, win beans and reward as strings.
     */
    public static class UserInfoBean implements Serializable {
        @JSONField(name = "rank")
        private int rank;
        @JSONField(name = "reward")
        private String reward;
        @JSONField(name = "total_beans")
        private int totalBeans;
        @JSONField(name = "win_beans")
        private String winBeans;

        public int getRank() {
            return rank;
        }

        public String getReward() {
            return reward;
        }

        public int getTotalBeans() {
            return totalBeans;
        }

        public String getWinBeans() {
            return winBeans;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setTotalBeans(int totalBeans) {
            this.totalBeans = totalBeans;
        }

        public void setWinBeans(String winBeans) {
            this.winBeans = winBeans;
        }
    }

    /**
     * Match summary: scores arrive as strings, match status as an int, and logos and names as
     * strings.
     */
    public static class MatchInfoBean implements Serializable {
        /**
         * bet_num is a separate count from betUids, and nothing here makes the two agree in size.
         */
        @JSONField(name = "bet_num")
        private int betNum;
        @JSONField(name = "home_score")
        private String homeScore;
        @JSONField(name = "away_score")
        private String awayScore;
        @JSONField(name = "match_status")
        private int matchStatus;
        @JSONField(name = "home_logo")
        private String homeLogo;
        @JSONField(name = "home_name")
        private String homeName;
        @JSONField(name = "away_name")
        private String awayName;
        @JSONField(name = "away_logo")
        private String awayLogo;
        /**
         * Parsed as an Integer list, the same item type that KingGuessJoinAdapter displays.
         */
        @JSONField(name = "bet_uids")
        private List<Integer> betUids;
        @JSONField(name = "champion_reward")
        private String championReward;

        public int getBetNum() {
            return betNum;
        }

        public String getHomeScore() {
            return homeScore;
        }

        public String getAwayScore() {
            return awayScore;
        }

        public int getMatchStatus() {
            return matchStatus;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public String getHomeName() {
            return homeName;
        }

        public String getAwayName() {
            return awayName;
        }

        public String getAwayLogo() {
            return awayLogo;
        }


        /**
         * Returns the stored list itself, so a caller's edits change this bean.
         */
        public List<Integer> getBetUids() {
            return betUids;
        }

        public String getChampionReward() {
            return championReward;
        }

        public void setBetNum(int betNum) {
            this.betNum = betNum;
        }

        public void setHomeScore(String homeScore) {
            this.homeScore = homeScore;
        }

        public void setAwayScore(String awayScore) {
            this.awayScore = awayScore;
        }

        public void setMatchStatus(int matchStatus) {
            this.matchStatus = matchStatus;
        }

        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public void setAwayName(String awayName) {
            this.awayName = awayName;
        }

        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }

        public void setBetUids(List<Integer> betUids) {
            this.betUids = betUids;
        }

        public void setChampionReward(String championReward) {
            this.championReward = championReward;
        }
    }

    /**
     * A guess subject whose equality and hash use subjectId alone, so two beans with the same id
     * but different titles, status or odds count as equal in sets and lookups.
     */
    public static class SubjectListBean implements Serializable {
        /**
         * With alternateNames and no name, parsing accepts the field's own name or any listed
         * alternate, so correctNum is filled from correctNum, correct_num or wp.
         */
        @JSONField(alternateNames = {"correct_num", "wp"})
        private int correctNum;
        /**
         * section_no has no short alternate, unlike most fields here.
         */
        @JSONField(alternateNames = "section_no")
        private int sectionNo;
        @JSONField(alternateNames = {"total_num", "tu"})
        private int totalNum;
        /**
         * match_id likewise has only its snake_case alternate.
         */
        @JSONField(alternateNames = "match_id")
        private int matchId;
        @JSONField(alternateNames = {"top_bets_nickname", "mn"})
        private String topBetsNickname;
        /**
         * create_time is parsed as an int.
         */
        @JSONField(alternateNames = "create_time")
        private int createTime;
        @JSONField(alternateNames = {"subject_id", "sid"})
        private int subjectId;
        @JSONField(alternateNames = {"duration", "du"})
        private int duration;
        /**
         * Has no annotation, so parsing fills it only from a key with its own name; otherwise it
         * stays 0 until setDurationEndTimestamp is called.
         */
        private long durationEndTimestamp;
        @JSONField(alternateNames = {"subject_title", "st"})
        private String subjectTitle;
        @JSONField(alternateNames = {"subject_answer_id", "ani"})
        private int subjectAnswerId;
        @JSONField(alternateNames = {"top_bets_count", "ms"})
        private int topBetsCount;
        @JSONField(alternateNames = {"status", "sta"})
        private int status;
        /**
         * Options come from either odds or opts, and the list is null when neither key is present.
         */
        @JSONField(alternateNames = {"odds", "opts"})
        private List<OddsBean> odds;


        @Override
        public boolean equals(Object other) {
            // Reference equality returns early, before the id comparison.
            if (this == other) return true;
            if (other == null) {
                return false;
            }
            // Unlike OddsBean, there is no class check: a subclass with the same subjectId is
            // equal, and a non-null object of an unrelated type throws ClassCastException at this
            // cast.
            SubjectListBean entity = (SubjectListBean) other;
            // Only the id is compared, so subject 5 equals any other subject 5, whatever its
            // counts or status.
            return subjectId == entity.subjectId;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public int getSectionNo() {
            return sectionNo;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getMatchId() {
            return matchId;
        }

        public String getTopBetsNickname() {
            return topBetsNickname;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Returns whatever was last set or parsed, and 0 if neither happened.
         */
        public long getDurationEndTimestamp() {
            return durationEndTimestamp;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public int getSubjectAnswerId() {
            return subjectAnswerId;
        }

        public int getTopBetsCount() {
            return topBetsCount;
        }

        public int getStatus() {
            return status;
        }

        public List<OddsBean> getOdds() {
            return odds;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public void setSectionNo(int sectionNo) {
            this.sectionNo = sectionNo;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setTopBetsNickname(String topBetsNickname) {
            this.topBetsNickname = topBetsNickname;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setDurationEndTimestamp(long durationEndTimestamp) {
            this.durationEndTimestamp = durationEndTimestamp;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public void setSubjectAnswerId(int subjectAnswerId) {
            this.subjectAnswerId = subjectAnswerId;
        }

        public void setTopBetsCount(int topBetsCount) {
            this.topBetsCount = topBetsCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setOdds(List<OddsBean> odds) {
            this.odds = odds;
        }

        @Override
        public int hashCode() {
            // Objects.hash over the single id equals 31 + subjectId, for example 36 for id 5,
            // which keeps the hash consistent with the id-only equals.
            return Objects.hash(subjectId);
        }

        /**
         * An answer option, equal to another only when the class matches exactly and optionId is
         * the same.
         */
        public static class OddsBean implements Serializable {
            @JSONField(alternateNames = "option_name")
            private String optionName;
            @JSONField(alternateNames = {"option_id", "oid"})
            private int optionId;
            /**
             * option_score or od is kept as a string, so a numeric use needs parsing by the
             * caller.
             */
            @JSONField(alternateNames = {"option_score", "od"})
            private String optionScore;
            /**
             * total_count or os and user_count are separate ints, and user_count has no short
             * alternate.
             */
            @JSONField(alternateNames = {"total_count", "os"})
            private int totalCount;
            @JSONField(alternateNames = "user_count")
            private int userCount;

            public String getOptionName() {
                return optionName;
            }

            public int getOptionId() {
                return optionId;
            }

            public String getOptionScore() {
                return optionScore;
            }


            public int getTotalCount() {
                return totalCount;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public void setOptionId(int optionId) {
                this.optionId = optionId;
            }

            public void setOptionScore(String optionScore) {
                this.optionScore = optionScore;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // The getClass comparison rejects subclasses and unrelated types without risking a
                // failed cast.
                if (o == null || getClass() != o.getClass()) return false;
                OddsBean oddsBean = (OddsBean) o;
                // Option 2 equals any other option 2, whatever its name, score or counts.
                return optionId == oddsBean.optionId;
            }

            @Override
            public int hashCode() {
                // Yields 31 + optionId, for example 33 for option 2, in line with the id-only
                // equals.
                return Objects.hash(optionId);
            }
        }
    }
}
