package tv.douyu.sticker;

/**
 * 实现类的getPinnedHeaderInfo(pos)和isPinnedHeaderType(viewType)方法内应获取,判断pos位置item的所有数据.
 */
public interface PinnedHeaderNotifyer<T> {
    //获取pinnedHeader的数据实体
    T getPinnedHeaderInfo(int viewType);

    //判断pos在此类type中是否是pinnedHeader
    boolean isPinnedHeaderType(int type);
}
