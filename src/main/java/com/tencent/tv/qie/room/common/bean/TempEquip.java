/*
 * Mutable holder that pairs an EquipBean with a position and a currentPage. The constructor sets
 * all three, and each setter replaces one. KeyBoardEquipEvent carries it as its payload.
 */
package com.tencent.tv.qie.room.common.bean;

public class TempEquip {
    private EquipBean equipBean;
    private int position;
    private int currentPage;

    /**
     * Stores the given values as they are, with no checks, so a null bean is kept as null.
     */
    public TempEquip(EquipBean equipBean, int position, int currentPage) {
        this.equipBean = equipBean;
        this.position = position;
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public EquipBean getEquipBean() {
        return equipBean;
    }

    public int getPosition() {
        return position;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setEquipBean(EquipBean equipBean) {
        this.equipBean = equipBean;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
