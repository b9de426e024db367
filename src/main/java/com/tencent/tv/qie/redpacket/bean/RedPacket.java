package com.tencent.tv.qie.redpacket.bean;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Random;

/**
 * One falling packet of the red-packet rain: its picture scaled to a random size between minSize
 * and maxSize, its place, fall speed (px/s) and spin, and the stage of its grab animation. Packet
 * index starts above the top, stacked by index, so the packets enter one after another.
 */
public class RedPacket implements Serializable {

    public enum ClickAnimation {
        DEFAULT, SCALE, SCALE_POINT, SCALE_POINT1, SCALE_POINT2
    }

    private static final Random RANDOM = new Random();

    public transient Bitmap bitmap;
    public float x;
    public float y;
    public int width;
    public int height;
    public int speed;
    public int index;
    public float rotation;
    public float rotationSpeed;
    public boolean isRedPacketStyle;
    public boolean isRealRedPacket;
    public ClickAnimation clickAnimation = ClickAnimation.DEFAULT;
    private final int parentWidth;

    public RedPacket(Context context, Bitmap originalBitmap, int speed, float maxSize, float minSize,
                     int parentWidth, boolean isRedPacketStyle, int index) {
        float scale = minSize + RANDOM.nextFloat() * (maxSize - minSize);
        this.width = Math.max(1, (int) (originalBitmap.getWidth() * scale));
        this.height = Math.max(1, (int) (originalBitmap.getHeight() * scale));
        this.bitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
        this.speed = speed;
        this.parentWidth = parentWidth;
        this.isRedPacketStyle = isRedPacketStyle;
        this.index = index;
        this.rotationSpeed = RANDOM.nextFloat() * 60 - 30;
        this.y = -height * (index + 1);
        setRealRed(true);
    }

    /**
     * Marks the packet as a real one or not, and gives it a new column to fall in.
     */
    public void setRealRed(boolean realRedPacket) {
        isRealRedPacket = realRedPacket;
        x = RANDOM.nextInt(Math.max(1, parentWidth - width));
    }

    public boolean isContains(float touchX, float touchY) {
        return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
