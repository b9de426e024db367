/*
 * Plain holder of encoder, stream and network status values, read and written through its public
 * fields with no logic of its own, each field keeping its Java default of 0 or null until
 * assigned.
 */
package live;

/*************************************************************************
 * 编码状态
 ************************************************************************/
public class DYSPQoS {
    /**
     * 视频推流编码id
     */
    public int mVideoCodecId;
    /**
     * 编码模式
     */

    public int mEncodeMode;
    /**
     * 开始推流时间
     */

    public int mLiveTime;
    /**
     * 断线次数
     */

    public int mDisconnectCount;
    /**
     * 当前码率
     */

    public int mCurBitrate;

    /**
     * 帧率
     */

    public int mFPS;

    /**
     * 码率
     */

    public int mBitRate;

    /**
     * 宽
     */

    public int mWidth;
    /**
     * 高
     */

    public int mHeight;

    /**
     * 视频推流地址
     */

    public String mStreamUrl;


    /**
     * 服务器ip
     */

    public String mServerIP;

    /**
     * 内部版本号
     */

    public String mLibVersion;

    /**
     * 推流库网络统计延时
     */

    public int mDelay;

    /**
     * 发送方延时
     */

    public float mNDelay;

    /**
     * 接收方延时
     */

    public int mRDelay;



	/**
	*远端实际平均码率
	*/
	
    public float mBitRateLR;
    /**
     * 远端实际丢帧率
     */

    public float mFrameRateLR;

    /**
     * 当前的协议类型
     */
    public int mProtocal;

    /**
     * Nothing in this class sets, bounds or checks this value; whoever fills the status assigns
     * it.
     */
    public int mAdaptiveBitrate;
}
