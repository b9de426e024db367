/*
 * Holds the GLSL ES source text for vertex and fragment shaders, plus the quad position and
 * texture-coordinate arrays that a GL renderer compiles, links and feeds as attributes. The vertex
 * shaders pass positions and coordinates through, transform them by a matrix, or precompute a set
 * of neighbouring sample coordinates. The fragment shaders copy a camera or 2D texture, convert
 * three YUV planes to RGB, or lay a second texture over the frame inside a centred box or inside
 * up to five rotated boxes. A program must pair a vertex and a fragment string whose varyings
 * match by name and type, chiefly textureCoordinate. Uniforms that are never set read as zero, so
 * an unset alpha leaves the overlay shaders returning the plain frame. The float arrays are four
 * x,y pairs in triangle-strip order, and each texture array matches the position arrays index by
 * index.
 */
package live.voip.view.glsl;

/**
 * Only static constants: no GL calls are made here, so nothing is compiled until a caller with a
 * current GL context passes these strings to the shader compiler.
 */
public class ShaderResources {
    /**
     * Copies a regular 2D texture unchanged: each fragment samples inputImageTexture at the
     * interpolated textureCoordinate. It needs a vertex shader that writes a lowp vec2
     * textureCoordinate, such as SHADER_VERTEX_NO_FILTER.
     */
    public static final String SHADER_FRAGMENT_2D = "#extension GL_OES_EGL_image_external : require\n"
            + "precision lowp float;\n"
            + "uniform lowp sampler2D inputImageTexture;\n"
            + "varying lowp vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";
    /**
     * Draws the base frame and, inside a box centred at (0.5, 0.5), blends in inputImageTexture2
     * stretched to fill that box. The box is 0.575*aspectRatio wide and yFactor tall, half-open on
     * each axis (greater than the low edge, up to and including the high edge). Example:
     * aspectRatio 1.0 and yFactor 0.5 give x in (0.2125, 0.7875] and y in (0.25, 0.75]; the
     * fragment at (0.5, 0.5) maps to overlay coordinate (0.5, 0.5), and x = 0.7875 maps to 1.0.
     * Outside the box the frame passes through. flipSticker == 1 turns the overlay upside down by
     * using 1 - y_coord. blendNormal lays c1 over c2, weighting c2's colour by its own alpha and
     * by c1's remaining coverage. Example: c1 = (0.5,0,0,0.5) over opaque blue gives
     * (0.5,0,0.5,1). mix then weights that blend by alpha: 0 keeps the frame and 1 takes the full
     * blend.
     */
    public static final String SHADER_FRAGMENT_BAKCGROUND_EFFECT = "precision lowp float;\n"
            + "varying lowp vec2 textureCoordinate;\n"
            + "\n"
            + "uniform lowp sampler2D inputImageTexture;\n"
            + "uniform lowp sampler2D inputImageTexture2;\n"
            + "uniform int flipSticker;\n"
            + "uniform float aspectRatio; // ratio=height/width\n"
            + "uniform float alpha;\n"
            + "uniform float yFactor;\n"
            + "\n"
            + "    vec4 blendNormal(vec4 c1, vec4 c2) {\n"
            + "        vec4 outputColor;\n"
            + "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n"
            + "        return outputColor;\n"
            + "    }\n"
            + "\n"
            + "    void main(){\n"
            + "        gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n"
            + "        vec2 resize = vec2(0.575*aspectRatio,yFactor);\n"
            + "        vec2 target = vec2(0.5, 0.5);\n"
            + "\n"
            + "        if(textureCoordinate.x<=(target.x+resize.x*0.5) && textureCoordinate.x>(target.x-resize.x*0.5) &&\n"
            + "                textureCoordinate.y<=(target.y+resize.y*0.5) && textureCoordinate.y>(target.y-resize.y*0.5) )\n"
            + "        {\n"
            + "            float x_coord = (textureCoordinate.x-target.x+resize.x*0.5)/resize.x;\n"
            + "            float y_coord = (textureCoordinate.y-target.y+resize.y*0.5)/resize.y;\n"
            + "            vec2 coordUse;"
            + "  if (flipSticker == 1) {\n"
            + "            coordUse = vec2( x_coord, 1.0 - y_coord );\n"
            + "        } else {\n"
            + "            coordUse = vec2( x_coord, y_coord );\n"
            + "        }\n"
            + "            vec4 pickSample = texture2D(inputImageTexture2, coordUse);\n"
            + "            gl_FragColor = mix(gl_FragColor, blendNormal(pickSample, gl_FragColor), alpha);\n"
            + "        }\n"
            + "    }\n";
    /**
     * Copies a GL_TEXTURE_EXTERNAL_OES texture, the kind a SurfaceTexture fills from a camera or
     * decoder. The samplerExternalOES type exists only under the GL_OES_EGL_image_external
     * extension, so the #extension line must stay first or compilation fails. It pairs naturally
     * with SHADER_VERTEX_CAMERA, which applies the per-frame texture matrix before this stage
     * samples.
     */
    public static final String SHADER_FRAGMENT_EXTERNAL = "#extension GL_OES_EGL_image_external : require\n"
            + "precision lowp float;\n"
            + "varying lowp vec2 textureCoordinate;\n"
            + "\n"
            + "uniform lowp samplerExternalOES inputImageTexture;\n"
            + "\n"
            + "void main()\n"
            + "{\n"
            + "\tgl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
    /**
     * Draws the base frame and then, for each of the first faceCnt slots, up to five, blends
     * inputImageTexture2 into a box described by that slot's alignPoint, size and rotateMatrix
     * uniforms. faceCnt below 1 returns the plain frame. Slots are applied in order 0 to 4 onto
     * the running gl_FragColor, so a later slot draws over an earlier one where boxes overlap. A
     * faceCnt above 5 still draws only five. Each slot first mirrors x (1 - x), then multiplies by
     * its 4x4 matrix with z = 0 and w = 1, and tests the result against the half-open box.
     * Example: alignPoint0 (0.5, 0.4), size0 (0.2, 0.1) and an identity matrix put texture x 0.45
     * at mirrored x 0.55. With y 0.42 that gives x_coord (0.55-0.5+0.1)/0.2 = 0.75 and y_coord
     * (0.42-0.4+0.05)/0.1 = 0.7, or 0.3 when flipSticker is 1. The blend and alpha mix match the
     * background shader.
     */
    public static final String SHADER_FRAGMENT_FACE_EFFECT = "    precision lowp float;\n"
            + "    varying lowp vec2 textureCoordinate;\n"
            + "\n"
            + "    uniform lowp sampler2D inputImageTexture;\n"
            + "    uniform lowp sampler2D inputImageTexture2;\n"
            + "\n"
            + "    uniform int faceCnt;\n"
            + "    uniform int flipSticker;\n"
            + "    uniform int mirrorSticker;\n"
            + "    uniform lowp vec2 alignPoint0;\n"
            + "    uniform lowp vec2 alignPoint1;\n"
            + "    uniform lowp vec2 alignPoint2;\n"
            + "    uniform lowp vec2 alignPoint3;\n"
            + "    uniform lowp vec2 alignPoint4;\n"
            + "    uniform lowp vec2 size0;\n"
            + "    uniform lowp vec2 size1;\n"
            + "    uniform lowp vec2 size2;\n"
            + "    uniform lowp vec2 size3;\n"
            + "    uniform lowp vec2 size4;\n"
            + "    uniform lowp mat4 rotateMatrix0;\n"
            + "    uniform lowp mat4 rotateMatrix1;\n"
            + "    uniform lowp mat4 rotateMatrix2;\n"
            + "    uniform lowp mat4 rotateMatrix3;\n"
            + "    uniform lowp mat4 rotateMatrix4;\n"
            + "    uniform lowp float alpha;\n"
            + "\n"
            + "    vec4 blendNormal(vec4 c1, vec4 c2) {\n"
            + "        vec4 outputColor;\n"
            + "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n"
            + "        return outputColor;\n"
            + "    }\n"
            + "\n"
            + "    void main() {\n"
            + "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "        if (faceCnt < 1) {\n"
            + "            return;\n"
            + "        }\n"
            + "        if (faceCnt > 0) {\n"
            + "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n"
            + "            originCoord = rotateMatrix0 * originCoord;\n"
            + "            if (originCoord.x <= (alignPoint0.x + size0.x * 0.5) && originCoord.x > (alignPoint0.x - size0.x * 0.5) &&\n"
            + "                    originCoord.y <= (alignPoint0.y + size0.y * 0.5) && originCoord.y > (alignPoint0.y - size0.y * 0.5)) {\n"
            + "                float x_coord = (originCoord.x - alignPoint0.x + size0.x * 0.5) / size0.x;\n"
            + "                float y_coord;\n"
            + "                if (originCoord.y > alignPoint0.y) {\n"
            + "                    y_coord = (originCoord.y - alignPoint0.y + size0.y * 0.5) / size0.y;\n"
            + "                } else {\n"
            + "                    y_coord = (originCoord.y - alignPoint0.y + size0.y * 0.5) / size0.y;\n"
            + "                }\n"
            + "                vec2 coordUse;"
            + "            if (flipSticker == 1) {\n"
            + "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n"
            + "                } else {\n"
            + "                    coordUse = vec2(x_coord, y_coord);\n"
            + "                }\n"
            + "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n"
            + "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n"
            + "            }\n"
            + "        }\n"
            + "        if (faceCnt > 1) {\n"
            + "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n"
            + "            originCoord = rotateMatrix1 * originCoord;\n"
            + "            if (originCoord.x <= (alignPoint1.x + size1.x * 0.5) && originCoord.x > (alignPoint1.x - size1.x * 0.5) &&\n"
            + "                    originCoord.y <= (alignPoint1.y + size1.y * 0.5) && originCoord.y > (alignPoint1.y - size1.y * 0.5)) {\n"
            + "                float x_coord = (originCoord.x - alignPoint1.x + size1.x * 0.5) / size1.x;\n"
            + "                float y_coord;\n"
            + "                if (originCoord.y > alignPoint1.y) {\n"
            + "                    y_coord = (originCoord.y - alignPoint1.y + size1.y * 0.5) / size1.y;\n"
            + "                } else {\n"
            + "                    y_coord = (originCoord.y - alignPoint1.y + size1.y * 0.5) / size1.y;\n"
            + "                }\n"
            + "                vec2 coordUse;"
            + "            if (flipSticker == 1) {\n"
            + "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n"
            + "                } else {\n"
            + "                    coordUse = vec2(x_coord, y_coord);\n"
            + "                }\n"
            + "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n"
            + "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n"
            + "            }\n"
            + "        }\n"
            + "        if (faceCnt > 2) {\n"
            + "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n"
            + "            originCoord = rotateMatrix2 * originCoord;\n"
            + "            if (originCoord.x <= (alignPoint2.x + size2.x * 0.5) && originCoord.x > (alignPoint2.x - size2.x * 0.5) &&\n"
            + "                    originCoord.y <= (alignPoint2.y + size2.y * 0.5) && originCoord.y > (alignPoint2.y - size2.y * 0.5)) {\n"
            + "                float x_coord = (originCoord.x - alignPoint2.x + size2.x * 0.5) / size2.x;\n"
            + "                float y_coord;\n"
            + "                if (originCoord.y > alignPoint2.y) {\n"
            + "                    y_coord = (originCoord.y - alignPoint2.y + size2.y * 0.5) / size2.y;\n"
            + "                } else {\n"
            + "                    y_coord = (originCoord.y - alignPoint2.y + size2.y * 0.5) / size2.y;\n"
            + "                }\n"
            + "                vec2 coordUse;"
            + "            if (flipSticker == 1) {\n"
            + "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n"
            + "                } else {\n"
            + "                    coordUse = vec2(x_coord, y_coord);\n"
            + "                }\n"
            + "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n"
            + "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n"
            + "            }\n"
            + "        }\n"
            + "        if (faceCnt > 3) {\n"
            + "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n"
            + "            originCoord = rotateMatrix3 * originCoord;\n"
            + "            if (originCoord.x <= (alignPoint3.x + size3.x * 0.5) && originCoord.x > (alignPoint3.x - size3.x * 0.5) &&\n"
            + "                    originCoord.y <= (alignPoint3.y + size3.y * 0.5) && originCoord.y > (alignPoint3.y - size3.y * 0.5)) {\n"
            + "                float x_coord = (originCoord.x - alignPoint3.x + size3.x * 0.5) / size3.x;\n"
            + "                float y_coord;\n"
            + "                if (originCoord.y > alignPoint3.y) {\n"
            + "                    y_coord = (originCoord.y - alignPoint3.y + size3.y * 0.5) / size3.y;\n"
            + "                } else {\n"
            + "                    y_coord = (originCoord.y - alignPoint3.y + size3.y * 0.5) / size3.y;\n"
            + "                }\n"
            + "                vec2 coordUse;"
            + "            if (flipSticker == 1) {\n"
            + "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n"
            + "                } else {\n"
            + "                    coordUse = vec2(x_coord, y_coord);\n"
            + "                }\n"
            + "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n"
            + "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n"
            + "            }\n"
            + "        }\n"
            + "        if (faceCnt > 4) {\n"
            + "            vec4 originCoord = vec4(1.0 - textureCoordinate.x, textureCoordinate.y, 0, 1.0);\n"
            + "            originCoord = rotateMatrix4 * originCoord;\n"
            + "            if (originCoord.x <= (alignPoint4.x + size4.x * 0.5) && originCoord.x > (alignPoint4.x - size4.x * 0.5) &&\n"
            + "                    originCoord.y <= (alignPoint4.y + size4.y * 0.5) && originCoord.y > (alignPoint4.y - size4.y * 0.5)) {\n"
            + "                float x_coord = (originCoord.x - alignPoint4.x + size4.x * 0.5) / size4.x;\n"
            + "                float y_coord;\n"
            + "                if (originCoord.y > alignPoint4.y) {\n"
            + "                    y_coord = (originCoord.y - alignPoint4.y + size4.y * 0.5) / size4.y;\n"
            + "                } else {\n"
            + "                    y_coord = (originCoord.y - alignPoint4.y + size4.y * 0.5) / size4.y;\n"
            + "                }\n"
            + "                vec2 coordUse;"
            + "            if (flipSticker == 1) {\n"
            + "                    coordUse = vec2(x_coord, 1.0 - y_coord);\n"
            + "                } else {\n"
            + "                    coordUse = vec2(x_coord, y_coord);\n"
            + "                }\n"
            + "                vec4 c1 = texture2D(inputImageTexture2, coordUse);\n"
            + "                gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n"
            + "            }\n"
            + "        }\n"
            + "\n"
            + "/*\n"
            + "    vec2 v1 = vec2(0,0);\n"
            + "    vec2 v2 = vec2(0.5,0);\n"
            + "    vec2 v3 = vec2(1,0);\n"
            + "    vec2 v4 = vec2(0.5,0.5);\n"
            + "    vec2 v5 = vec2(0,1);\n"
            + "    vec2 v6 = vec2(0.5,1);\n"
            + "    vec2 v7 = vec2(1,1);\n"
            + "    vec2 v8 = vec2(0.25,0.25);\n"
            + "    vec2 v9 = vec2(0.75,0.75);\n"
            + "    vec2 v10 = vec2(0.25,0.75);\n"
            + "    vec2 v11 = vec2(0.75,0.25);\n"
            + "    if (distance(textureCoordinate, v1) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(1, 0, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v2) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(1, 0, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v3) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(1, 0, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v4) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(0, 1, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v5) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(0, 1, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v6) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(0, 1, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v7) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(0, 1, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v8) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(0, 1, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v9) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(0, 1, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v10) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(0, 1, 0, 0);\n"
            + "    }\n"
            + "    if (distance(textureCoordinate, v11) < 0.01)\n"
            + "    {\n"
            + "      gl_FragColor = vec4(0, 1, 0, 0);\n"
            + "    }\n"
            + "    */\n"
            + "    }";
    /**
     * Builds RGB from three single-channel planes sampled at the same normalised coordinate, so it
     * works whatever each plane's pixel size, for example quarter-size chroma. Only .r is read, so
     * each plane must be uploaded with its sample in red, as a luminance texture does. Luma is
     * offset by 16/255 and scaled by 1.164. U and V are centred on 128/255. Then red adds 1.596·V,
     * green subtracts 0.813·V and 0.392·U, and blue adds 2.017·U. Example: Y = 16/255 with U = V =
     * 128/255 gives black. Y = 235/255 gives 219/255·1.164 ≈ 1.0 on every channel, which is white.
     * Alpha is forced to 1 so the output is opaque whatever the texture alpha holds.
     */
    public static final String SHADER_FRAGMENT_YUV2FILTER = "precision lowp float;\n"
            + "uniform sampler2D tex_y;\n"
            + "uniform sampler2D tex_u;\n"
            + "uniform sampler2D tex_v;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "vec4 c = vec4((texture2D(tex_y, textureCoordinate).r - 16./255.) * 1.164);\n"
            + "vec4 U = vec4(texture2D(tex_u, textureCoordinate).r - 128./255.);\n"
            + "vec4 V = vec4(texture2D(tex_v, textureCoordinate).r - 128./255.);\n"
            + "c += V * vec4(1.596, -0.813, 0, 0);\n"
            + "c += U * vec4(0, -0.392, 2.017, 0);\n"
            + "c.a = 1.0;\n"
            + "gl_FragColor = c;\n"
            + "}\n";
    /**
     * Passes position and texture coordinate through and also computes twelve neighbour
     * coordinates, so a fragment stage can read the blurCoordinates varyings instead of working
     * out offsets per pixel. The step is (imageWidthFactor, imageHeightFactor) scaled by gauss.
     * The offsets in steps are (±5,±8), (±8,±5) and (±4,±4), a ring of points around the centre.
     * Example: a width factor of 1/720 with gauss 1 moves blurCoordinates0 right by 5/720 ≈
     * 0.0069. gauss 0 collapses every neighbour onto textureCoordinate.
     */
    public static final String SHADER_VERTEX_BEAUTY = "precision lowp float;\n"
            + "attribute lowp vec4 position;\n"
            + "attribute lowp vec4 inputTextureCoordinate;\n"
            + "uniform float imageWidthFactor;\n"
            + "uniform float imageHeightFactor;\n"
            + "uniform float gauss;\n"
            + "varying lowp vec2 textureCoordinate;\n"
            + "varying lowp vec2 blurCoordinates0;\n"
            + "varying lowp vec2 blurCoordinates1;\n"
            + "varying lowp vec2 blurCoordinates2;\n"
            + "varying lowp vec2 blurCoordinates3;\n"
            + "varying lowp vec2 blurCoordinates4;\n"
            + "varying lowp vec2 blurCoordinates5;\n"
            + "varying lowp vec2 blurCoordinates6;\n"
            + "varying lowp vec2 blurCoordinates7;\n"
            + "varying lowp vec2 blurCoordinates8;\n"
            + "varying lowp vec2 blurCoordinates9;\n"
            + "varying lowp vec2 blurCoordinates10;\n"
            + "varying lowp vec2 blurCoordinates11;\n"
            + "void main()\n"
            + "{\n"
            + "\ttextureCoordinate =  inputTextureCoordinate.xy;\n"
            + "\tgl_Position = position;\n"
            + "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*gauss;\n"
            + "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(5.0, -8.0);\n"
            + "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(5.0, 8.0);\n"
            + "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-5.0, 8.0);\n"
            + "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(-5.0, -8.0);\n"
            + "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(8.0, -5.0);\n"
            + "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(8.0, 5.0);\n"
            + "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(-8.0, 5.0);\n"
            + "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-8.0, -5.0);\n"
            + "   blurCoordinates8 = textureCoordinate.xy + singleStepOffset * vec2(-4.0, -4.0);\n"
            + "\tblurCoordinates9 = textureCoordinate.xy + singleStepOffset * vec2(-4.0, 4.0);\n"
            + "   blurCoordinates10 = textureCoordinate.xy + singleStepOffset * vec2(4.0, -4.0);\n"
            + "\tblurCoordinates11 = textureCoordinate.xy + singleStepOffset * vec2(4.0, 4.0);\n"
            + "}";
    /**
     * Same pass-through and twelve-neighbour layout as the other blur vertex shaders, but with the
     * step scaled by radiusFactor and a tighter pattern: diagonals at ±4 and ±2 steps plus the
     * four axis points 4 steps out. Example: a radiusFactor of 2 with a height factor of 1/1280
     * places blurCoordinates8 eight pixels above the centre. Coordinates can fall outside 0..1
     * near the edges, and what is then sampled depends on the texture wrap mode.
     */
    public static final String SHADER_VERTEX_BILATERAL = "precision lowp float;\n"
            + "attribute lowp vec4 position;\n"
            + "attribute lowp vec4 inputTextureCoordinate;\n"
            + "uniform float imageWidthFactor;\n"
            + "uniform float imageHeightFactor;\n"
            + "uniform float radiusFactor;\n"
            + "varying lowp vec2 textureCoordinate;\n"
            + "varying lowp vec2 blurCoordinates0;\n"
            + "varying lowp vec2 blurCoordinates1;\n"
            + "varying lowp vec2 blurCoordinates2;\n"
            + "varying lowp vec2 blurCoordinates3;\n"
            + "varying lowp vec2 blurCoordinates4;\n"
            + "varying lowp vec2 blurCoordinates5;\n"
            + "varying lowp vec2 blurCoordinates6;\n"
            + "varying lowp vec2 blurCoordinates7;\n"
            + "varying lowp vec2 blurCoordinates8;\n"
            + "varying lowp vec2 blurCoordinates9;\n"
            + "varying lowp vec2 blurCoordinates10;\n"
            + "varying lowp vec2 blurCoordinates11;\n"
            + "void main()\n"
            + "{\n"
            + "\ttextureCoordinate = (inputTextureCoordinate).xy;\n"
            + "\tgl_Position = position;\n"
            + "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*radiusFactor;\n"
            + "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,-4.);\n"
            + "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(4.,-4.);\n"
            + "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-4.,4.);\n"
            + "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(4.,4.);\n"
            + "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(-2.,-2.);\n"
            + "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,-2.);\n"
            + "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(2.,2.);\n"
            + "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-2.,2.);\n"
            + "   blurCoordinates8 = textureCoordinate.xy + singleStepOffset * vec2(0.,-4.);\n"
            + "\tblurCoordinates9 = textureCoordinate.xy + singleStepOffset * vec2(4.,0.);\n"
            + "   blurCoordinates10 = textureCoordinate.xy + singleStepOffset * vec2(-4.,0);\n"
            + "\tblurCoordinates11 = textureCoordinate.xy + singleStepOffset * vec2(0.,4.);\n"
            + "}";
    /**
     * Computes sixteen neighbours in a plus shape: eight along x at -4..-1 and 1..4 steps, then
     * eight along y in the same order, never the centre itself. The step is again the image
     * factors times radiusFactor. This shader declares no precision line because vertex shaders
     * default to highp float. Any fragment shader linked with it must declare blurCoordinates0 to
     * 15 with matching types.
     */
    public static final String SHADER_VERTEX_BILATERAL1 = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform float imageWidthFactor;\n"
            + "uniform float imageHeightFactor;\n"
            + "uniform float radiusFactor;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 blurCoordinates0;\n"
            + "varying vec2 blurCoordinates1;\n"
            + "varying vec2 blurCoordinates2;\n"
            + "varying vec2 blurCoordinates3;\n"
            + "varying vec2 blurCoordinates4;\n"
            + "varying vec2 blurCoordinates5;\n"
            + "varying vec2 blurCoordinates6;\n"
            + "varying vec2 blurCoordinates7;\n"
            + "varying vec2 blurCoordinates8;\n"
            + "varying vec2 blurCoordinates9;\n"
            + "varying vec2 blurCoordinates10;\n"
            + "varying vec2 blurCoordinates11;\n"
            + "varying vec2 blurCoordinates12;\n"
            + "varying vec2 blurCoordinates13;\n"
            + "varying vec2 blurCoordinates14;\n"
            + "varying vec2 blurCoordinates15;\n"
            + "void main()\n"
            + "{\n"
            + "\ttextureCoordinate = (inputTextureCoordinate).xy;\n"
            + "\tgl_Position = position;\n"
            + "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*radiusFactor;\n"
            + "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(-4.,0.);\n"
            + "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(-3.,0.);\n"
            + "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-2.,0.);\n"
            + "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(-1.,0.);\n"
            + "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(1.,0.);\n"
            + "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(2.,0.);\n"
            + "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(3.,0.);\n"
            + "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(4.,0.);\n"
            + "   blurCoordinates8 = textureCoordinate.xy + singleStepOffset * vec2(0.,-4.);\n"
            + "\tblurCoordinates9 = textureCoordinate.xy + singleStepOffset * vec2(0.,-3.);\n"
            + "   blurCoordinates10 = textureCoordinate.xy + singleStepOffset * vec2(0.,-2);\n"
            + "\tblurCoordinates11 = textureCoordinate.xy + singleStepOffset * vec2(0.,-1.);\n"
            + "   blurCoordinates12 = textureCoordinate.xy + singleStepOffset * vec2(0.,1.);\n"
            + "\tblurCoordinates13 = textureCoordinate.xy + singleStepOffset * vec2(0.,2.);\n"
            + "   blurCoordinates14 = textureCoordinate.xy + singleStepOffset * vec2(0.,3);\n"
            + "\tblurCoordinates15 = textureCoordinate.xy + singleStepOffset * vec2(0.,4.);\n"
            + "}";
    /**
     * Transforms each incoming texture coordinate by textureTransform, taking xy of the product,
     * so a per-frame matrix can rotate, flip or crop the sampled region while positions pass
     * straight through. inputTextureCoordinate is a vec4 attribute; when only two components are
     * supplied per vertex, GL fills z with 0 and w with 1, which lets the matrix's translation
     * column apply.
     */
    public static final String SHADER_VERTEX_CAMERA = "attribute lowp vec4 position;\n"
            + "attribute lowp vec4 inputTextureCoordinate;\n"
            + "\n"
            + "uniform lowp mat4 textureTransform;\n"
            + "varying lowp vec2 textureCoordinate;\n"
            + "\n"
            + "void main()\n"
            + "{\n"
            + "\tgl_Position = position;\n"
            + "\ttextureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n"
            + "}";
    /**
     * Has the same source text as SHADER_VERTEX_BEAUTY: the same uniforms (imageWidthFactor,
     * imageHeightFactor, gauss) and the same twelve offsets. Either can be linked with a fragment
     * shader expecting those varyings.
     */
    public static final String SHADER_VERTEX_FILTER = "precision lowp float;\n"
            + "attribute lowp vec4 position;\n"
            + "attribute lowp vec4 inputTextureCoordinate;\n"
            + "uniform float imageWidthFactor;\n"
            + "uniform float imageHeightFactor;\n"
            + "uniform float gauss;\n"
            + "varying lowp vec2 textureCoordinate;\n"
            + "varying lowp vec2 blurCoordinates0;\n"
            + "varying lowp vec2 blurCoordinates1;\n"
            + "varying lowp vec2 blurCoordinates2;\n"
            + "varying lowp vec2 blurCoordinates3;\n"
            + "varying lowp vec2 blurCoordinates4;\n"
            + "varying lowp vec2 blurCoordinates5;\n"
            + "varying lowp vec2 blurCoordinates6;\n"
            + "varying lowp vec2 blurCoordinates7;\n"
            + "varying lowp vec2 blurCoordinates8;\n"
            + "varying lowp vec2 blurCoordinates9;\n"
            + "varying lowp vec2 blurCoordinates10;\n"
            + "varying lowp vec2 blurCoordinates11;\n"
            + "void main()\n"
            + "{\n"
            + "\ttextureCoordinate =  inputTextureCoordinate.xy;\n"
            + "\tgl_Position = position;\n"
            + "   vec2 singleStepOffset = vec2(imageWidthFactor,imageHeightFactor)*gauss;\n"
            + "\tblurCoordinates0 = textureCoordinate.xy + singleStepOffset * vec2(5.0, -8.0);\n"
            + "   blurCoordinates1 = textureCoordinate.xy + singleStepOffset * vec2(5.0, 8.0);\n"
            + "\tblurCoordinates2 = textureCoordinate.xy + singleStepOffset * vec2(-5.0, 8.0);\n"
            + "   blurCoordinates3 = textureCoordinate.xy + singleStepOffset * vec2(-5.0, -8.0);\n"
            + "\tblurCoordinates4 = textureCoordinate.xy + singleStepOffset * vec2(8.0, -5.0);\n"
            + "   blurCoordinates5 = textureCoordinate.xy + singleStepOffset * vec2(8.0, 5.0);\n"
            + "\tblurCoordinates6 = textureCoordinate.xy + singleStepOffset * vec2(-8.0, 5.0);\n"
            + "\tblurCoordinates7 = textureCoordinate.xy + singleStepOffset * vec2(-8.0, -5.0);\n"
            + "   blurCoordinates8 = textureCoordinate.xy + singleStepOffset * vec2(-4.0, -4.0);\n"
            + "\tblurCoordinates9 = textureCoordinate.xy + singleStepOffset * vec2(-4.0, 4.0);\n"
            + "   blurCoordinates10 = textureCoordinate.xy + singleStepOffset * vec2(4.0, -4.0);\n"
            + "\tblurCoordinates11 = textureCoordinate.xy + singleStepOffset * vec2(4.0, 4.0);\n"
            + "}";
    /**
     * Simplest vertex stage: position and the xy of the texture coordinate go through untouched,
     * so the quad arrays below decide placement and orientation. It fits any fragment shader here
     * that reads only textureCoordinate.
     */
    public static final String SHADER_VERTEX_NO_FILTER = "attribute lowp vec4 position;\n"
            + "attribute lowp vec4 inputTextureCoordinate;\n"
            + " \n"
            + "varying lowp vec2 textureCoordinate;\n"
            + " \n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    /**
     * Draws inputImageTexture and paints every fragment within 0.01 (in texture-coordinate units)
     * of alignPoint0 as (1, 0, 0, 0), red with zero alpha, marking that point on the frame.
     * Because the distance is measured in normalised coordinates, on a non-square target the
     * marked spot is an ellipse in pixels. Example: at 1280x720 it spans about 25.6 by 14.4
     * pixels. Its varying is highp, so link it with kFlatVertexShaderString, whose varying
     * matches.
     */
    public static final String kFlatFragmentShaderString = "    // kFlatFragmentShaderString\n"
            + "    precision highp float;\n"
            + "    varying highp vec2 textureCoordinate;\n"
            + "    uniform sampler2D inputImageTexture;\n"
            + "    uniform sampler2D inputImageTexture2;\n"
            + "    uniform int faceCnt;\n"
            + "    uniform int flipSticker;\n"
            + "    uniform int mirrorSticker;\n"
            + "    uniform float alpha;\n"
            + "    uniform vec2 alignPoint0;\n"
            + "    uniform vec2 size0;\n"
            + "    vec4 blendNormal(vec4 c1, vec4 c2) {\n"
            + "       vec4 outputColor;\n"
            + "       outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n"
            + "       outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n"
            + "       outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n"
            + "       outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n"
            + "       return outputColor;\n"
            + "    }\n"
            + "    void main()\n"
            + "    {\n"
            + "        gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n"
            + "        if (distance(textureCoordinate, alignPoint0) < 0.01)\n"
            + "        {\n"
            + "            gl_FragColor = vec4(1, 0, 0, 0);\n"
            + "        }\n"
            + "        //if (faceCnt <1) {\n"
            + "        //    return;\n"
            + "        //}\n"
            + "        //float texCoordX = textureCoordinate.x;\n"
            + "        //if (mirrorSticker == 1) {\n"
            + "        //    texCoordX = 1.0 - texCoordX;\n"
            + "        //}\n"
            + "        //if (faceCnt > 0) {\n"
            + "        //    vec2 coordUse;\n"
            + "        //    coordUse.x = texCoordX;\n"
            + "        //    coordUse.y = textureCoordinate.y;\n"
            + "        //    if (flipSticker == 1) {\n"
            + "        //        coordUse.y = 1.0 - coordUse.y;\n"
            + "        //    }\n"
            + "        //    vec4 c1 = texture2D(inputImageTexture2, coordUse);\n"
            + "        //    gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n"
            + "        //}\n"
            + "    }\n"
            + "";
    /**
     * Passes position and a vec2 texture coordinate straight through, declaring the varying highp
     * to match kFlatFragmentShaderString and kGPUImage3dStickerForFragmentShaderString. The vec2
     * attribute means the caller supplies two floats per vertex, as in the FLOAT_TEXTURE arrays.
     */
    public static final String kFlatVertexShaderString = "    // kFlatVertexShaderString\n"
            + "    attribute vec4 position;\n"
            + "    attribute vec2 inputTextureCoordinate;\n"
            + "    varying highp vec2 textureCoordinate;\n"
            + "    void main(void)\n"
            + "    {\n"
            + "        gl_Position = position;\n"
            + "        textureCoordinate = inputTextureCoordinate;\n"
            + "    }\n"
            + "";
    /**
     * Colours each fragment only from inputImageTexture2 at the interpolated coordinate, keeping
     * that texture's own alpha. How it combines with what is already in the framebuffer therefore
     * depends on the GL blend state at draw time. Pair it with
     * kGPUImage3dStickerForVertexShaderString so its highp textureCoordinate matches.
     */
    public static final String kGPUImage3dStickerForFragmentShaderString = "    // kGPUImage3dStickerForFragmentShaderString\n"
            + "    precision highp float;\n"
            + "    varying highp vec2 textureCoordinate;\n"
            + "    uniform sampler2D inputImageTexture;\n"
            + "    uniform sampler2D inputImageTexture2;\n"
            + "    uniform int faceCnt;\n"
            + "    uniform int flipSticker;\n"
            + "    uniform int mirrorSticker;\n"
            + "    uniform float alpha;\n"
            + "    uniform vec2 alignPoint0;\n"
            + "    uniform vec2 size0;\n"
            + "    vec4 blendNormal(vec4 c1, vec4 c2) {\n"
            + "        vec4 outputColor;\n"
            + "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n"
            + "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n"
            + "        return outputColor;\n"
            + "    }\n"
            + "    void main()\n"
            + "    {\n"
            + "        gl_FragColor = texture2D(inputImageTexture2,textureCoordinate);\n"
            + "        //gl_FragColor.a = 0.0;\n"
            + "//      if (faceCnt <1) {\n"
            + "//          return;\n"
            + "//      }\n"
            + "//      float texCoordX = textureCoordinate.x;\n"
            + "//      if (mirrorSticker == 1) {\n"
            + "//          texCoordX = 1.0 - texCoordX;\n"
            + "//      }\n"
            + "//      if (faceCnt > 0) {\n"
            + "//          vec2 coordUse;\n"
            + "//          coordUse.x = texCoordX;\n"
            + "//          coordUse.y = textureCoordinate.y;\n"
            + "//          if (flipSticker == 1) {\n"
            + "//              coordUse.y = 1.0 - coordUse.y;\n"
            + "//          }\n"
            + "//          vec4 c1 = texture2D(inputImageTexture2, coordUse);\n"
            + "//          gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),alpha);\n"
            + "//      }\n"
            + "//        vec4 c1 = texture2D(inputImageTexture2, textureCoordinate);\n"
            + "//        gl_FragColor = mix(gl_FragColor,blendNormal(c1, gl_FragColor),1.0);\n"
            + "    }\n"
            + "";
    /**
     * Multiplies each position by uMVPMatrix, so the drawn geometry can be placed, rotated and
     * given perspective in 3D, while texture coordinates pass through. With an identity matrix the
     * output equals kFlatVertexShaderString. An unset matrix uniform is all zeros and collapses
     * every vertex to the origin.
     */
    public static final String kGPUImage3dStickerForVertexShaderString = "    // kGPUImage3dStickerForVertexShaderString\n"
            + "    uniform mat4 uMVPMatrix;\n"
            + "    attribute vec4 position;\n"
            + "    attribute vec2 inputTextureCoordinate;\n"
            + "    varying highp vec2 textureCoordinate;\n"
            + "    void main(void)\n"
            + "    {\n"
            + "        gl_Position = uMVPMatrix * position;\n"
            + "        textureCoordinate = inputTextureCoordinate;\n"
            + "    }\n"
            + "";
    /**
     * Full-viewport quad in clip space as x,y pairs: top-left, bottom-left, top-right,
     * bottom-right. Drawn as a four-vertex triangle strip, this yields triangles (TL, BL, TR) and
     * (BL, TR, BR), which together cover -1..1 on both axes.
     */
    public static final float FLOAT_CUBE[] = {-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f,};
    /**
     * FLOAT_CUBE with every x negated, so pairing it with an unchanged texture array shows the
     * image mirrored left to right. The strip order also reverses winding, from counter-clockwise
     * to clockwise.
     */
    public static final float FLOAT_CUBE_MIRROR[] = {1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, -1.0f,};
    /**
     * Texture coordinates matched index by index to FLOAT_CUBE: the screen's top-left gets (0,1),
     * bottom-left (0,0), top-right (1,1) and bottom-right (1,0). Because GL texture t grows
     * upward, this shows the texture upright.
     */
    public static final float FLOAT_TEXTURE[] = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f,};
    /**
     * The screen's top-left samples (1,1), top-right (1,0) and bottom-left (0,1). So the screen's
     * top edge reads the texture's right edge from top to bottom, and the image appears turned a
     * quarter turn counter-clockwise relative to FLOAT_TEXTURE.
     */
    public static final float FLOAT_TEXTURE_90[] = {1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f,};
    /**
     * Each corner samples the diagonally opposite corner of FLOAT_TEXTURE. Example: top-left gets
     * (1,0) instead of (0,1). The image appears turned half a turn.
     */
    public static final float FLOAT_TEXTURE_180[] = {1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f,};
    /**
     * The screen's top-left samples (0,0) and top-right (0,1), so the top edge reads the texture's
     * left edge from bottom to top. The image appears turned a quarter turn clockwise relative to
     * FLOAT_TEXTURE.
     */
    public static final float FLOAT_TEXTURE_270[] = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f,};
    /**
     * FLOAT_TEXTURE with t swapped between 0 and 1 at every vertex: top-left gets (0,0) and
     * bottom-left (0,1). The image is turned upside down, while left and right stay in place.
     */
    public static final float FLOAT_TEXTURE_VERTICAL_FLIP[] = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f,};


}
