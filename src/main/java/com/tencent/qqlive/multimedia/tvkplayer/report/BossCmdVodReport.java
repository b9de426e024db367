/*
 * Records per-playback details from player events and copies them into the common parameters of
 * the "boss_cmd_vod" quality report. onPlayerEvent reads values from the event's info map into a
 * VodReportState and two seek fields, then forwards the event to the base class. fillCommonParams
 * writes that state out, and resetState discards it. All three methods are synchronized on the
 * instance, so an update, a read and a reset never interleave.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ReportParams;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;

import java.util.Map;

public final class BossCmdVodReport extends PlayerQualityReportBase
{
  /**
   * Per-play values. resetState replaces the whole object rather than clearing its fields.
   */
  private VodReportState state = new VodReportState();
  /**
   * -1 means no seek has been seen yet. While it holds -1, both the seek record and
   * last_preview_span use startPosition instead.
   */
  private long lastSeekEnd = -1L;
  private long startPosition = 0L;
  
  public BossCmdVodReport(Context context)
  {
    super(context, "boss_cmd_vod");
  }
  
  @Override
  public synchronized void fillCommonParams(ReportParams params)
  {
    super.fillCommonParams(params);
    params.put("playno", 0);
    params.put("vodf", state.formatId);
    // Integer division truncates, so a duration of 125500 is reported as 125.
    params.put("vtime", state.duration / 1000L);
    params.put("use_dlna", state.useDlna ? 1 : 0);
    params.put("vid", state.vid);
    params.put("play_source", state.playType);
    params.put("seek_record", state.seekRecord);
    // The end of the latest seek is used only once a seek segment exists. Otherwise the play's
    // start position is sent.
    if ((!TextUtils.isEmpty(state.seekRecord)) && (lastSeekEnd >= 0L)) {
      params.put("last_preview_span", lastSeekEnd);
    } else {
      params.put("last_preview_span", startPosition);
    }
    // If no positive exit position has been recorded, the start position is sent in its place.
    if (state.exitTime > 0L) {
      params.put("exit_time", state.exitTime);
    } else {
      params.put("exit_time", startPosition);
    }
    params.put("speed_ratio", state.speedRatio);
  }
  
  @Override
  public synchronized void onPlayerEvent(int event, int arg1, int arg2, String extra, Object info)
  {
    try
    {
      if (event == 5)
      {
        // Only this branch checks the info type. The other branches cast info to Map directly, so
        // a non-Map info throws and lands in the catch below.
        if (info != null && info instanceof Map)
        {
          // Each getter gets the field's current value as its fallback argument.
          startPosition = StringUtils2.getLong((Map)info, "startposition", startPosition);
        }
      }
      else if (event != 16)
      {
        if (event != 102)
        {
          if (event != 113)
          {
            if (event != 201)
            {
              if (event != 4000)
              {
                switch (event)
                {
                default: 
                  break;
                case 109: 
                  // A seek segment needs both the seek start ("seekpstime") and the seek end
                  // ("seeketime"), each defaulting to 0.
                  long seekStart = StringUtils2.getLong((Map)info, "seekpstime", 0L);
                  long seekEnd = StringUtils2.getLong((Map)info, "seeketime", 0L);
                  // The separator is added only after an earlier segment. For example, from start
                  // 0, a seek from 3000 to 9000 gives "0-3000-9000", and a later seek from 12000
                  // to 5000 appends "|9000-12000-5000".
                  if (!TextUtils.isEmpty(state.seekRecord))
                  {
                    state.seekRecord = state.seekRecord + "|";
                  }
                  StringBuilder builder = new StringBuilder();
                  builder.append(state.seekRecord);
                  builder.append(String.valueOf(lastSeekEnd == -1L ? startPosition : lastSeekEnd));
                  builder.append("-");
                  builder.append(String.valueOf(seekStart));
                  builder.append("-");
                  builder.append(String.valueOf(seekEnd));
                  state.seekRecord = builder.toString();
                  // The next segment begins where this seek ended.
                  lastSeekEnd = seekEnd;
                  break;
                case 108: 
                  state.exitTime = StringUtils2.getLong((Map)info, "currentposition", state.exitTime);
                  break;
                case 107: 
                  // The flag is compared as text, ignoring case, so only a value equal to "true"
                  // counts as a definition switch.
                  String switchDefn = (String)((Map)info).get("switchDefn");
                  if ((TextUtils.isEmpty(switchDefn)) || (!switchDefn.equalsIgnoreCase("true")))
                  {
                    state.exitTime = StringUtils2.getLong((Map)info, "currentposition", state.exitTime);
                  }
                  else
                  {
                    // a stop caused by a definition switch is neither recorded nor passed on
                    return;
                  }
                  break;
                }
              }
              else
              {
                state.speedRatio = StringUtils2.getString((Map)info, "speed_ratio", state.speedRatio);
              }
            }
            else
            {
              state.formatId = StringUtils2.getInt((Map)info, "videoformatid", state.formatId);
              state.vid = StringUtils2.getString((Map)info, "vid", state.vid);
            }
          }
          else
          {
            state.exitTime = StringUtils2.getLong((Map)info, "currentposition", state.exitTime);
          }
        }
        else
        {
          state.duration = StringUtils2.getLong((Map)info, "duration", state.duration);
        }
      }
      else
      {
        state.exitTime = StringUtils2.getLong((Map)info, "currentposition", state.exitTime);
      }
      // Any event that didn't return early or throw reaches the base class, after the local state
      // has been updated.
      super.onPlayerEvent(event, arg1, arg2, extra, info);
      // Play type is read after forwarding, and only when info is a TVKPlayerVideoInfo.
      if (event == 12 && info instanceof TVKPlayerVideoInfo)
      {
        // maps the player's play type to the reported play source
        int playSource;
        // Types 4, 7 and 8 keep their value. 1, 2 and 3 become 3, 1 and 2, 5 becomes 6, and any
        // other type reports 0.
        switch (((TVKPlayerVideoInfo)info).getPlayType())
        {
        default: 
          playSource = 0;
          break;
        case 8: 
          playSource = 8;
          break;
        case 7: 
          playSource = 7;
          break;
        case 5: 
          playSource = 6;
          break;
        case 4: 
          playSource = 4;
          break;
        case 3: 
          playSource = 2;
          break;
        case 2: 
          playSource = 1;
          break;
        case 1: 
          playSource = 3;
        }
        state.playType = playSource;
      }
    }
    catch (Exception e)
    {
      // Any exception is logged and swallowed. If it is thrown before the forwarding call, the
      // base class never sees the event.
      Logger2.printException("TVKBossCmdVodReport[TVKBossCmdVodReport.java]", e);
    }
  }
  
  @Override
  public synchronized void resetState()
  {
    // A fresh state restores the empty seek record. The two seek fields below are reset to their
    // initial values as well.
    state = new VodReportState();
    super.resetState();
    lastSeekEnd = -1L;
    startPosition = 0L;
  }
  
  /**
   * Plain value holder. Its constructor is private, so only this report creates it, and the outer
   * class reads and writes the fields directly.
   */
  public static class VodReportState
  {
    private int formatId;
    private long duration;
    private boolean useDlna;
    private String vid;
    private int playType;
    private long exitTime;
    private String speedRatio;
    /**
     * Starting empty rather than null keeps the isEmpty checks and the first segment free of a
     * leading "|".
     */
    private String seekRecord = "";
    
    private VodReportState() {}
  }
}
