/*
 * Describes one match stage: game type, name and id, stage id, number, name and status, the room
 * id, start, end and current times as longs, a rules text and a join type. The type parameter D
 * carries a match_more payload that the class neither bounds nor inspects, so its shape is set by
 * whoever builds or binds the item. Accessors follow the snake_case key names, letting bean-style
 * JSON binding fill each field by property name.
 */
package com.tencent.tv.qie.nbpk.bean;

public class MatchItem <D>{

    private String game_type;
    /**
     * A primitive long, so it stays 0 when the key is absent; no time unit is enforced here.
     */
    private long current_time;
    private String match_day_status;
    /**
     * Typed only by D; with a raw MatchItem this is just Object and needs a cast at the call site.
     */
    private D match_more;

    private String game_id;
    private String stage_id;
    private String room_id;

    private String stage_num;
    /**
     * An int, unlike the String stage_num, so a missing value reads as 0 rather than null.
     */
    private int stage_status;
    private String game_name;
    private long start_time;
    private long end_time;

    private String rules_desc;
    /**
     * Defaults to 0 when the key is absent.
     */
    private int join_type;

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }


    public String getMatch_day_status() {
        return match_day_status;
    }

    public void setMatch_day_status(String match_day_status) {
        this.match_day_status = match_day_status;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }


    public int getStage_status() {
        return stage_status;
    }

    public void setStage_status(int stage_status) {
        this.stage_status = stage_status;
    }

    public String getRules_desc() {
        return rules_desc;
    }

    public void setRules_desc(String rules_desc) {
        this.rules_desc = rules_desc;
    }




    public int getJoin_type() {
        return join_type;
    }

    public void setJoin_type(int join_type) {
        this.join_type = join_type;
    }


    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getStage_num() {
        return stage_num;
    }

    public void setStage_num(String stage_num) {
        this.stage_num = stage_num;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    /**
     * Declared after its accessors; field order in a Java class does not affect methods that use
     * it.
     */
    private String stage_name;

    /**
     * Returns the stored payload as D without copying; with nothing set it is null.
     */
    public D getMatch_more() {
        return match_more;
    }

    public void setMatch_more(D match_more) {
        this.match_more = match_more;
    }

    public String getStage_id() {
        return stage_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

}
