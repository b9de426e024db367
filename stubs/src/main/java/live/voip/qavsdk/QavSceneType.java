package live.voip.qavsdk;

// Stand-in for the native QAV voice/video room client: its scene types.
public enum QavSceneType {
    SNS
}
