package live;

/**
 * Receives raw camera frames. The layout of data follows pixFormat.
 */
public interface DYVoipRawDataCallback {

	/**
	* 回调摄像头采集的原始数据
	* @param data           		输出数据
	* @param width					输出数据的宽度
	* @param height					输出数据的高度
	* @param pixFormat			 原始数据的格式
	*/
	public void onRawCameraPreview(byte[] data,int width,int height,int pixFormat);
}
