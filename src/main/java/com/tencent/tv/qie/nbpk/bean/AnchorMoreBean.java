/*
 * Holds a status string, a loading id and a list of per-line entries, each with a duration string,
 * an int line number and a line status string. It implements the empty BaseMore interface so it
 * can be passed as that type. Accessor names copy the snake_case keys, so bean-style JSON binding
 * maps them by property name.
 */
package com.tencent.tv.qie.nbpk.bean;

import java.util.List;

public class AnchorMoreBean implements BaseMore {

    private String status;
    private String loading_id;
    /**
     * Stays null until set, so callers iterating it need a null check.
     */
    private List<AnthorDataBean> anthor_data;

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

    public List<AnthorDataBean> getAnthor_data() {
        return anthor_data;
    }

    public void setAnthor_data(List<AnthorDataBean> anthor_data) {
        this.anthor_data = anthor_data;
    }

    public static class AnthorDataBean {

        private String time_dura;
        /**
         * A primitive int, so it reads as 0 when the key is absent.
         */
        private int line_num;
        private String line_status;

        public String getTime_dura() {
            return time_dura;
        }

        public void setTime_dura(String time_dura) {
            this.time_dura = time_dura;
        }

        public int getLine_num() {
            return line_num;
        }

        public void setLine_num(int line_num) {
            this.line_num = line_num;
        }

        public String getLine_status() {
            return line_status;
        }

        public void setLine_status(String line_status) {
            this.line_status = line_status;
        }
    }
}
