/*
 * Plain holder for one face's result: pose angles, score, eye distance, rectangle, a mask image
 * and 70 landmark points that the constructor pre-fills so printPoints never meets a null.
 */
package live.dymobileapi;

import android.graphics.PointF;
import android.graphics.Rect;

public class DYMobile68 {
    public int     ID;
    public float   pitch; 
    public float   roll;
    public float   yaw;  
    public PointF[] mPoints = new PointF[70];
    public boolean   move;
    public float     score;
    public float     eye_dist;
    public Rect      faceRect;
    public ImageBean mMaskInfo = new ImageBean();

    public DYMobile68()
    {
        for (int i = 0; i < 70; i++) {
            mPoints[i] = new PointF(0, 0);
        }
    }

    /**
     * Appends "x_y," for every point, e.g. a point (1.0, 2.5) gives "1.0_2.5,", so the string
     * always ends with a comma.
     */
    public String printPoints() {
        String facePoints = "";
        for (int i = 0; i < 70; i++) {
            facePoints += mPoints[i].x + "_" + mPoints[i].y + ",";
        }
        return facePoints;

    }
}
