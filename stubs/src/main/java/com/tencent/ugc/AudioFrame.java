// Stand-in for the UGC SDK's audio frame (com.tencent.ugc.AudioFrame): only passed along here.
package com.tencent.ugc;

public class AudioFrame {
}
