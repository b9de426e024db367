package com.tencent.tv.qie.media;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.douyu.misc.util.MediaBean;

/**
 * Reads the device's videos and images from MediaStore and tells the media scanner about new
 * files.
 */
public class MediaUtils {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * All videos on the device that still exist on disk, newest first, or null if there are none.
     * Each bean carries path, displayName, size (bytes), duration (ms as text), width, height,
     * mineType, dir and modifyTime (ms).
     */
    public static List<MediaBean> getLocalVideos(Context context) {
        List<MediaBean> videos = query(context, TYPE_VIDEO);
        return videos.isEmpty() ? null : videos;
    }

    /**
     * The folders holding media of the given type (1 images, 2 videos, otherwise both), in order
     * of their newest item. Each folder bean has name, dir, fistImgPath (its newest item), count
     * and list.
     */
    public static List<MediaBean> getMediaFolders(Context context, int type) {
        List<MediaBean> items = new ArrayList<>();
        if (type != TYPE_VIDEO) {
            items.addAll(query(context, TYPE_IMAGE));
        }
        if (type != TYPE_IMAGE) {
            items.addAll(query(context, TYPE_VIDEO));
        }
        Collections.sort(items, new Comparator<MediaBean>() {
            @Override
            public int compare(MediaBean a, MediaBean b) {
                return Long.compare(b.modifyTime, a.modifyTime);
            }
        });
        Map<String, MediaBean> folders = new LinkedHashMap<>();
        for (MediaBean item : items) {
            MediaBean folder = folders.get(item.dir);
            if (folder == null) {
                folder = new MediaBean();
                folder.dir = item.dir;
                folder.name = new File(item.dir).getName();
                folder.fistImgPath = item.path;
                folder.list = new ArrayList<>();
                folders.put(item.dir, folder);
            }
            folder.list.add(item);
            folder.count = folder.list.size();
        }
        return new ArrayList<>(folders.values());
    }

    /** Asks the media scanner to index the file at path so galleries show it. */
    public static void scanFile(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    private static List<MediaBean> query(Context context, int type) {
        List<MediaBean> beans = new ArrayList<>();
        boolean video = type == TYPE_VIDEO;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{"_id", "_data", "_size", "_display_name", "date_modified", "mime_type", "width", "height", "duration"}
                : new String[]{"_id", "_data", "_size", "_display_name", "date_modified", "mime_type", "width", "height"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, "date_modified desc");
            if (cursor == null) {
                return beans;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                MediaBean bean = new MediaBean(path);
                bean.id = cursor.getString(0);
                bean.size = cursor.getLong(2);
                bean.displayName = cursor.getString(3);
                // date_modified is in seconds
                bean.modifyTime = cursor.getLong(4) * 1000L;
                bean.mineType = cursor.getString(5);
                bean.width = cursor.getInt(6);
                bean.height = cursor.getInt(7);
                bean.duration = video ? String.valueOf(cursor.getLong(8)) : null;
                bean.dir = file.getParent();
                bean.file = file;
                bean.isGif = "image/gif".equals(bean.mineType);
                beans.add(bean);
            }
        } catch (RuntimeException e) {
            // no permission to read media
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return beans;
    }
}
