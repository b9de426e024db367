/*
 * Chains two passes: the bilateral filter turns the input into a detail texture, and the skin
 * filter then draws the original input while reading that detail texture as its second sampler. If
 * either member is null, the input texture id passes through unchanged.
 */
package com.dy.beautysdk.blur;

import com.dy.beautysdk.filter.FilterGroupBase;

import java.nio.FloatBuffer;

public class CompositeBlurFilter extends FilterGroupBase {
    public BilateralBlurFilter bilateralFilter = new BilateralBlurFilter();
    public SkinSmoothFilter skinFilter = new SkinSmoothFilter();

    @Override
    public boolean isIncomplete() {
        return bilateralFilter == null || skinFilter == null;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Registers both members with the group in the same order in which process runs them.
        addFilter(bilateralFilter);
        addFilter(skinFilter);
    }

    @Override
    public int process(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (this.isIncomplete()) {
            return textureId;
        } else {
            // Stays -1 only if the bilateral pass is skipped, and the skin filter treats -1 as
            // having no second texture.
            int id = -1;
            if (bilateralFilter != null) {
                id = this.bilateralFilter.process(textureId, cubeBuffer, textureBuffer);
            }
            // the bilateral pass result is the skin filter's second input
            if (skinFilter != null) {
                skinFilter.setTextureId(id);
                return this.skinFilter.process(textureId, cubeBuffer, textureBuffer);
            }
            return textureId;
        }
    }

}
