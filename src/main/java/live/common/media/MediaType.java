/*
 * Tags encoder output as video or audio, as returned by the encoders' getMediaType.
 */
package live.common.media;

public enum MediaType {
    VIDEO,
    AUDIO
}
