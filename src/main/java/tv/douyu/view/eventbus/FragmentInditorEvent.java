/*
 * Has only getters, so values set by the three-argument constructor cannot change afterwards. The
 * no-argument constructor leaves both positions at 0 and visiable false.
 */
package tv.douyu.view.eventbus;

/**
 * 首页子页面的可见性变化：parent_position 为一级页，position 为其下的二级页
 */
public class FragmentInditorEvent {

    private int parent_position;
    private int position;
    private boolean visiable;

    public FragmentInditorEvent() {
    }

    public FragmentInditorEvent(int parent_position, int position, boolean visiable) {
        this.parent_position = parent_position;
        this.position = position;
        this.visiable = visiable;
    }

    public int getParent_position() {
        return parent_position;
    }

    public int getPosition() {
        return position;
    }

    public boolean getVisiable() {
        return visiable;
    }
}
