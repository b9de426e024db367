/*
 * Game name, stage description and stage bound from snake_case keys, plus an int game type and a
 * list of NbpkOnlineBean entries.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 加载主播状态信息
 */
public class NbpkHostOnlineBean implements Serializable {
    @JSONField(name = "game_name")
    public String gameName;
    @JSONField(name = "stage_describ")
    public String stageDescrib;
    @JSONField(name = "game_stage")
    public String gameStage;
    /**
     * Has no annotation, so it binds under the key gameType and reads 0 when absent.
     */
    public int gameType;
    public List<NbpkOnlineBean> list;
}
