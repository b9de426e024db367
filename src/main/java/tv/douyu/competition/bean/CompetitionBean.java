/*
 * Holds one match or program entry as mutable state behind plain accessors: two teams with names,
 * icons, ids and scores, schedule fields, status flags, a list of anchors and a list of video
 * entries. No method checks or converts a value, and toString is the only method that combines
 * fields. The class implements Serializable without a declared serialVersionUID, so the runtime
 * computes one from the class layout and any field change makes earlier serialized copies
 * unreadable. The whole object serializes only if the two list fields hold serializable list
 * objects.
 */
package tv.douyu.competition.bean;

import java.io.Serializable;
import java.util.List;

public class CompetitionBean implements Serializable{

    /**
     * Identifiers, dates, times, scores and counts in this block are all stored as String, so
     * comparing scores or ordering by start time needs explicit parsing by the caller, and any of
     * them that was never set is null.
     */
    private String category_id;
    private String category_name;
    private String game_id;
    private String game_label;
    private String game_level;
    private String game_name;
    private String game_team_id;
    private String game_type;
    /**
     * Yes/no values such as is_hot, is_show_score and game_desc_is_red are Strings, while
     * play_status, is_video, has_guess and is_yuyue are ints, so each flag must be tested with the
     * type it actually has.
     */
    private String is_hot;
    /**
     * Because play_status is an int, a bean that was never filled reads as 0, which cannot be told
     * apart from a value explicitly set to 0.
     */
    private int play_status;
    private String qq_game_id;
    private String start_date;
    private String start_time;
    private String team1_icon;
    private String team1_id;
    private String team1_name;
    private String team1_score;
    private String team2_icon;
    private String team2_id;
    private String team2_name;
    private String team2_score;
    private String total_online;
    private String week;
    private String is_show_score;
    private String program_desc;
    private String game_desc;
    private String game_desc_is_red;

    private String live_type;
    private int is_video;
    private int has_guess;
    private String program_logo;
    private String program_title;
    /**
     * Both lists are stored and handed out as the same reference, so adding to the list returned
     * by getAnchor_data also changes this bean. Either getter returns null until its setter runs,
     * so callers must null-check before iterating.
     */
    private List<AnchorDataBean> anchor_data;
    private List<CompetitionVideoInfoBean> video_info;
    private String game_team_icon;
    private String game_team_name;
    private int is_yuyue;
    /**
     * Unlike its neighbours, this field has no underscore name: its accessors are isAlarmed and
     * setAlarmed, and it starts as false.
     */
    private boolean isAlarmed;
    private String program_id;




    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public List<CompetitionVideoInfoBean> getVideo_info() {
        return video_info;
    }

    public void setVideo_info(List<CompetitionVideoInfoBean> video_info) {
        this.video_info = video_info;
    }

    public int getHas_guess() {
        return has_guess;
    }

    public void setHas_guess(int has_guess) {
        this.has_guess = has_guess;
    }

    public String getProgram_logo() {
        return program_logo;
    }

    public void setProgram_logo(String program_logo) {
        this.program_logo = program_logo;
    }

    public String getProgram_title() {
        return program_title;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }


    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getProgram_desc() {
        return program_desc;
    }

    public void setProgram_desc(String program_desc) {
        this.program_desc = program_desc;
    }

    public String getGame_desc() {
        return game_desc;
    }

    public void setGame_desc(String game_desc) {
        this.game_desc = game_desc;
    }

    public String getGame_desc_is_red() {
        return game_desc_is_red;
    }

    public void setGame_desc_is_red(String game_desc_is_red) {
        this.game_desc_is_red = game_desc_is_red;
    }

    public int getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(int is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public boolean isAlarmed() {
        return isAlarmed;
    }

    public void setAlarmed(boolean alarmed) {
        isAlarmed = alarmed;
    }

    public String getGame_team_icon() {
        return game_team_icon;
    }

    public void setGame_team_icon(String game_team_icon) {
        this.game_team_icon = game_team_icon;
    }

    public String getGame_team_name() {
        return game_team_name;
    }

    public void setGame_team_name(String game_team_name) {
        this.game_team_name = game_team_name;
    }

    public List<AnchorDataBean> getAnchor_data() {
        return anchor_data;
    }

    public void setAnchor_data(List<AnchorDataBean> anchor_data) {
        this.anchor_data = anchor_data;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_label() {
        return game_label;
    }

    public void setGame_label(String game_label) {
        this.game_label = game_label;
    }

    public String getGame_level() {
        return game_level;
    }

    public void setGame_level(String game_level) {
        this.game_level = game_level;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_team_id() {
        return game_team_id;
    }

    public void setGame_team_id(String game_team_id) {
        this.game_team_id = game_team_id;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public int getPlay_status() {
        return play_status;
    }

    public void setPlay_status(int play_status) {
        this.play_status = play_status;
    }

    public String getQq_game_id() {
        return qq_game_id;
    }

    public void setQq_game_id(String qq_game_id) {
        this.qq_game_id = qq_game_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTeam1_icon() {
        return team1_icon;
    }

    public void setTeam1_icon(String team1_icon) {
        this.team1_icon = team1_icon;
    }

    public String getTeam1_id() {
        return team1_id;
    }

    public void setTeam1_id(String team1_id) {
        this.team1_id = team1_id;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public void setTeam1_name(String team1_name) {
        this.team1_name = team1_name;
    }

    /**
     * Scores come back exactly as the stored strings, and no numeric value is derived from them
     * here.
     */
    public String getTeam1_score() {
        return team1_score;
    }

    public void setTeam1_score(String team1_score) {
        this.team1_score = team1_score;
    }

    public String getTeam2_icon() {
        return team2_icon;
    }

    public void setTeam2_icon(String team2_icon) {
        this.team2_icon = team2_icon;
    }

    public String getTeam2_id() {
        return team2_id;
    }

    public void setTeam2_id(String team2_id) {
        this.team2_id = team2_id;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public void setTeam2_name(String team2_name) {
        this.team2_name = team2_name;
    }

    public String getTeam2_score() {
        return team2_score;
    }

    public void setTeam2_score(String team2_score) {
        this.team2_score = team2_score;
    }

    public String getTotal_online() {
        return total_online;
    }

    public void setTotal_online(String total_online) {
        this.total_online = total_online;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Nothing here ties is_show_score to team1_score or team2_score, so both scores are kept and
     * returned whatever this field holds.
     */
    public String getIs_show_score() {
        return is_show_score;
    }

    public void setIs_show_score(String is_show_score) {
        this.is_show_score = is_show_score;
    }

    /**
     * Joins the start date and both team names with single spaces: start_date "D", team1_name "A"
     * and team2_name "B" give "D A B". A field never set prints as the word null, so an empty bean
     * gives "null null null". Scores and ids are left out, so two matches on the same date between
     * the same teams print identically.
     */
    @Override
    public String toString() {
            return start_date + " " + team1_name + " " + team2_name;

    }
}
