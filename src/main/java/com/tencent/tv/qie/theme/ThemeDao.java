package com.tencent.tv.qie.theme;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;

/**
 * 主播房间主题Dao
 */
@Dao
public interface ThemeDao {

    /**
     * 根据主题ID和版本获取主题信息
     * @param theme_id
     * @param version
     * @return
     */
    @Query("SELECT * FROM RoomThemeInfoBean WHERE theme_id =:theme_id AND version =:version")
    RoomThemeInfoBean getTheme(String theme_id, String version);

    /**
     * 保存直播间主题信息
     * @param themeInfoBean
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveTheme(RoomThemeInfoBean themeInfoBean);

}
