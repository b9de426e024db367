// Stand-in for the TVK player SDK's code-to-name mapper for logs (formats, error codes, by kind):
// the engine's name tables aren't here, so a code is described by its number.
package com.tencent.qqlive.multimedia.tvkplayer.logic;

public class FormatMapper {
    public String describe(int kind, int value) {
        return String.valueOf(value);
    }
}
