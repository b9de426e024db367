package live.voip.qavsdk;

// Stand-in for the native QAV voice/video room client: its service types.
public enum QavServiceType {
    SNS
}
