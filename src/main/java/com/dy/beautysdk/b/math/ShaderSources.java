/*
 * Constant data for OpenGL ES drawing: quad positions, texture-coordinate sets for each rotation
 * or flip, and GLSL ES shader sources held as Java strings. Every array lists four (x, y) pairs,
 * so a stride of two floats (8 bytes). The pairs run top-left, bottom-left, top-right,
 * bottom-right in the default set, an order that forms two triangles when drawn as a triangle
 * strip. Vertex and fragment sources are joined by name: a vertex shader's varyings
 * (textureCoordinate, blurCoordinatesN) must match what the paired fragment shader reads, and the
 * caller must bind the attribute and uniform names exactly as spelled here.
 */
package com.dy.beautysdk.b.math;

/**
 * Has only public static final members, so everything is read statically. The array contents can
 * still be written by any caller, and a write would change them for every later user, so treat
 * them as read-only.
 */
public class ShaderSources {

    /**
     * Clip-space corners of a full-screen quad, with no depth component. Slot i pairs with slot i
     * of whichever texture-coordinate array is drawn alongside: (-1,1) top-left, (-1,-1)
     * bottom-left, (1,1) top-right, (1,-1) bottom-right.
     */
    public static final float[] VERTICES_DEFAULT = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f
    };

    /**
     * Same corners as VERTICES_DEFAULT with every x negated, so slot 0 is now (1,1), the top-right
     * corner. Drawn with TEXTURE_COORDS_DEFAULT, the texture column u=0 lands on the right edge,
     * which mirrors the picture left to right.
     */
    public static final float[] VERTICES_FLIPPED = {
            1.0f, 1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            -1.0f, -1.0f
    };

    /**
     * Each slot is ((x+1)/2, (y+1)/2) of the matching VERTICES_DEFAULT slot. For example, the
     * vertex (-1,1) gets (0,1) and (1,-1) gets (1,0), so the whole texture fills the quad with no
     * turn.
     */
    public static final float[] TEXTURE_COORDS_DEFAULT = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
    };

    /**
     * Each default slot (u,v) becomes (v, 1-u), a quarter turn. Worked for two slots: the top-left
     * (0,1) becomes (1,1), and the bottom-left (0,0) becomes (0,1). TEXTURE_COORDS_ROTATED_270
     * undoes this mapping.
     */
    public static final float[] TEXTURE_COORDS_ROTATED_90 = {
            1.0f, 1.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f
    };

    /**
     * Equal to TEXTURE_COORDS_DEFAULT with both u and v replaced by 1 minus themselves, so the
     * top-left slot reads (1,0). TEXTURE_COORDS_ROTATED_180 holds the same values.
     */
    public static final float[] TEXTURE_COORDS_FLIPPED_Y = {
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            0.0f, 1.0f
    };

    /**
     * Equal to TEXTURE_COORDS_DEFAULT with (u,v) replaced by (1-u, 1-v), a half turn. For example,
     * the top-left slot (0,1) becomes (1,0).
     */
    public static final float[] TEXTURE_COORDS_ROTATED_180 = {
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            0.0f, 1.0f
    };

    /**
     * Each default slot (u,v) becomes (u, 1-v): u is kept and v is mirrored. For example, the
     * top-left (0,1) becomes (0,0) and the top-right (1,1) becomes (1,0).
     */
    public static final float[] TEXTURE_COORDS_FLIPPED_X = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };

    /**
     * Each default slot (u,v) becomes (1-v, u), a quarter turn the other way from
     * TEXTURE_COORDS_ROTATED_90. Composing the two maps gives (u,v) back. Worked: the top-left
     * (0,1) becomes (0,0), and the bottom-left (0,0) becomes (1,0).
     */
    public static final float[] TEXTURE_COORDS_ROTATED_270 = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };


    /**
     * Writes position to gl_Position unchanged and forwards the xy of the texture coordinate. Both
     * attributes are declared vec4 while the arrays above hold two floats per vertex. GL fills the
     * missing components with z=0 and w=1, so a 2-component attribute pointer is enough here.
     */
    public static final String VERTEX_PASSTHROUGH = "" +
            "precision highp float;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    /**
     * Converts three single-channel planes to RGB, reading the .r of separate Y, U and V textures
     * at the same coordinate. Luma is expanded as (Y-16/255)*1.164 and chroma is centred by
     * subtracting 128/255. This gives R = c+1.596V, G = c-0.813V-0.392U and B = c+2.017U. Worked:
     * Y=16/255 with U=V=128/255 gives (0,0,0), and Y=235/255 gives c = 219/255*1.164, about 1.0,
     * which is white. The vec4(...) splat also fills alpha with scaled luma, so c.a is reset to
     * 1.0 before the write.
     */
    public static final String FRAGMENT_YUV_TO_RGB = "precision lowp float;\n" +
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
     * Multiplies the texture coordinate by the 4x4 textureTransform before forwarding its xy. The
     * attribute gets w=1 from GL when only two floats are supplied, so the matrix's fourth column
     * acts as a translation. An identity matrix makes this behave like VERTEX_PASSTHROUGH.
     * Matrices set through glUniformMatrix4fv are read column-major.
     */
    public static final String VERTEX_TRANSFORM = "" +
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
     * Precomputes eight neighbour coordinates so the fragment shader can sample them without
     * computing offsets. One step is (imageWidthFactor, imageHeightFactor)*gauss. Varyings 0-3 sit
     * on the diagonals 4 steps out and 4-7 sit 2 steps out. FRAGMENT_BILATERAL_BLUR weights 0-3 by
     * 0.15 and 4-7 by 0.25, so this grouping must be kept when the order is edited. Worked: with
     * imageWidthFactor=1/720 and gauss=1, blurCoordinates0 is 4/720 left of the centre in u. If
     * gauss is never set it stays 0 and all eight samples fall on the centre.
     */
    public static final String VERTEX_BLUR_GAUSS_8 = "precision lowp float;\n" +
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

    // 16 sample points: 8 along x, 8 along y
    public static final String VERTEX_BLUR_RADIUS_16 = "attribute vec4 position;\n" +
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


    //双边滤波
    public static final String FRAGMENT_BILATERAL_BLUR = "#extension GL_OES_EGL_image_external : require\n" +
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
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates1).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates2).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates3).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.15 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates4).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates5).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates6).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
            "     gaussianWeight = 0.25 * (1.0 - distanceFromCentralColor);\n" +
            "     gaussianWeightTotal += gaussianWeight;\n" +
            "     sum += sampleColor * gaussianWeight;\n" +
            "     sampleColor =  texture2D(inputImageTexture, blurCoordinates7).rgb;\n" +
            "     distanceFromCentralColor = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);\n" +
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
            "\n }";

    /**
     * Produces the same eight offsets and varying names as VERTEX_BLUR_GAUSS_8, so it pairs with
     * the same fragment shaders. The step is scaled by a uniform named radiusFactor instead of
     * gauss, so a caller switching between the two must set the other uniform name. An unset
     * uniform keeps GL's default of 0, which collapses every sample onto textureCoordinate.
     */
    public static final String VERTEX_BLUR_RADIUS_8 = "precision lowp float;\n" +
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
     * The source text matches VERTEX_BLUR_GAUSS_8 character for character: same uniform gauss,
     * same offsets, same varyings. The two are separate strings, so an edit to one does not carry
     * over to the other.
     */
    public static final String VERTEX_BLUR_GAUSS_8_LOWP = "precision lowp float;\n" +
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
     * Copies the 2D texture sample to the output unchanged, alpha included.
     */
    public static final String FRAGMENT_PASSTHROUGH = "#extension GL_OES_EGL_image_external : require\n" +
            "precision lowp float;\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}\n";

    /**
     * Splits the output at x = 0.5 and squeezes each half's sampling range by 0.97 while both
     * halves still meet at 0.5; v is unchanged. Worked for the left half (0.015 + x*0.97): x=0
     * reads u=0.015 and x=0.5 reads 0.5. For the right half (0.5 + (x-0.5)*0.97): x=0.5 reads 0.5
     * and x=1 reads 0.985. A strip of 0.015 at each outer edge of the texture is never shown.
     */
    public static final String FRAGMENT_SPLIT_HALF_SCALE = "#extension GL_OES_EGL_image_external : require\n" +
            "precision lowp float;\n" +
            "uniform lowp sampler2D inputImageTexture;\n" +
            "varying lowp vec2 textureCoordinate;\n" +
            "void main() {\n" +
            " vec4 currentColor;\n" +
            " if(textureCoordinate.x< 0.5)\n" +
            " {\n" +
            "    currentColor = texture2D(inputImageTexture, vec2(0.015+textureCoordinate.x*0.97,textureCoordinate.y));\n" +
            " }\n" +
            "else\n" +
            "{\n" +
            "    currentColor = texture2D(inputImageTexture, vec2(0.5+(textureCoordinate.x-0.5)*0.97,textureCoordinate.y));\n" +
            "}\n" +
            "gl_FragColor = currentColor;\n" +
            "}\n";


    /**
     * Same copy as FRAGMENT_PASSTHROUGH but reads a samplerExternalOES. That sampler type is only
     * legal with the GL_OES_EGL_image_external extension enabled on the first line. The bound
     * texture must use the GL_TEXTURE_EXTERNAL_OES target, not GL_TEXTURE_2D.
     */
    public static final String FRAGMENT_PASSTHROUGH_OES = "#extension GL_OES_EGL_image_external : require\n" +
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
     * Draws inputImageTexture2 into a box centred at (0.5, 0.5) of the frame, leaving pixels
     * outside the box as the frame. The box is 0.575*aspectRatio wide and yFactor tall in texture
     * units. The lower edges are exclusive and the upper edges inclusive. Inside, the position is
     * rescaled to 0..1 sticker coordinates, and flipSticker == 1 mirrors v. Worked with
     * aspectRatio 1: the box spans x in (0.2125, 0.7875], and x = 0.5 gives x_coord = 0.5.
     * blendNormal(sticker, frame) gives sticker.rgb + frame.rgb*frame.a*(1-sticker.a), the over
     * result for a sticker premultiplied by its alpha. mix by alpha then fades from the frame (0)
     * to that result (1).
     */
    public static final String FRAGMENT_STICKER_BLEND = "precision lowp float;\n" +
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
            "        if(textureCoordinate.x<=(target.x+resize.x*0.5) && textureCoordinate.x>(target.x-resize.x*0.5) &&\n" +
            "                textureCoordinate.y<=(target.y+resize.y*0.5) && textureCoordinate.y>(target.y-resize.y*0.5) )\n" +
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
     * Places inputImageTexture2 relative to face uniforms, acting only when faceCnt is exactly
     * 1.0. Because that is a float equality test, the caller must pass 1.0 itself. Only
     * alignPoint0, size0 and rotateMatrix0 are read. The coordinate is mirrored to (1-x, y),
     * multiplied by rotateMatrix0 (z=0, w=1), box-tested against alignPoint0 ± size0/2, and
     * rescaled to 0..1. flipSticker == 1.0 mirrors v, and blending follows FRAGMENT_STICKER_BLEND.
     * Worked with an identity matrix, alignPoint0 (0.5,0.5) and size0 (0.2,0.2): x = 0.45 becomes
     * 0.55, so x_coord = (0.55-0.5+0.1)/0.2 = 0.75.
     */
    public static final String FRAGMENT_FACE_STICKER = "" +
            "    precision highp float;\n" +
            "    varying vec2 textureCoordinate;\n" +
            "\n" +
            "    uniform sampler2D inputImageTexture;\n" +
            "    uniform sampler2D inputImageTexture2;\n" +
            "\n" +
            "    uniform float faceCnt;\n" +
            "    uniform float flipSticker;\n" +
            "    uniform vec2 alignPoint0;\n" +
            "    uniform vec2 alignPoint1;\n" +
            "    uniform vec2 alignPoint2;\n" +
            "    uniform vec2 alignPoint3;\n" +
            "    uniform vec2 alignPoint4;\n" +
            "    uniform vec2 size0;\n" +
            "    uniform vec2 size1;\n" +
            "    uniform vec2 size2;\n" +
            "    uniform vec2 size3;\n" +
            "    uniform vec2 size4;\n" +
            "    uniform mat4 rotateMatrix0;\n" +
            "    uniform mat4 rotateMatrix1;\n" +
            "    uniform mat4 rotateMatrix2;\n" +
            "    uniform mat4 rotateMatrix3;\n" +
            "    uniform mat4 rotateMatrix4;\n" +
            "    uniform float alpha;\n" +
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
            "        if (faceCnt == 1.0) {\n" +
            "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0.0, 1.0);\n" +
            "            originCoord = rotateMatrix0 * originCoord;\n" +
            "            if (originCoord.x <= (alignPoint0.x + size0.x * 0.5) && originCoord.x > (alignPoint0.x - size0.x * 0.5) &&\n" +
            "                    originCoord.y <= (alignPoint0.y + size0.y * 0.5) && originCoord.y > (alignPoint0.y - size0.y * 0.5)) {\n" +
            "                float x_coord = (originCoord.x - alignPoint0.x + size0.x * 0.5) / size0.x;\n" +
            "                float y_coord;\n" +
            "                if (originCoord.y > alignPoint0.y) {\n" +
            "                    y_coord = (originCoord.y - alignPoint0.y + size0.y * 0.5) / size0.y;\n" +
            "                } else {\n" +
            "                    y_coord = (originCoord.y - alignPoint0.y + size0.y * 0.5) / size0.y;\n" +
            "                }\n" +
            "                vec2 coordUse;\n" +
            "                if (flipSticker == 1.0) {\n" +
            "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n" +
            "                } else {\n" +
            "                    coordUse = vec2(x_coord, y_coord);\n" +
            "                }\n" +
            "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n" +
            "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n" +
            "            }\n" +
            "        }\n" +
            "    }";
    
    /**
     * Like VERTEX_PASSTHROUGH, but inputTextureCoordinate is a vec2 forwarded whole and the
     * varying is highp. The string begins with a GLSL line comment, which the compiler ignores.
     */
    public static final String VERTEX_FLAT = "" +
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
     * Outputs the base frame, except where the texture coordinate lies within 0.01 of alignPoint0.
     * Those pixels are written as (1,0,0,0): red with zero alpha. The distance is measured in
     * texture units, so on a non-square output the marked spot is stretched along the longer side.
     * The commented GLSL lines inside the string take no part in the shader.
     */
    public static final String FRAGMENT_FLAT_STICKER = "" +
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


    /**
     * Transforms position by uMVPMatrix and forwards the vec2 texture coordinate unchanged. With
     * an identity matrix the output matches VERTEX_FLAT. Three-component positions get w=1 from
     * GL, so the matrix's translation applies.
     */
    public static final String VERTEX_3D_STICKER = "" +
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
     * Outputs the inputImageTexture2 sample at the interpolated coordinate, alpha included; the
     * base frame texture is not read. Nothing is mixed with the frame inside this shader, so any
     * compositing comes from the GL blend state active when the geometry is drawn.
     */
    public static final String FRAGMENT_3D_STICKER = "" +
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


}
