package live.voip.view;

/**
 * All coordinate arrays list the corners in the same order (bottom-left, bottom-right, top-left,
 * top-right), so vertex and texture entries pair index by index.
 */
public class VoipUtils {
    public static final float[] sNormalVertexCoord = new float[]{
            -1.0f,-1.0f,
            1.0f,-1.0f,
            -1.0f,1.0f,
            1.0f,1.0f,
    };

    public static final float[] sNormalTextureCoord = new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Mirrors the texture horizontally.
     */
    public static final float[] sNormalFlipTextureCoord = new float[]{
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    public static final float[] sRotate180TextureCoord = new float[]{
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
    };

    /**
     * Returns texture coords that crop the texture (new size) centrally to the window's (original
     * size) aspect. The equal-aspect case returns the shared sNormalTextureCoord, which callers
     * must not modify.
     */
    public static float[] getFillCropTexture(float originalWidth, float originalHeight,
                                       float newWidth, float newHeight) {
        float originalRatio = originalWidth / originalHeight;
        float newRatio = newWidth / newHeight;
        float addFixX, addFixY;
        float[] textureCoord;

        // Cross-multiplied so that equal aspects compare exactly, without dividing.
        float originalXY = originalWidth * newHeight;
        float newXY = originalHeight * newWidth;
        if (originalXY == newXY) {
            // ratio equal, just return
            textureCoord = sNormalTextureCoord;
        } else if (originalRatio > newRatio) {  // crop along the texture's y axis
            // 4.0f / 3.0f > 1.0f
            addFixY = (1.0f - newRatio / originalRatio) / 2.0f;
            textureCoord = new float[]{
                    0.0f, addFixY,
                    1.0f, addFixY,
                    0.0f, 1.0f - addFixY,
                    1.0f, 1.0f - addFixY,
            };
        } else {    // crop along the texture's x axis
            // For example, a 3:4 window and a 1:1 texture give (1 - 0.75) / 2 = 0.125, so x is
            // sampled from 0.125 to 0.875.
            addFixX = (1.0f - originalRatio / newRatio) / 2.0f;
            textureCoord = new float[]{
                    addFixX, 0.0f,
                    1.0f - addFixX, 0.0f,
                    addFixX, 1.0f,
                    1.0f - addFixX, 1.0f,
            };
        }
        return textureCoord;
    }

    /**
     * Returns a fresh quad with one axis scaled past ±1. For example, a 4:3 window (original)
     * and a 16:9 texture (new) scale x by 1.778 / 1.333 ≈ 1.333.
     */
    public static float[] getFillScaleVertex(float originalWidth, float originalHeight,
                                             float newWidth, float newHeight) {
        float[] vertexCoord;
        vertexCoord = new float[]{
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f,
        };
        float originalXY = newWidth * originalHeight;
        float newXY = newHeight * originalWidth;
        if (originalXY == newXY) {
            // ratio equal, just return
        } else {
            float newRatio = newWidth / newHeight;
            float originalRatio = originalWidth / originalHeight;
            if (newRatio > originalRatio) { // fix x
                for (int i = 0; i < 8; i += 2) {
                    vertexCoord[i] *= newRatio / originalRatio;
                }
            } else {    // fix y
                for (int i = 1; i < 8; i += 2) {
                    vertexCoord[i] *= originalRatio / newRatio;
                }
            }
        }
        return vertexCoord;
    }
}
