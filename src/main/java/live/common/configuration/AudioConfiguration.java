/*
 * Immutable audio encoder settings, built only through the nested Builder. The Builder starts from
 * the DEFAULT_ constants: 98304 bps, 44100 Hz, 16-bit PCM, one channel, AAC with the LC profile,
 * adts 0 and no noise suppression. Each setter overwrites one value and returns the same builder
 * for chaining. build copies all eight values into final fields without checking them.
 * createDefault is simply a build with no setters called.
 */
package live.common.configuration;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * Description: 音频编码属性封装
 */
public class AudioConfiguration {

    /**
     * Bit rate; the default 1024 * 96 works out to 98304.
     */
    private final int bps;

    private final int frequency;

    private final int encoding;

    private final int channelCount;

    private final int adts;

    private final String mime;

    private final int aacProfile;

    private final NoiseSuppressionLevel noiseSuppressionLevel;

    /**
     * Private, so instances come only from Builder.build, which passes the builder whose current
     * values are copied here.
     */
    private AudioConfiguration(Builder builder) {
        bps = builder.bps;
        frequency = builder.frequency;
        encoding = builder.encoding;
        channelCount = builder.channelCount;
        adts = builder.adts;
        mime = builder.mime;
        aacProfile = builder.aacProfile;
        noiseSuppressionLevel = builder.noiseSuppressionLevel;
    }

    public int getAacProfile() {
        return aacProfile;
    }

    public int getAdts() {
        return adts;
    }

    public int getBps() {
        return bps;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getEncoding() {
        return encoding;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getMime() {
        return mime;
    }

    public NoiseSuppressionLevel getNoiseSuppressionLevel() {
        return noiseSuppressionLevel;
    }

    public static AudioConfiguration createDefault() {
        return new Builder().build();
    }

    /**
     * Shared starting values for every new Builder; changing one changes the result of
     * createDefault too.
     */
    public static final int DEFAULT_BPS = 1024 * 96;
    public static final int DEFAULT_FREQUENCY = 44100;
    public static final int DEFAULT_ADTS = 0;
    public static final int DEFAULT_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    public static final int DEFAULT_CHANNEL_COUNT = 1;
    public static final String DEFAULT_MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    /**
     * AAC Low Complexity profile, matching the AAC MIME default above it.
     */
    public static final int DEFAULT_AAC_PROFILE = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
    public static final NoiseSuppressionLevel DEFAULT_NOISE_LEVEL = NoiseSuppressionLevel.kNone;

    /**
     * Each build call makes a separate snapshot. Setters called afterwards do not affect
     * configurations that were already built, because every field copied is a primitive, a String
     * or an enum constant.
     */
    public static class Builder {

        private int bps = DEFAULT_BPS;
        private int frequency = DEFAULT_FREQUENCY;
        private int encoding = DEFAULT_AUDIO_ENCODING;
        private int channelCount = DEFAULT_CHANNEL_COUNT;
        private int adts = DEFAULT_ADTS;
        private String mime = DEFAULT_MIME;
        private int aacProfile = DEFAULT_AAC_PROFILE;
        private NoiseSuppressionLevel noiseSuppressionLevel = DEFAULT_NOISE_LEVEL;

        public AudioConfiguration build() {
            return new AudioConfiguration(this);
        }

        public Builder setAacProfile(int aacProfile) {
            this.aacProfile = aacProfile;
            return this;
        }

        public Builder setAdts(int adts) {
            this.adts = adts;
            return this;
        }

        public Builder setBps(int bps) {
            this.bps = bps;
            return  this;
        }

        public Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public Builder setEncoding(int encoding) {
            this.encoding = encoding;
            return this;
        }

        public Builder setFrequency(int frequency) {
            this.frequency = frequency;
            return this;
        }

        public Builder setMime(String mime) {
            this.mime = mime;
            return this;
        }

        public Builder setNoiseSuppressionLevel(NoiseSuppressionLevel noiseSuppressionLevel) {
            this.noiseSuppressionLevel = noiseSuppressionLevel;
            return this;
        }
    }

    @Override
    public String toString() {
        return "AudioConfiguration{" +
                "bps=" + bps +
                ", frequency=" + frequency +
                ", encoding=" + encoding +
                ", channelCount=" + channelCount +
                ", adts=" + adts +
                ", aacProfile=" + aacProfile +
                ", mime='" + mime + '\'' +
                ", noiseSuppressionLevel=" + noiseSuppressionLevel +
                '}';
    }

    /**
     * Each level carries an int code from -1 for kNone up to 3 for kVeryHigh, which getValue
     * returns.
     */
    public enum NoiseSuppressionLevel{
        kNone(-1),
        kLow(0),
        kMid(1),
        kHigh(2),
        kVeryHigh(3);

        private int value;
        NoiseSuppressionLevel(int value) {
            this.value = value;
        }

        public int getValue(){ return value; }
    }
}
