package com.hihonor.appmarketjointsdk.bean.ReportBean;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.appmarketjointsdk.androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

/**
 * Report event parameter bean.
 */
@Keep
public class ReportParams implements Serializable {
    // 固定序列化ID，避免反序列化异常
    private static final long serialVersionUID = 5999432363020891981L;

    /**
     * 上报事件类型
     */
    public int EventType;

    /**
     * event parameters
     */
    public String params;

    /**
     * Constructs a ReportParams object with the specified event type and parameters.
     *
     * @param eventType the type of the event
     * @param params the parameters associated with the event
     */
    public ReportParams(int eventType, String params) {
        // The two-argument form sets both fields. The one-argument constructor below leaves params
        // null.
        EventType = eventType;
        this.params = params;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ReportParams bean = (ReportParams) obj;
        // Equality needs the same EventType and the same params text. Objects.equals treats two
        // null params as equal.
        return EventType == bean.EventType &&
                Objects.equals(params, bean.params);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals, so equal beans hash alike. A null params
        // is accepted.
        return Objects.hash(EventType, params);
    }

    @NonNull
    @Override
    public String toString() {
        return "ReportParams{" +
                "EventType=" + EventType +
                ", params='" + params + '\'' +
                '}';
    }

    /**
     * Constructs a ReportParams object with the specified event type.
     *
     * @param eventType the type of the event
     */
    public ReportParams(int eventType) {
        // params stays null here, and toString then prints params='null'.
        EventType = eventType;
    }
}
