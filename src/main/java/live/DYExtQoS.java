package live;

/**
 * Extra QoS values of a live session that DYMediaRecorder reports next to DYSPQoS:
 * func (the functions in use) and livetype (0 none, 1 portrait, 2 landscape, 3 screen, 4 audio).
 */
public class DYExtQoS {
    public int func;
    public int livetype;
}
