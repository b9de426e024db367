/*
 * Plain mutable record of recording, server socket, port and audio format settings held in public
 * fields. All fields start at false or 0 until assigned, and toString prints every field.
 */
package live.common.configuration;

public class GMEConfiguration {
    public boolean gmeRecording;

    /**
     * Nothing in this class links the readiness flag to the port; callers must set both
     * themselves.
     */
    public boolean gmeServerSocketReady;
    public int gmeServerPort;

    public int gmeAudioSampleRate;
    public int gmeAudioChannel;
    public int gmeAudioBit;

    @Override
    public String toString() {
        return "GMEConfiguration{" +
                "gmeRecording=" + gmeRecording +
                ", gmeServerSocketReady=" + gmeServerSocketReady +
                ", gmeServerPort=" + gmeServerPort +
                ", gmeAudioSampleRate=" + gmeAudioSampleRate +
                ", gmeAudioChannel=" + gmeAudioChannel +
                ", gmeAudioBit=" + gmeAudioBit +
                '}';
    }
}
