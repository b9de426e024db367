/*
 * Carries one tracked face's results as public fields: a box in rect, landmark coordinates in
 * points_array, head angles, a tracking score and the eye distance. getRect turns the box into an
 * android Rect, and toString logs these values.
 */
package live.dymobileapi;

import android.graphics.PointF;
import android.graphics.Rect;

public class FaceAttribute {         // 当前人脸对象

    public int[] rect = new int[4];               // 人脸框区域
    public float[] points_array = new float[212];          // 人脸特征点
    /**
     * Starts with 106 null entries, half the length of points_array, and no code in this class
     * fills them.
     */
    public PointF[] mPoints = new PointF[106];
    public float yaw = 0f;                // 左右旋转
    public float score = 0f;                  // 人脸框跟踪分数
    public float pitch = 0f;             // 上下旋转
    public float roll = 0f;                   // 平面内旋转，即歪头
    public float eye_dist = 0f;         // 两眼间距
    public int ID = 0;
    public boolean move = false;

    public FaceAttribute() {
        for (int i = 0; i < 212; i++) {
            points_array[i] = 0F;
        }
        for (int j = 0; j < 4; j++) {
            rect[j] = 0;
        }
    }

    /**
     * Builds a new Rect on each call, reading rect as left, top, right, bottom, so {10, 20, 110,
     * 140} gives a 100 by 120 box.
     */
    public Rect getRect(){
        Rect rect1 = new Rect();
        rect1.left = rect[0];
        rect1.top = rect[1];
        rect1.right = rect[2];
        rect1.bottom = rect[3];
        return rect1;
    }

    @Override
    public String toString() {
        return "FaceAttribute[" +
                score + ", yaw：" + yaw + ", pitch：" + pitch + ", roll：" + roll + ", eye_dist：" + eye_dist +
                ", rect: (" + rect[0] + "," + rect[1] + "," + rect[2] + "," + rect[3] + ")" +
                "points_array: " + points_array[1] +
                "]";
    }
}
