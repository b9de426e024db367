/*
 * Holds the fixed data for an OpenGL ES drawing pipeline as constants: four-vertex coordinate
 * tables for a full-screen quad, plus GLSL ES 1.00 shader sources stored as Java strings. The
 * vertex shaders write a varying named textureCoordinate, and some also write the blur-tap
 * varyings blurCoordinates0 to blurCoordinates7. The fragment shaders read varyings with those
 * same names, and GLSL links a program only when these names and types match across the pair. The
 * fragment shaders cover plain copies, YUV to RGB conversion, a bilateral high-pass detail pass,
 * sticker overlays placed by face and background parameters, and two highp sticker and marker
 * shaders. There are no methods and no mutable fields apart from the array elements.
 */
package live.gles.utils;

/**
 * Only static constants live here, so the class keeps no per-instance state. The float arrays are
 * final references but not frozen contents: any write to an element changes it for every user of
 * the table. The coordinate tables hold four (x, y) pairs, eight floats each, in vertex order.
 * FLOAT_CUBE lists top-left, bottom-left, top-right and bottom-right in clip space, which is an
 * order a four-vertex triangle strip can draw. Entry i of any texture table is the texture
 * coordinate for vertex i of the position table it is paired with.
 */
public class ShaderResources {
    /**********************COMMON SHADER***************************************************/

    public static final float[] FLOAT_CUBE = {
            -1.0f, 1.0f, -1.0f, -1.0f,
            1.0f, 1.0f, 1.0f, -1.0f,
    };

    /**
     * Each vertex here is the matching FLOAT_CUBE vertex with x negated: top-right, bottom-right,
     * top-left, bottom-left. Paired with FLOAT_TEXTURE, the top-left texture corner (0,1)
     * therefore lands on the top-right of the screen, which mirrors the image left to right. For
     * example, vertex 0 is (1,1) and gets texture coordinate (0,1).
     */
    public static final float[] FLOAT_CUBE_MIRROR = {
            1.0f, 1.0f, 1.0f, -1.0f,
            -1.0f, 1.0f, -1.0f, -1.0f,
    };
    /**
     * This is the unrotated mapping for FLOAT_CUBE. Clip-space top-left (-1,1) gets (0,1),
     * bottom-left (-1,-1) gets (0,0), top-right (1,1) gets (1,1), and bottom-right (1,-1) gets
     * (1,0). Texture v equal to 1 is therefore drawn at the top of the quad. The rotated and
     * flipped tables below are defined as permutations of these four corner values.
     */
    public static final float[] FLOAT_TEXTURE = {
            0.0f, 1.0f, 0.0f, 0.0f,
            1.0f, 1.0f, 1.0f, 0.0f,
    };

    /**
     * Compared with FLOAT_TEXTURE, each screen corner samples the coordinate that the base table
     * gives to its clockwise neighbour. Top-left gets top-right's (1,1), top-right gets
     * bottom-right's (1,0), bottom-right gets bottom-left's (0,0), and bottom-left gets top-left's
     * (0,1). The picture therefore turns a quarter turn while still filling the whole quad.
     */
    public static final float[] FLOAT_TEXTURE_90 = {
            1.0f, 1.0f, 0.0f, 1.0f,
            1.0f, 0.0f, 0.0f, 0.0f,
    };

    /**
     * Each screen corner takes the base coordinate of the diagonally opposite corner. Top-left
     * gets (1,0), which belongs to bottom-right in FLOAT_TEXTURE, and bottom-right gets (0,1).
     * Both u and v are inverted, u' = 1 - u and v' = 1 - v, which is a half turn.
     */
    public static final float[] FLOAT_TEXTURE_180 = {
            1.0f, 0.0f, 1.0f, 1.0f,
            0.0f, 0.0f, 0.0f, 1.0f,
    };
    /**
     * This is the reverse of the 90 table: each screen corner samples the coordinate of its
     * counter-clockwise neighbour. Top-left gets bottom-left's (0,0), bottom-left gets
     * bottom-right's (1,0), bottom-right gets top-right's (1,1), and top-right gets top-left's
     * (0,1). Applying this table after the 90 one, corner by corner, leads back to FLOAT_TEXTURE.
     */
    public static final float[] FLOAT_TEXTURE_270 = {
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 1.0f, 1.0f,
    };

    /**
     * Only v is inverted relative to FLOAT_TEXTURE (v' = 1 - v, u unchanged). Top-left now samples
     * (0,0) and bottom-left samples (0,1), so the image is drawn upside down but not mirrored.
     */
    public static final float[] FLOAT_TEXTURE_VERTICAL_FLIP = {
            0.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 0.0f, 1.0f, 1.0f,
    };
    /**
     * Inverting v and also mirroring u gives the same permutation as a half turn. The eight values
     * are identical to FLOAT_TEXTURE_180: top-left gets (1,0) and bottom-right gets (0,1).
     */
    public static final float[] FLOAT_TEXTURE_VERTICAL_FLIP_MIRRIR = {
            1.0f, 0.0f, 1.0f, 1.0f,
            0.0f, 0.0f, 0.0f, 1.0f,
    };

    /*******************FILTER RELATED SHADER******************************/
    public static final String SHADER_VERTEX_NO_FILTER = "" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying lowp vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * Copies the texel at the interpolated coordinate unchanged from an ordinary 2D texture, at
     * low precision. The extension line has no effect on the result because only sampler2D is
     * used. It links with any vertex shader here that writes a vec2 textureCoordinate, for example
     * the no-filter or camera vertex shader.
     */
    public static final String SHADER_FRAGMENT_2D = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision lowp float;\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}\n";

    /**
     * Does the same pass-through copy, but through samplerExternalOES, the sampler type introduced
     * by the GL_OES_EGL_image_external extension. That is why the #extension directive is required
     * in this source. The texture bound to this sampler must be an external-image texture rather
     * than a GL_TEXTURE_2D.
     */
    public static final String SHADER_FRAGMENT_EXTERNAL = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision lowp float;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform lowp samplerExternalOES inputImageTexture;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "\tgl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    /**
     * Resamples each horizontal half of the image independently and leaves y untouched. For x
     * below 0.5 the read position is 0.015 + 0.97x, so x = 0 reads 0.015 and x = 0.5 reads 0.5.
     * For the right half it is 0.5 + 0.97(x - 0.5), so x = 0.5 reads 0.5 and x = 1 reads 0.985.
     * Both halves meet at 0.5 without a seam, the outer 1.5% strip on each side is never sampled,
     * and each half is widened by about 3% to fill the gap.
     */
    public static final String SHADER_FRAGMENT_TRANSFORMS = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision lowp float;\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "void main() {\n" +
            " vec4 currentColor;\n" +
            " if(textureCoordinate.x< 0.5)\n" +
            " {\n" +
            "    currentColor = texture2D(inputImageTexture," +
            "                                vec2(0.015+textureCoordinate.x*0.97," +
            "                               textureCoordinate.y));\n" +
            " }\n" +
            "else\n" +
            "{\n" +
            "    currentColor = texture2D(inputImageTexture," +
            "                            vec2(0.5+(textureCoordinate.x-0.5)*0.97," +
            "                           textureCoordinate.y));\n" +
            "}\n" +
            "gl_FragColor = currentColor;\n" +
            "}\n";

    /**
     * Precomputes, per vertex, eight sample positions around the current texel for the bilateral
     * fragment shader. The step is (imageWidthFactor, imageHeightFactor) multiplied by gauss. Taps
     * 0 to 3 sit on the diagonals 4 steps out and taps 4 to 7 sit on the diagonals 2 steps out.
     * For example, factors 0.001 and 0.002 with gauss 2 give a step of (0.002, 0.004), so
     * blurCoordinates0 is textureCoordinate + (-0.008, -0.016). Because the offset is constant
     * across the quad, the interpolated varyings equal what the fragment stage would compute
     * itself. The text is identical to SHADER_VERTEX_BEAUTY.
     */
    public static final String SHADER_VERTEX_FILTER = "" +
            "precision lowp float;\n" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform float gauss;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "varying lowp vec2 blurCoordinates0;\n" +
            "varying lowp vec2 blurCoordinates1;\n" +
            "varying lowp vec2 blurCoordinates2;\n" +
            "varying lowp vec2 blurCoordinates3;\n" +
            "varying lowp vec2 blurCoordinates4;\n" +
            "varying lowp vec2 blurCoordinates5;\n" +
            "varying lowp vec2 blurCoordinates6;\n" +
            "varying lowp vec2 blurCoordinates7;\n" +
            "void main()\n" +
            "{\n" +
            "\ttextureCoordinate =  inputTextureCoordinate.xy;\n" +
            "\tgl_Position = position;\n" +
            "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*gauss;\n" +
            "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,-4.);\n" +
            "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(4.,-4.);\n" +
            "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-4.,4.);\n" +
            "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(4.,4.);\n" +
            "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(-2.,-2.);\n" +
            "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,-2.);\n" +
            "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(2.,2.);\n" +
            "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-2.,2.);\n" +
            "}";

    /**
     * Converts three single-channel planes (Y, U, V, each read from .r) into RGB with the BT.601
     * limited-range coefficients. Luma is expanded as (Y - 16/255) * 1.164, and chroma is centred
     * by subtracting 128/255. Then R = Y' + 1.596V', G = Y' - 0.813V' - 0.392U', and B = Y' +
     * 2.017U'. For example, Y = 16/255 with U = V = 128/255 gives black (0,0,0), and Y = 235/255
     * gives roughly 1.0 in all three channels. Alpha is forced to 1. The coordinates are
     * normalised, so chroma planes smaller than the luma plane are still read at the matching
     * spot.
     */
    public static final String SHADER_FRAGMENT_YUV2FILTER = "" +
            "precision lowp float;\n" +
            "uniform sampler2D tex_y;\n" +
            "uniform sampler2D tex_u;\n" +
            "uniform sampler2D tex_v;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "vec4 c = vec4((texture2D(tex_y, textureCoordinate).r - 16./255.) * 1.164);\n" +
            "vec4 U = vec4(texture2D(tex_u, textureCoordinate).r - 128./255.);\n" +
            "vec4 V = vec4(texture2D(tex_v, textureCoordinate).r - 128./255.);\n" +
            "c += V * vec4(1.596, -0.813, 0, 0);\n" +
            "c += U * vec4(0, -0.392, 2.017, 0);\n" +
            "c.a = 1.0;\n" +
            "gl_FragColor = c;\n" +
            "}\n";

    /**
     * Produces a detail (high-pass) image: the output is original - bilateralBlur(original) + 0.5.
     * Flat areas therefore come out mid-grey, and edges push above or below 0.5. Inside the blur
     * the centre weighs 0.5, the four 4-step taps weigh 0.15 each and the four 2-step taps weigh
     * 0.25 each. Each tap weight is scaled by 1 - min(rgbDistance * blurFactor, 1), so taps whose
     * colour differs strongly drop to weight 0. For example, blurFactor 4 and a distance of 0.1
     * turn a 0.25 tap into 0.15. The total weight stays between 0.5 and 2.1, so the division can
     * never be by zero.
     */
    public static final String SHADER_FRAGMENT_BILATERAL = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            " precision lowp  float;\n" +
            " uniform float blurFactor;\n" +
            " varying vec2 blurCoordinates0;\n" +
            " varying vec2 blurCoordinates1;\n" +
            " varying vec2 blurCoordinates2;\n" +
            " varying vec2 blurCoordinates3;\n" +
            " varying vec2 blurCoordinates4;\n" +
            " varying vec2 blurCoordinates5;\n" +
            " varying vec2 blurCoordinates6;\n" +
            " varying vec2 blurCoordinates7;\n" +
            "\n" +
            " vec3 BilateralBlur(vec3 centralColor)\n" +
            " {\n" +
            "     float gaussianWeightTotal;\n" +
            "     vec3 sum;\n" +
            "     vec3 sampleColor;\n" +
            "     float distanceFromCentralColor;\n" +
            "     float gaussianWeight;\n" +
            "     float distanceNormalizationFactor = blurFactor;\n" +
            "     gaussianWeightTotal = 0.5;\n" +
            "     sum = centralColor * 0.5;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates0).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor," +
            "                                     1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates1).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor," +
            "                                     1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates2).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor," +
            "                                    1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates3).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor," +
            "                                     1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates4).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor," +
            "                                    1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates5).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor," +
            "                                    1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates6).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor," +
            "                                     1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates7).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor," +
            "                                     1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     return sum / gaussianWeightTotal;\n" +
            " }\n" +
            " void main()\n" +
            " {\n" +
            "    vec3 rgbcolor = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
            "    vec3 sampleColor = BilateralBlur(rgbcolor);\n" +
            "    sampleColor = rgbcolor - sampleColor  + vec3(0.5);\n" +
            "    gl_FragColor = vec4(sampleColor,1.0);\n" +
            "\n" +
            " }";

    /**
     * Overlays one sticker texture (inputImageTexture2) for up to five faces on top of the frame
     * in inputImageTexture. Slot i runs only when faceCnt > i, so a faceCnt above 5 acts as 5, and
     * below 1 the frame is returned unchanged. Each slot mirrors x to (1 - x, y), transforms it by
     * rotateMatrixN, and tests the result against a box centred on alignPointN with sides sizeN.
     * The test is exclusive at the low edge and inclusive at the high edge, and alignPointN and
     * sizeN must be given in the space the matrix maps into. Inside the box, the point is rescaled
     * to sticker coordinates in (0,1], v is inverted when flipSticker is 1, and the sampled
     * sticker is composited by blendNormal. That result is then mixed with the current colour by
     * alpha. Later slots composite over earlier ones. Example: identity matrix, alignPoint0
     * (0.5,0.4), size0 (0.2,0.1), fragment (0.45,0.42). The mirrored point is (0.55,0.42), which
     * is inside, and it samples (0.75,0.7), or (0.75,0.3) when flipped.
     */
    public static final String SHADER_FRAGMENT_FACE_EFFECT = "" +
            "    precision lowp float;\n" +
            "    varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "    uniform lowp sampler2D inputImageTexture;\n" +
            "    uniform lowp sampler2D inputImageTexture2;\n" +
            "\n" +
            "    uniform int faceCnt;\n" +
            "    uniform int flipSticker;\n" +
            "    uniform int mirrorSticker;\n" +
            "    uniform lowp vec2 alignPoint0;\n" +
            "    uniform lowp vec2 alignPoint1;\n" +
            "    uniform lowp vec2 alignPoint2;\n" +
            "    uniform lowp vec2 alignPoint3;\n" +
            "    uniform lowp vec2 alignPoint4;\n" +
            "    uniform lowp vec2 size0;\n" +
            "    uniform lowp vec2 size1;\n" +
            "    uniform lowp vec2 size2;\n" +
            "    uniform lowp vec2 size3;\n" +
            "    uniform lowp vec2 size4;\n" +
            "    uniform lowp mat4 rotateMatrix0;\n" +
            "    uniform lowp mat4 rotateMatrix1;\n" +
            "    uniform lowp mat4 rotateMatrix2;\n" +
            "    uniform lowp mat4 rotateMatrix3;\n" +
            "    uniform lowp mat4 rotateMatrix4;\n" +
            "    uniform lowp float alpha;\n" +
            "\n" +
            "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
            "        vec4 outputColor;\n" +
            "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
            "        return outputColor;\n" +
            "    }\n" +
            "\n" +
            "    void main() {\n" +
            "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "        if (faceCnt < 1) {\n" +
            "            return;\n" +
            "        }\n" +
            "        if (faceCnt > 0) {\n" +
            "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n" +
            "            originCoord = rotateMatrix0 * originCoord;\n" +
            "            if (originCoord.x <= (alignPoint0.x + size0.x * 0.5)" +
            "                    && originCoord.x > (alignPoint0.x - size0.x * 0.5)" +
            "                    &&originCoord.y <= (alignPoint0.y + size0.y * 0.5)" +
            "                    && originCoord.y > (alignPoint0.y - size0.y * 0.5)) {\n" +
            "                float x_coord = (originCoord.x - alignPoint0.x + size0.x * 0.5) / size0.x;\n" +
            "                float y_coord;\n" +
            "                if (originCoord.y > alignPoint0.y) {\n" +
            "                    y_coord = (originCoord.y - alignPoint0.y + size0.y * 0.5) / size0.y;\n" +
            "                } else {\n" +
            "                    y_coord = (originCoord.y - alignPoint0.y + size0.y * 0.5) / size0.y;\n" +
            "                }\n" +
            "                vec2 coordUse;\n" +
            "                if (flipSticker == 1) {\n" +
            "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n" +
            "                } else {\n" +
            "                    coordUse = vec2(x_coord, y_coord);\n" +
            "                }\n" +
            "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
            "            }\n" +
            "        }\n" +
            "        if (faceCnt > 1) {\n" +
            "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n" +
            "            originCoord = rotateMatrix1 * originCoord;\n" +
            "            if (originCoord.x <= (alignPoint1.x + size1.x * 0.5)" +
            "                && originCoord.x > (alignPoint1.x - size1.x * 0.5)" +
            "               && originCoord.y <= (alignPoint1.y + size1.y * 0.5)" +
            "                && originCoord.y > (alignPoint1.y - size1.y * 0.5)) {\n" +
            "                float x_coord = (originCoord.x - alignPoint1.x + size1.x * 0.5) / size1.x;\n" +
            "                float y_coord;\n" +
            "                if (originCoord.y > alignPoint1.y) {\n" +
            "                    y_coord = (originCoord.y - alignPoint1.y + size1.y * 0.5) / size1.y;\n" +
            "                } else {\n" +
            "                    y_coord = (originCoord.y - alignPoint1.y + size1.y * 0.5) / size1.y;\n" +
            "                }\n" +
            "                vec2 coordUse;" +
            "            if (flipSticker == 1) {\n" +
            "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n" +
            "                } else {\n" +
            "                    coordUse = vec2(x_coord, y_coord);\n" +
            "                }\n" +
            "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
            "            }\n" +
            "        }\n" +
            "        if (faceCnt > 2) {\n" +
            "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n" +
            "            originCoord = rotateMatrix2 * originCoord;\n" +
            "            if (originCoord.x <= (alignPoint2.x + size2.x * 0.5)" +
            "                    && originCoord.x > (alignPoint2.x - size2.x * 0.5)" +
            "                    &&originCoord.y <= (alignPoint2.y + size2.y * 0.5)" +
            "                    && originCoord.y > (alignPoint2.y - size2.y * 0.5)) {\n" +
            "                float x_coord = (originCoord.x - alignPoint2.x + size2.x * 0.5) / size2.x;\n" +
            "                float y_coord;\n" +
            "                if (originCoord.y > alignPoint2.y) {\n" +
            "                    y_coord = (originCoord.y - alignPoint2.y + size2.y * 0.5) / size2.y;\n" +
            "                } else {\n" +
            "                    y_coord = (originCoord.y - alignPoint2.y + size2.y * 0.5) / size2.y;\n" +
            "                }\n" +
            "                vec2 coordUse;" +
            "            if (flipSticker == 1) {\n" +
            "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n" +
            "                } else {\n" +
            "                    coordUse = vec2(x_coord, y_coord);\n" +
            "                }\n" +
            "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
            "            }\n" +
            "        }\n" +
            "        if (faceCnt > 3) {\n" +
            "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n" +
            "            originCoord = rotateMatrix3 * originCoord;\n" +
            "            if (originCoord.x <= (alignPoint3.x + size3.x * 0.5)" +
            "                    && originCoord.x > (alignPoint3.x - size3.x * 0.5)" +
            "                    && originCoord.y <= (alignPoint3.y + size3.y * 0.5)" +
            "                    && originCoord.y > (alignPoint3.y - size3.y * 0.5)) {\n" +
            "                float x_coord = (originCoord.x - alignPoint3.x + size3.x * 0.5) / size3.x;\n" +
            "                float y_coord;\n" +
            "                if (originCoord.y > alignPoint3.y) {\n" +
            "                    y_coord = (originCoord.y - alignPoint3.y + size3.y * 0.5) / size3.y;\n" +
            "                } else {\n" +
            "                    y_coord = (originCoord.y - alignPoint3.y + size3.y * 0.5) / size3.y;\n" +
            "                }\n" +
            "                vec2 coordUse;" +
            "            if (flipSticker == 1) {\n" +
            "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n" +
            "                } else {\n" +
            "                    coordUse = vec2(x_coord, y_coord);\n" +
            "                }\n" +
            "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
            "            }\n" +
            "        }\n" +
            "        if (faceCnt > 4) {\n" +
            "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n" +
            "            originCoord = rotateMatrix4 * originCoord;\n" +
            "            if (originCoord.x <= (alignPoint4.x + size4.x * 0.5)" +
            "                    && originCoord.x > (alignPoint4.x - size4.x * 0.5)" +
            "                    && originCoord.y <= (alignPoint4.y + size4.y * 0.5)" +
            "                    && originCoord.y > (alignPoint4.y - size4.y * 0.5)) {\n" +
            "                float x_coord = (originCoord.x - alignPoint4.x + size4.x * 0.5) / size4.x;\n" +
            "                float y_coord;\n" +
            "                if (originCoord.y > alignPoint4.y) {\n" +
            "                    y_coord = (originCoord.y - alignPoint4.y + size4.y * 0.5) / size4.y;\n" +
            "                } else {\n" +
            "                    y_coord = (originCoord.y - alignPoint4.y + size4.y * 0.5) / size4.y;\n" +
            "                }\n" +
            "                vec2 coordUse;" +
            "            if (flipSticker == 1) {\n" +
            "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n" +
            "                } else {\n" +
            "                    coordUse = vec2(x_coord, y_coord);\n" +
            "                }\n" +
            "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
            "            }\n" +
            "        }\n" +
            "\n" +
            "/*\n" +
            "    vec2 v1 = vec2(0,0);\n" +
            "    vec2 v2 = vec2(0.5,0);\n" +
            "    vec2 v3 = vec2(1,0);\n" +
            "    vec2 v4 = vec2(0.5,0.5);\n" +
            "    vec2 v5 = vec2(0,1);\n" +
            "    vec2 v6 = vec2(0.5,1);\n" +
            "    vec2 v7 = vec2(1,1);\n" +
            "    vec2 v8 = vec2(0.25,0.25);\n" +
            "    vec2 v9 = vec2(0.75,0.75);\n" +
            "    vec2 v10 = vec2(0.25,0.75);\n" +
            "    vec2 v11 = vec2(0.75,0.25);\n" +
            "    if (distance(textureCoordinate, v1) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(1, 0, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v2) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(1, 0, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v3) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(1, 0, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v4) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(0, 1, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v5) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(0, 1, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v6) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(0, 1, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v7) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(0, 1, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v8) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(0, 1, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v9) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(0, 1, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v10) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(0, 1, 0, 0);\n" +
            "    }\n" +
            "    if (distance(textureCoordinate, v11) < 0.01)\n" +
            "    {\n" +
            "      gl_FragColor = vec4(0, 1, 0, 0);\n" +
            "    }\n" +
            "    */\n" +
            "    }";

    /**
     * Places one sticker over a fixed box centred at (0.5,0.5), without mirroring x, using the
     * same blendNormal and alpha mix as the face shader. The box width is 0.575 * aspectRatio and
     * its height is yFactor. Example: aspectRatio 1.0 and yFactor 0.5 give x in (0.2125, 0.7875]
     * and y in (0.25, 0.75]. The fragment (0.5, 0.3) then samples the sticker at (0.5, 0.1), or
     * (0.5, 0.9) when flipSticker is 1. A large enough aspectRatio makes the box wider than the
     * frame, so the whole width is covered. In blendNormal, rgb = sticker.rgb + frame.rgb *
     * frame.a * (1 - sticker.a).
     */
    public static final String SHADER_FRAGMENT_BAKCGROUND_EFFECT = "" +
            "precision lowp float;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "uniform lowp sampler2D inputImageTexture2;\n" +
            "uniform int flipSticker;\n" +
            "uniform float aspectRatio; // ratio=height/width\n" +
            "uniform float alpha;\n" +
            "uniform float yFactor;\n" +
            "\n" +
            "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
            "        vec4 outputColor;\n" +
            "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
            "        return outputColor;\n" +
            "    }\n" +
            "\n" +
            "    void main(){\n" +
            "        gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
            "        vec2 resize = vec2(0.575*aspectRatio,yFactor);\n" +
            "        vec2 target = vec2(0.5, 0.5);\n" +
            "\n" +
            "        if(textureCoordinate.x<=(target.x+resize.x*0.5) " +
            "               && textureCoordinate.x>(target.x-resize.x*0.5) " +
            "               && textureCoordinate.y<=(target.y+resize.y*0.5) " +
            "               && textureCoordinate.y>(target.y-resize.y*0.5) )\n" +
            "        {\n" +
            "            float x_coord = (textureCoordinate.x-target.x+resize.x*0.5)/resize.x;\n" +
            "            float y_coord = (textureCoordinate.y-target.y+resize.y*0.5)/resize.y;\n" +
            "            vec2 coordUse;" +
            "  if (flipSticker == 1) {\n" +
            "            coordUse = vec2( x_coord, 1.0 - y_coord );\n" +
            "        } else {\n" +
            "            coordUse = vec2( x_coord, y_coord );\n" +
            "        }\n" +
            "            vec4 pickSample = texture2D(inputImageTexture2, coordUse);\n" +
            "            gl_FragColor = mix(gl_FragColor, blendNormal(pickSample, gl_FragColor), alpha);\n" +
            "        }\n" +
            "    }\n";

    /**
     * Passes positions through unchanged and multiplies each texture coordinate by a 4x4 matrix
     * supplied per draw. When the attribute is fed two components, GL fills z with 0 and w with 1.
     * The matrix's translation column therefore takes effect, so crop, flip and rotation can all
     * be expressed in textureTransform.
     */
    public static final String SHADER_VERTEX_CAMERA = "" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            "\n" +
            "uniform lowp mat4 textureTransform;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "\tgl_Position = position;\n" +
            "\ttextureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n" +
            "}";

    /**
     * Computes the same eight diagonal blur taps as SHADER_VERTEX_FILTER, character for character.
     * The spacing is scaled by gauss, and the taps lie 4 and 2 steps out along both diagonals. The
     * varying names match what SHADER_FRAGMENT_BILATERAL reads, so the two link together.
     */
    public static final String SHADER_VERTEX_BEAUTY = "" +
            "precision lowp float;\n" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform float gauss;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "varying lowp vec2 blurCoordinates0;\n" +
            "varying lowp vec2 blurCoordinates1;\n" +
            "varying lowp vec2 blurCoordinates2;\n" +
            "varying lowp vec2 blurCoordinates3;\n" +
            "varying lowp vec2 blurCoordinates4;\n" +
            "varying lowp vec2 blurCoordinates5;\n" +
            "varying lowp vec2 blurCoordinates6;\n" +
            "varying lowp vec2 blurCoordinates7;\n" +
            "void main()\n" +
            "{\n" +
            "\ttextureCoordinate =  inputTextureCoordinate.xy;\n" +
            "\tgl_Position = position;\n" +
            "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*gauss;\n" +
            "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,-4.);\n" +
            "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(4.,-4.);\n" +
            "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-4.,4.);\n" +
            "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(4.,4.);\n" +
            "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(-2.,-2.);\n" +
            "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,-2.);\n" +
            "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(2.,2.);\n" +
            "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-2.,2.);\n" +
            "}";

    /**
     * Uses the same tap layout as SHADER_VERTEX_FILTER, but the spacing multiplier uniform is
     * named radiusFactor instead of gauss. Callers must therefore look up and set radiusFactor for
     * this program, or the offsets stay at the uniform default of 0 and every tap collapses onto
     * the centre texel.
     */
    public static final String SHADER_VERTEX_BILATERAL = "" +
            "precision lowp float;\n" +
            "attribute lowp vec4 position;\n" +
            "attribute lowp vec4 inputTextureCoordinate;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform float radiusFactor;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "varying lowp vec2 blurCoordinates0;\n" +
            "varying lowp vec2 blurCoordinates1;\n" +
            "varying lowp vec2 blurCoordinates2;\n" +
            "varying lowp vec2 blurCoordinates3;\n" +
            "varying lowp vec2 blurCoordinates4;\n" +
            "varying lowp vec2 blurCoordinates5;\n" +
            "varying lowp vec2 blurCoordinates6;\n" +
            "varying lowp vec2 blurCoordinates7;\n" +
            "void main()\n" +
            "{\n" +
            "\ttextureCoordinate = (inputTextureCoordinate).xy;\n" +
            "\tgl_Position = position;\n" +
            "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*radiusFactor;\n" +
            "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,-4.);\n" +
            "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(4.,-4.);\n" +
            "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-4.,4.);\n" +
            "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(4.,4.);\n" +
            "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(-2.,-2.);\n" +
            "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,-2.);\n" +
            "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(2.,2.);\n" +
            "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-2.,2.);\n" +
            "}";

    /**
     * Spreads sixteen taps along a cross rather than the diagonals, and excludes the centre. Taps
     * 0 to 7 run horizontally from -4 to +4 steps, skipping 0. Taps 8 to 15 run vertically in the
     * same way. For example, a step of (0.002, 0.001) gives blurCoordinates0 = textureCoordinate +
     * (-0.008, 0) and blurCoordinates15 = textureCoordinate + (0, 0.004). There is no precision
     * statement, so floats take the vertex-shader default of highp. A matching fragment shader
     * must declare all sixteen blurCoordinates varyings with the same names.
     */
    public static final String SHADER_VERTEX_BILATERAL1 = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform float radiusFactor;\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 blurCoordinates0;\n" +
            "varying vec2 blurCoordinates1;\n" +
            "varying vec2 blurCoordinates2;\n" +
            "varying vec2 blurCoordinates3;\n" +
            "varying vec2 blurCoordinates4;\n" +
            "varying vec2 blurCoordinates5;\n" +
            "varying vec2 blurCoordinates6;\n" +
            "varying vec2 blurCoordinates7;\n" +
            "varying vec2 blurCoordinates8;\n" +
            "varying vec2 blurCoordinates9;\n" +
            "varying vec2 blurCoordinates10;\n" +
            "varying vec2 blurCoordinates11;\n" +
            "varying vec2 blurCoordinates12;\n" +
            "varying vec2 blurCoordinates13;\n" +
            "varying vec2 blurCoordinates14;\n" +
            "varying vec2 blurCoordinates15;\n" +
            "void main()\n" +
            "{\n" +
            "\ttextureCoordinate = (inputTextureCoordinate).xy;\n" +
            "\tgl_Position = position;\n" +
            "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*radiusFactor;\n" +
            "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,0.);\n" +
            "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(-3.,0.);\n" +
            "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-2.,0.);\n" +
            "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(-1.,0.);\n" +
            "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(1.,0.);\n" +
            "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,0.);\n" +
            "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(3.,0.);\n" +
            "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(4.,0.);\n" +
            "   blurCoordinates8 = textureCoordinate.xy + singleStepOffset * vec2(0.,-4.);\n" +
            "\tblurCoordinates9 = textureCoordinate.xy + singleStepOffset * vec2(0.,-3.);\n" +
            "   blurCoordinates10 = textureCoordinate.xy + singleStepOffset * vec2(0.,-2);\n" +
            "\tblurCoordinates11 = textureCoordinate.xy + singleStepOffset * vec2(0.,-1.);\n" +
            "   blurCoordinates12 = textureCoordinate.xy + singleStepOffset * vec2(0.,1.);\n" +
            "\tblurCoordinates13 = textureCoordinate.xy + singleStepOffset * vec2(0.,2.);\n" +
            "   blurCoordinates14 = textureCoordinate.xy + singleStepOffset * vec2(0.,3);\n" +
            "\tblurCoordinates15 = textureCoordinate.xy + singleStepOffset * vec2(0.,4.);\n" +
            "}";

    /******************3D STICKER RELATED SHADER****************************************************************/
    public static final String kGPUImage3dStickerForVertexShaderString = "" +
            "    // kGPUImage3dStickerForVertexShaderString\n" +
            "    uniform mat4 uMVPMatrix;\n" +
            "    attribute vec4 position;\n" +
            "    attribute vec2 inputTextureCoordinate;\n" +
            "    varying highp vec2 textureCoordinate;\n" +
            "    void main(void)\n" +
            "    {\n" +
            "        gl_Position = uMVPMatrix * position;\n" +
            "        textureCoordinate = inputTextureCoordinate;\n" +
            "    }\n";

    /**
     * Outputs the inputImageTexture2 texel at textureCoordinate as is, including its own alpha, at
     * highp precision. Everything after that line is a GLSL comment and is never compiled. The
     * frame texture is not sampled and no blending happens inside the shader. The highp
     * textureCoordinate varying matches the one written by the 3D sticker vertex shader, whose
     * position goes through uMVPMatrix.
     */
    public static final String kGPUImage3dStickerForFragmentShaderString = "" +
            "    // kGPUImage3dStickerForFragmentShaderString\n" +
            "    precision highp float;\n" +
            "    varying highp vec2 textureCoordinate;\n" +
            "    uniform sampler2D inputImageTexture;\n" +
            "    uniform sampler2D inputImageTexture2;\n" +
            "    uniform int faceCnt;\n" +
            "    uniform int flipSticker;\n" +
            "    uniform int mirrorSticker;\n" +
            "    uniform float alpha;\n" +
            "    uniform vec2 alignPoint0;\n" +
            "    uniform vec2 size0;\n" +
            "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
            "        vec4 outputColor;\n" +
            "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
            "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
            "        return outputColor;\n" +
            "    }\n" +
            "    void main()\n" +
            "    {\n" +
            "        gl_FragColor = texture2D(inputImageTexture2,textureCoordinate);\n" +
            "        //gl_FragColor.a = 0.0;\n" +
            "//      if (faceCnt <1) {\n" +
            "//          return;\n" +
            "//      }\n" +
            "//      float texCoordX = textureCoordinate.x;\n" +
            "//      if (mirrorSticker == 1) {\n" +
            "//          texCoordX = 1.0 - texCoordX;\n" +
            "//      }\n" +
            "//      if (faceCnt > 0) {\n" +
            "//          vec2 coordUse;\n" +
            "//          coordUse.x = texCoordX;\n" +
            "//          coordUse.y = textureCoordinate.y;\n" +
            "//          if (flipSticker == 1) {\n" +
            "//              coordUse.y = 1.0 - coordUse.y;\n" +
            "//          }\n" +
            "//          vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "//          gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
            "//      }\n" +
            "//        vec4 c1 = texture2D(inputImageTexture2, textureCoordinate);\n" +
            "//        gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),1.0);\n" +
            "    }\n";


    /******************FLAT POINT RELATED SHADER****************************************************************/

    public static final String kFlatVertexShaderString = "" +
            "    // kFlatVertexShaderString\n" +
            "    attribute vec4 position;\n" +
            "    attribute vec2 inputTextureCoordinate;\n" +
            "    varying highp vec2 textureCoordinate;\n" +
            "    void main(void)\n" +
            "    {\n" +
            "        gl_Position = position;\n" +
            "        textureCoordinate = inputTextureCoordinate;\n" +
            "    }\n";

    /**
     * Copies the frame texel and paints a small marker around alignPoint0. Any fragment whose
     * normalised coordinate lies within 0.01 of that point becomes (1, 0, 0, 0): red with alpha 0.
     * Example: alignPoint0 (0.5, 0.5) and a fragment at (0.505, 0.505) give a distance of about
     * 0.0071, so the fragment is painted. The radius is measured in texture units, so on a
     * non-square target the dot is an ellipse in pixels. The commented-out lines are GLSL comments
     * and do not run.
     */
    public static final String kFlatFragmentShaderString = "" +
            "    // kFlatFragmentShaderString\n" +
            "    precision highp float;\n" +
            "    varying highp vec2 textureCoordinate;\n" +
            "    uniform sampler2D inputImageTexture;\n" +
            "    uniform sampler2D inputImageTexture2;\n" +
            "    uniform int faceCnt;\n" +
            "    uniform int flipSticker;\n" +
            "    uniform int mirrorSticker;\n" +
            "    uniform float alpha;\n" +
            "    uniform vec2 alignPoint0;\n" +
            "    uniform vec2 size0;\n" +
            "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
            "       vec4 outputColor;\n" +
            "       outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
            "       outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
            "       outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
            "       outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
            "       return outputColor;\n" +
            "    }\n" +
            "    void main()\n" +
            "    {\n" +
            "        gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
            "        if (distance(textureCoordinate, alignPoint0) < 0.01)\n" +
            "        {\n" +
            "            gl_FragColor = vec4(1, 0, 0, 0);\n" +
            "        }\n" +
            "        //if (faceCnt <1) {\n" +
            "        //    return;\n" +
            "        //}\n" +
            "        //float texCoordX = textureCoordinate.x;\n" +
            "        //if (mirrorSticker == 1) {\n" +
            "        //    texCoordX = 1.0 - texCoordX;\n" +
            "        //}\n" +
            "        //if (faceCnt > 0) {\n" +
            "        //    vec2 coordUse;\n" +
            "        //    coordUse.x = texCoordX;\n" +
            "        //    coordUse.y = textureCoordinate.y;\n" +
            "        //    if (flipSticker == 1) {\n" +
            "        //        coordUse.y = 1.0 - coordUse.y;\n" +
            "        //    }\n" +
            "        //    vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "        //    gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
            "        //}\n" +
            "    }\n";

}
