/*
 * Event holding pid, gid, currentPage and join_fans_mark in public fields. Its single constructor
 * sets all four, and they stay writable afterwards.
 */
package com.tencent.tv.qie.room.common.event;

public class SendEquipEvent {
    public String pid;
    public String gid;
    public int currentPage;
    public int join_fans_mark;

    public SendEquipEvent(String pid, String gid, int currentPage, int join_fans_mark){
         this.pid = pid;
         this.gid = gid;
         this.currentPage = currentPage;
         this.join_fans_mark = join_fans_mark;
    }
}
