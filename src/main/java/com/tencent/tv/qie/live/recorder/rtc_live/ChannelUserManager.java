/*
 * Builds Agora LiveTranscoding user lists, with position, size and z-order for each user, for
 * mixing channel users onto one CDN canvas. cdnLayout places users in a two-column grid.
 * linkMatchCdnLayout places each user through setRemoteLayoutParams, which reads screenMode,
 * pushStreamingType and the shared RtcLiveStreamHelper.userLocations map. Call
 * setPushStreamingType before linkMatchCdnLayout, because the default of -1 matches no branch and
 * no geometry gets set. Two helpers flatten a uid-to-UserInfo map into lists.
 */
package com.tencent.tv.qie.live.recorder.rtc_live;

import io.agora.rtc.live.LiveTranscoding;

import java.util.ArrayList;
import java.util.Map;

public class ChannelUserManager {

    /**
     * Selects the layout family: 1 gives full-height side-by-side tiles, and any other value gives
     * the band starting a third of the way down in setRemoteLayoutParams.
     */
    private int screenMode;//屏幕模式

    /**
     * Stays -1 until setPushStreamingType is called, and only the values 1 and 2 make
     * setRemoteLayoutParams assign any geometry.
     */
    private int pushStreamingType = -1;//对接推流端的type

    public ChannelUserManager(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setPushStreamingType(int pushStreamingType) {
        this.pushStreamingType = pushStreamingType;
    }

    /**
     * 两列网格布局计算
     */
    public ArrayList<LiveTranscoding.TranscodingUser> cdnLayout(int streamUid, ArrayList<UserInfo> userInfos, int lw, int lh) {
        int width = lw;
        int height = lh;
        // With two or more users the width splits into two columns. With three or more, the height
        // is divided by the row count ceil(n/2): for example, 5 users on a 720-high canvas give
        // (4/2)+1 = 3 rows of 240. An empty or single-user list keeps the full canvas.
        if (userInfos.size() > 1) {
            width = width / 2;
        }
        if (userInfos.size() > 2) {
            height = height / ((userInfos.size() - 1) / 2 + 1);
        }
        ArrayList<LiveTranscoding.TranscodingUser> userList = new ArrayList<>(userInfos.size());

        // 设置画布属性(大屏)
        LiveTranscoding.TranscodingUser mainUser = new LiveTranscoding.TranscodingUser();
        // The stream user always takes the top-left cell at z 0, whether or not it appears in
        // userInfos.
        mainUser.uid = streamUid;
        mainUser.alpha = 1f;
        mainUser.zOrder = 0;
        mainUser.audioChannel = 0;
        mainUser.x = 0;
        mainUser.y = 0;
        mainUser.width = width;
        mainUser.height = height;
        userList.add(mainUser);
        // 设置画布属性(小屏)
        int index = 1;
        for (UserInfo userInfo : userInfos) {
            if (userInfo.uid != streamUid) {

                // Cells fill left to right and then top to bottom after the main cell: index 1
                // goes to (width, 0), 2 to (0, height) and 3 to (width, height). yIndex uses
                // integer division before it is widened to float.
                float xIndex = index % 2;

                float yIndex = index / 2;

                LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
                user.uid = userInfo.uid;
                //音视频起始位置
                user.x = (int) (width * xIndex);
                user.y = (int) (height * yIndex);
                //音视频的宽高
                user.width = width;
                user.height = height;
                // Tiles start at z 2, which keeps every one of them above the main user at z 0.
                user.zOrder = index + 1;
                //channelID不同分别对应－> 0是单声道 1是左声道 2是右声道 3是立体声
                user.audioChannel = 0;
                user.alpha = 1f;
                userList.add(user);
                index++;
            }
        }
        return userList;
    }

    /**
     * Copies the map's values in its iteration order, without any filtering.
     */
    public ArrayList<UserInfo> getAllVideoUser(Map<Integer, UserInfo> userInfoList) {
        ArrayList<UserInfo> userList = new ArrayList<>();
        for (Map.Entry<Integer, UserInfo> entry : userInfoList.entrySet()) {
            userList.add(entry.getValue());
        }

        return userList;
    }

    /**
     * Works like getAllVideoUser but drops every entry whose uid equals mJoinedUid.
     */
    public ArrayList<UserInfo> getSmallVideoUser(Map<Integer, UserInfo> userInfoList, int mJoinedUid) {
        ArrayList<UserInfo> userList = new ArrayList<>();
        for (Map.Entry<Integer, UserInfo> entry : userInfoList.entrySet()) {
            UserInfo value = entry.getValue();
            if (value.uid != mJoinedUid) {
                userList.add(value);
            }
        }

        return userList;
    }


    /**
     * 按用户位置计算合图布局，uid 666 铺满画布作为底层
     */
    public ArrayList<LiveTranscoding.TranscodingUser> linkMatchCdnLayout(int streamUid, ArrayList<UserInfo> userInfos, int lw, int lh) {
        int width = lw;
        int height = lh;

        ArrayList<LiveTranscoding.TranscodingUser> userList = new ArrayList<>(userInfos.size());

        //设置画布主要属性，UID，zOrder，透明度
        LiveTranscoding.TranscodingUser mainUser = new LiveTranscoding.TranscodingUser();
        mainUser.uid = streamUid;
        mainUser.alpha = 1;
        // The main user sits at z 1, and all of its geometry comes from setRemoteLayoutParams.
        mainUser.zOrder = 1;
        mainUser.audioChannel = 0;

        setRemoteLayoutParams(streamUid, mainUser, lw, lh, userInfos);
        userList.add(mainUser);

        //设置其它分画面属性
        int index = 1;
        for (UserInfo userInfo : userInfos) {
            //排除重复
            if (userInfo.uid != streamUid) {
                LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
                user.uid = userInfo.uid;
                // Uid 666 skips the location rules and covers the whole canvas at z 0 as the
                // background layer. It still uses up an index, so the next user's z skips one
                // value.
                if (userInfo.uid == 666) {
                    user.x = 0;
                    user.y = 0;
                    //音视频的宽高
                    user.width = width;
                    user.height = height;
                    user.zOrder = 0;
                } else {
                    setRemoteLayoutParams(streamUid, user, lw, lh, userInfos);
                    // The first other user gets z 1, the same value as the main user.
                    user.zOrder = index;
                }

                //channelID不同分别对应－> 0是单声道 1是左声道 2是右声道 3是立体声
                user.audioChannel = 0;
                user.alpha = 1;
                userList.add(user);
                //分屏序号
                index++;
            }
        }

        return userList;
    }

    /**
     * 设置子Layout属性
     */
    public void setRemoteLayoutParams(int streamUid, LiveTranscoding.TranscodingUser user, int lw, int lh, ArrayList<UserInfo> users) {
        if (screenMode == 1) {
            // For type 1, the stream user is cut down to 1x1 once anyone else is in users, so only
            // the remote halves show. For example, with lw 1280 a RIGHT user gets x 640 and width
            // 640.
            if (pushStreamingType == 1) {
                if (user.uid == streamUid) {
                    user.x = 0;
                    user.y = 0;
                    if (users.size() > 1) {
                        user.width = 1;
                        user.height = 1;
                    } else {
                        user.width = lw;
                        user.height = lh;
                    }
                } else {
                    // A user located neither LEFT nor RIGHT keeps whatever x it already had.
                    if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.LEFT) {
                        user.x = 0;
                    } else if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.RIGHT) {
                        user.x = lw / 2;
                    }
                    // 设置画布属性(小屏)
                    user.y = 0;
                    // 音视频的宽高
                    user.width = lw / 2;
                    user.height = lh;
                }
            } else if (pushStreamingType == 2) {
                // A uid with no entry in userLocations gets null, which matches none of these
                // values and falls through to the hidden 1x1 case.
                if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.ONE_PERSON
                        || (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.LEFT)
                        || (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.RIGHT)) {

                    // ONE_PERSON takes the full width, but x is not assigned on this path.
                    if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.ONE_PERSON) {
                        user.width = lw;
                    } else {
                        if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.LEFT) {
                            user.x = 0;
                        } else if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.RIGHT) {
                            user.x = lw / 2;
                        }
                        user.width = lw / 2;
                    }
                    user.y = 0;
                    user.height = lh;
                } else {
                    //其他位置的用户缩为1x1，不显示
                    user.x = 0;
                    user.y = 0;
                    user.width = 1;
                    user.height = 1;
                }
            }
        } else {
            // Outside screen mode 1, only type 2 sets any geometry, and type 1 leaves the user
            // untouched.
            if (pushStreamingType == 2) {
                if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.ONE_PERSON
                        || (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.LEFT)
                        || (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.RIGHT)) {
                    if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.ONE_PERSON) {
                        user.width = lw;
                    } else if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.LEFT) {
                        user.x = 0;
                        user.width = lw / 2;
                    } else if (RtcLiveStreamHelper.userLocations.get(user.uid) == UserLocationEnum.RIGHT) {
                        user.x = lw / 2;
                        user.width = lw / 2;
                    }

                    // The tiles form a horizontal band: lh 1280 gives y 426 and height 512, which
                    // is 40% of the height starting a third of the way down.
                    user.y = lh / 3;
                    user.height = (int) (lh * 0.4f);
                } else {
                    //其他位置的用户缩为1x1，不显示
                    user.x = 0;
                    user.y = 0;
                    user.width = 1;
                    user.height = 1;
                }
            }
        }
    }


}
