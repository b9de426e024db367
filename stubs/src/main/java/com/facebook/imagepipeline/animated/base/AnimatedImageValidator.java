// Stand-in for Fresco's animated image check (newer animated-base than the served 2.5.0): says
// whether an encoded animated image may be decoded.
package com.facebook.imagepipeline.animated.base;

import com.facebook.imagepipeline.image.EncodedImage;

public interface AnimatedImageValidator {
    ValidationResult validateImage(EncodedImage image);
}
