/*
 * Caches news data as JSON strings in the app's shared preferences file named "news" and reads it
 * back. The singleton INSTANCE holds no state beyond that file name, and every read and write
 * calls getSP() afresh. Save methods take JSON that is already serialized and write it with
 * apply(). The matching getters parse it with fastjson and return null when the key is missing or
 * blank or the text fails to parse. Id lists are stored under a key built from type and position,
 * while tab lists and short video titles each use one fixed key.
 */
package com.tencent.tv.qie.news.db;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.news.bean.NewsIdsBean;
import com.tencent.tv.qie.news.bean.NewsTabBean;
import com.tencent.tv.qie.news.bean.ShortVideoTitleBean;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NewsSP {
   @NotNull
   public static final NewsSP INSTANCE = new NewsSP();

   @NotNull
   private static final String NEWS_SP = "news";

   private NewsSP() {
   }

   @Nullable
   public final NewsIdsBean getIds(@Nullable String type, @Nullable String position) {
      // A null or blank type returns null without touching preferences; saveIds has the same
      // guard, so ids are stored and read only under a non-blank type.
      if (type != null && !StringsKt.isBlank(type)) {
         SharedPreferences sp = getSP();
         String json;
         if (sp != null) {
            // The key is type, an underscore, then position: type "hot" with position "2" gives
            // "hot_2", and a null position gives "hot_null" through string concatenation, the same
            // key saveIds writes for those arguments.
            json = sp.getString(type + "_" + position, null);
         } else {
            json = null;
         }
         if (json != null && !StringsKt.isBlank(json)) {
            // Malformed JSON is caught and returned as null, just like a missing entry, so callers
            // cannot tell the two cases apart.
            try {
               return JSON.parseObject(json, NewsIdsBean.class);
            } catch (Exception e) {
               return null;
            }
         }
      }
      return null;
   }

   @NotNull
   public final String getNEWS_SP() {
      return NEWS_SP;
   }

   @Nullable
   public final SharedPreferences getSP() {
      // Looks the file up through the application instance on every call instead of keeping a
      // reference.
      return SoraApplication.getInstance().getSharedPreferences(NEWS_SP, 4);
   }

   @Nullable
   public final List<ShortVideoTitleBean> getShortVideoTitle() {
      SharedPreferences sp = getSP();
      String json;
      if (sp != null) {
         json = sp.getString("short_video", null);
      } else {
         json = null;
      }
      if (json != null && !StringsKt.isBlank(json)) {
         try {
            // Parses the JSON array that saveShortVideoTitle stored; AllShortVideoModel writes it
            // as a serialized list of titles.
            return JSON.parseArray(json, ShortVideoTitleBean.class);
         } catch (Exception e) {
            return null;
         }
      }
      return null;
   }

   @Nullable
   public final List<NewsTabBean> getTabs() {
      SharedPreferences sp = getSP();
      String json;
      if (sp != null) {
         json = sp.getString("tabs", null);
      } else {
         json = null;
      }
      if (json != null && !StringsKt.isBlank(json)) {
         try {
            return JSON.parseArray(json, NewsTabBean.class);
         } catch (Exception e) {
            return null;
         }
      }
      return null;
   }

   /**
    * Writes ids unchanged under the same key that getIds reads, and does nothing when type is null
    * or blank. apply() updates the in-memory value at once and writes to disk later.
    */
   public final void saveIds(@NotNull String ids, @Nullable String type, @Nullable String position) {
      if (type != null && !StringsKt.isBlank(type)) {
         SharedPreferences sp = getSP();
         if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
               SharedPreferences.Editor putEditor = editor.putString(type + "_" + position, ids);
               if (putEditor != null) {
                  putEditor.apply();
               }
            }
         }
      }
   }

   public final void saveShortVideoTitle(@NotNull String titles) {
      SharedPreferences sp = getSP();
      if (sp != null) {
         SharedPreferences.Editor editor = sp.edit();
         if (editor != null) {
            SharedPreferences.Editor putEditor = editor.putString("short_video", titles);
            if (putEditor != null) {
               putEditor.apply();
            }
         }
      }
   }

   /**
    * Stores the string as given, without checking that it is valid JSON; if it is not, getTabs
    * later returns null.
    */
   public final void saveTabs(@NotNull String tabs) {
      SharedPreferences sp = getSP();
      if (sp != null) {
         SharedPreferences.Editor editor = sp.edit();
         if (editor != null) {
            SharedPreferences.Editor putEditor = editor.putString("tabs", tabs);
            if (putEditor != null) {
               putEditor.apply();
            }
         }
      }
   }
}
