// Stand-in for the TVK player SDK's report sink: a player plugin that sends what it gathers.
package com.tencent.qqlive.multimedia.tvkplayer.report;

import com.tencent.qqlive.multimedia.tvkplayer.plugin.PlayerPlugin;

public interface PluginReporter extends PlayerPlugin {
}
