package tv.douyu.model.bean;

/**
 * 打点数据的一条记录，由 DotManager 编码上报
 */
public class Dot {
}
