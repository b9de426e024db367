/*
 * Rejects GIFs whose metadata shows a non-positive logical screen size or too many pixels across
 * all frames. It reads only header data through GifMetadataDecoder, closes the stream, and returns
 * Success or a Failure with a message. Parse exceptions also become a Failure.
 */
package com.facebook.animated.gif;

import com.facebook.animated.giflite.decoder.GifMetadataDecoder;
import com.facebook.imagepipeline.animated.base.AnimatedImageValidator;
import com.facebook.imagepipeline.animated.base.ValidationResult;
import com.facebook.imagepipeline.image.EncodedImage;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

/**
 * @see ValidationResult
 */
public final class AnimatedImageGifValidator implements AnimatedImageValidator {
  /**
   * Single shared instance, since the private constructor prevents others.
   */
  @NotNull
  public static final AnimatedImageGifValidator INSTANCE = new AnimatedImageGifValidator();

  private AnimatedImageGifValidator() {
  }

  @NotNull
  @Override
  public ValidationResult validateImage(@NotNull EncodedImage image) {
    InputStream inputStream = image.getInputStream();
    if (inputStream == null) {
      return new ValidationResult.Failure("No input stream available");
    }

    try {
      ValidationResult result;
      // Try-with-resources on an existing variable closes the stream whether or not parsing
      // throws.
      try (inputStream) {
        GifMetadataDecoder decoder = GifMetadataDecoder.create(inputStream, null);
        int screenWidth = decoder.getScreenWidth();
        int screenHeight = decoder.getScreenHeight();

        if (screenWidth <= 0 || screenHeight <= 0) {
          result = new ValidationResult.Failure(
            "GIF invalid logical screen size: " + screenWidth + " x " + screenHeight
          );
        } else {
          int frameCount = decoder.getFrameCount();
          // computed as long so that huge GIFs cannot overflow past the limit
          long nbPixels = (long) screenWidth * screenHeight * frameCount;
          int maxPixels = 100_000_000;
          // Example: 1000 x 1000 with 101 frames gives 101,000,000 and fails, while 100 frames
          // gives exactly 100,000,000 and passes, since the check is strictly greater.
          if (nbPixels > maxPixels) {
            result = new ValidationResult.Failure(
              "GIF too large: " + screenWidth + " x " + screenHeight
                + " x " + frameCount + " frames"
                + " = " + nbPixels + " pixels"
            );
          } else {
            result = ValidationResult.Success.INSTANCE;
          }
        }
      }
      return result;
    } catch (Exception e) {
      return new ValidationResult.Failure("Error parsing GIF: " + e.getMessage());
    }
  }
}
