package com.tencent.tv.qie.nbpk.bean;

import java.util.List;

/**
 * The player side of a match day (match_more for players): whether joining is open (status "1"
 * yes, "2" no), the loading id that opening the live needs, and the day's matches.
 */
public class MatchMoreBean implements BaseMore {

    private String status;
    private String loading_id;
    private List<MatchDataBean> call_data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLoading_id() {
        return loading_id;
    }

    public void setLoading_id(String loading_id) {
        this.loading_id = loading_id;
    }

    public List<MatchDataBean> getCall_data() {
        return call_data;
    }

    public void setCall_data(List<MatchDataBean> call_data) {
        this.call_data = call_data;
    }

    /**
     * One match: the two teams, its start and end (seconds) and line_status (1 on, 3 over).
     */
    public static class MatchDataBean {
        private String host_team_name;
        private String guest_team_name;
        private long start_time;
        private long end_time;
        private int line_status;

        public String getHost_team_name() {
            return host_team_name;
        }

        public void setHost_team_name(String host_team_name) {
            this.host_team_name = host_team_name;
        }

        public String getGuest_team_name() {
            return guest_team_name;
        }

        public void setGuest_team_name(String guest_team_name) {
            this.guest_team_name = guest_team_name;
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

        public int getLine_status() {
            return line_status;
        }

        public void setLine_status(int line_status) {
            this.line_status = line_status;
        }
    }
}
