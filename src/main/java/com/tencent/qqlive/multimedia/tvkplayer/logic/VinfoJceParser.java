/*
 * Copies a decoded JCE get-info response into a TVKVideoInfo through four public fill methods, one
 * each for definitions, URL sections, common metadata, and watermarks with subtitles. Each method
 * builds a readable summary of what it copied and logs it. fillSections also derives the play URL:
 * it stores each section's first URL as a clip URL and the first section's other URLs as backups,
 * then buildClipXml turns the clips into a multi-clip XML document or returns a single URL.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.logo.TVKLogo;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_FormatNode;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoResponse;
import com.tencent.qqlive.ona.protocol.jce.TVK_URLNode;

public class VinfoJceParser {

	/**
	 * Builds a DefnInfo for every format node and adds it. A node whose selected value is 1 also
	 * becomes the current definition and, when it has detail, supplies the video size, hash, file
	 * name, bitrate and codec fields. A null or empty list does nothing.
	 */
	public static void fillDefinitions(TVKVideoInfo videoInfo, TVK_GetInfoResponse jce) {
		if (jce.formatList != null && jce.formatList.size() > 0) {
			StringBuilder defns = new StringBuilder("defn::");
			for (int i = 0; i < jce.formatList.size(); i++) {
				TVKNetVideoInfo.DefnInfo defnInfo = new TVKNetVideoInfo.DefnInfo();
				TVK_FormatNode defn = jce.formatList.get(i);
				defnInfo.setFileSize(defn.fileSize);
				defnInfo.setDefn(defn.defn);
				defnInfo.setDefnId(defn.defnId);
				defnInfo.setDefnName(StringUtils2.formatText(defn.defnName));
				// Any nonzero vip value is stored as 1.
				defnInfo.setVip(defn.vip == 0 ? 0 : 1);
				defnInfo.setVideoCodec(defn.videoCodec);
				defnInfo.setAudioCodec(defn.audioCodec);
				defnInfo.setDrm(defn.drm);
				if (defn.selected == 1) {
					if (defn.detail != null) {
						videoInfo.setWidth(defn.detail.width);
						videoInfo.setHeight(defn.detail.height);
						// Width divided by height, or 0 when height is 0; e.g. 1920 by 1080 gives
						// about 1.78.
						videoInfo.setWHRadio(defn.detail.height == 0 ? 0 : (float) defn.detail.width / (float) defn.detail.height);
						videoInfo.setSha(defn.detail.sha);
						videoInfo.setFileName(defn.detail.fileName);
						videoInfo.setFileSize(defn.fileSize);
						videoInfo.setBitrate(String.valueOf(defn.detail.bitrate));
						videoInfo.setEncrypted(defn.drm != 0);
						videoInfo.setEncodeType(defn.videoCodec);
						// Codec value 2 sets the HEVC flag; other values leave it untouched.
						if (defn.videoCodec == 2) {
							videoInfo.setIsHevc(true);
						}
						// convType 9 maps to media video type 1, and any other value maps to 0.
						videoInfo.setMediaVideoType(defn.convType == 9 ? 1 : 0);
						Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce current defn url:".concat("currentdefn=" + defn.defn + "::width=" + defn.detail.width + "::height=" + defn.detail.height + "::sha=" + defn.detail.sha + "::filename=" + defn.detail.fileName + "::bitrate=" + defn.detail.bitrate + "::encrypt=" + defn.drm + "::enc=" + defn.videoCodec + "::convType=" + defn.convType));
					}
					videoInfo.setCurDefinition(defnInfo);
				}
				videoInfo.addDefinition(defnInfo);
				defns.append(":: defn = ").append(defn.defn).append("::defnid=").append(defn.defnId).append("::defnname=").append(defn.defnName).append("::filesize").append(defn.fileSize).append("::vip=").append(defn.vip).append("::selected=").append(defn.selected).append("::acodec=").append(defn.audioCodec).append("::vcodec=").append(defn.videoCodec).append("::drm=").append(defn.drm);
			}
			Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce defn url:" + defns);
		}
	}

	/**
	 * Each URL node becomes a Section, added in list order. current[i] holds the node's first URL,
	 * or stays null when the node has none, and the log line shows that value.
	 */
	public static void fillSections(TVKVideoInfo videoInfo, TVK_GetInfoResponse jce) {
		if (jce.urlList != null && jce.urlList.size() > 0) {
			String[] current = new String[jce.urlList.size()];
			String title = "";
			for (int i = 0; i < jce.urlList.size(); i++) {
				TVK_URLNode section = jce.urlList.get(i);
				TVKVideoInfo.Section videoInfoSection = new TVKVideoInfo.Section();
				videoInfoSection.setDuration(section.duration);
				videoInfoSection.setKeyId(section.keyId);
				// The file size is narrowed to int for the Section.
				videoInfoSection.setFileSize((int) section.fileSize);
				videoInfo.addSection(videoInfoSection);
				if (section.urls != null && section.urls.size() > 0) {
					current[i] = section.urls.get(0).url;
				}
				// Backup URLs come only from the first node, taking every URL after its first one.
				if (i == 0) {
					videoInfo.setBackupUrls(collectBackupUrls(videoInfo, section));
				}
				title += "::duration = " + section.duration + "::keyid=" + section.keyId + "::filesize=" + section.fileSize + "::first clip=" + current[i];
			}
			videoInfo.setClipUrls(current);
			// Must run after setClipUrls, because buildClipXml reads the sections and clip URLs
			// back from videoInfo.
			videoInfo.setPlayUrl(buildClipXml(videoInfo));
			Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce deal url:".concat(title));
		}
	}

	/**
	 * Dereferences vidInfo, so it must be non-null; baseInfo may be null, which gives an empty WAN
	 * IP.
	 */
	public static void fillCommonInfo(TVKVideoInfo videoInfo, TVK_GetInfoResponse jce) {
		videoInfo.setVid(jce.vidInfo.vid);
		videoInfo.setTitle(jce.vidInfo.title);
		videoInfo.setIfTag(jce.vidInfo.ifTag);
		videoInfo.setActionUrl(jce.vidInfo.actionUrl);
		// containerType 1 becomes 4 when clipNum is above 1, else it stays 1; 3 and 8 both become
		// 3; other values leave the container type unset.
		if (jce.vidInfo.containerType == 1) {
			videoInfo.setContainerType(jce.vidInfo.clipNum > 1 ? 4 : 1);
		} else if (jce.vidInfo.containerType == 3 || jce.vidInfo.containerType == 8) {
			videoInfo.setContainerType(3);
		}
		videoInfo.setStartPos(jce.vidInfo.head);
		videoInfo.setEndPos(jce.vidInfo.tail);
		videoInfo.setPrePlayTime(jce.vidInfo.preview);
		videoInfo.setPayCh(jce.vidInfo.limit);
		videoInfo.setMediaVideoState(jce.vidInfo.mediaState);
		// A limit of 0 gives st 2; any other limit gives 8.
		videoInfo.setSt(jce.vidInfo.limit == 0 ? 2 : 8);
		videoInfo.setLimit(jce.vidInfo.limit);
		videoInfo.setStatus(jce.vidInfo.status);
		videoInfo.setDrmKey(jce.vidInfo.drmKey);
		videoInfo.setLnk(jce.vidInfo.lnk);
		String wanIp = jce.baseInfo == null ? "" : jce.baseInfo.userIp;
		videoInfo.setWanIP(wanIp);
		videoInfo.setPictureList(jce.pictureList);
		videoInfo.setPLType(3);
		videoInfo.setDuration((int) jce.vidInfo.duration);
		Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce common info:vid=" + jce.vidInfo.vid + "::title=" + jce.vidInfo.title + "::iftag=" + jce.vidInfo.ifTag + "::actionurl=" + jce.vidInfo.actionUrl + "::containertype=" + jce.vidInfo.containerType + "::clipnum=" + jce.vidInfo.clipNum + "::head=" + jce.vidInfo.head + "::tail=" + jce.vidInfo.tail + "::preview=" + jce.vidInfo.preview + "::limit=" + jce.vidInfo.limit + "::mediastate=" + jce.vidInfo.mediaState + "::status=" + jce.vidInfo.status + "::drmkey=" + jce.vidInfo.drmKey + "::link=" + jce.vidInfo.lnk + "::userip=" + wanIp + "::piclist=" + jce.pictureList + "::duration=" + jce.vidInfo.duration);
	}

	/**
	 * Each watermark entry becomes a TVKLogo marked as shown, and each subtitle entry becomes a
	 * SubTitle with its name and key id; each list is skipped when null or empty.
	 */
	public static void fillLogoAndSubtitles(TVKVideoInfo videoInfo, TVK_GetInfoResponse jce) {
		if (jce.watermarkList != null && jce.watermarkList.size() > 0) {
			StringBuilder logoText = new StringBuilder("logo::");
			for (int i = 0; i < jce.watermarkList.size(); i++) {
				TVKLogo logo = new TVKLogo();
				logo.setX(jce.watermarkList.get(i).x);
				logo.setY(jce.watermarkList.get(i).y);
				logo.setWidth(jce.watermarkList.get(i).width);
				logo.setHeight(jce.watermarkList.get(i).height);
				logo.setAlpha(jce.watermarkList.get(i).alpha);
				logo.setMd5(jce.watermarkList.get(i).md5);
				logo.setUrl(jce.watermarkList.get(i).url);
				logo.setShow(true);
				videoInfo.addLogo(logo);
				// Entries are numbered from 1 in the log text.
				logoText.append(String.valueOf(i + 1)).append("x=").append(jce.watermarkList.get(i).x).append("::y=").append(jce.watermarkList.get(i).y).append("::w=").append(jce.watermarkList.get(i).width).append("::h=").append(jce.watermarkList.get(i).height).append("::a=").append(jce.watermarkList.get(i).alpha).append("::filemd5=").append(jce.watermarkList.get(i).md5).append("::url=").append(jce.watermarkList.get(i).url);
			}
			Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce logo url:" + logoText);
		}
		if (jce.subtitleList != null && jce.subtitleList.size() > 0) {
			StringBuilder subTitles = new StringBuilder("subtitle::");
			for (int i = 0; i < jce.subtitleList.size(); i++) {
				TVKNetVideoInfo.SubTitle subTitle = new TVKNetVideoInfo.SubTitle();
				subTitle.setmName(jce.subtitleList.get(i).name);
				subTitle.setmKeyId(jce.subtitleList.get(i).keyId);
				videoInfo.addSubTitle(subTitle);
			}
			Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "subtitle info:" + subTitles);
		}
	}

	/**
	 * With more than one section, builds an XML clip list that pairs each section's duration and
	 * size with the clip URL at the same index; otherwise returns the first clip URL. Duration is
	 * multiplied by 1000 twice and truncated, so 12.5 becomes 12500000.
	 */
	private static String buildClipXml(TVKVideoInfo videoInfo) {
		if (videoInfo.getSectionList() != null && videoInfo.getSectionList().size() > 1) {
			StringBuilder clipXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CLIPMP4><VERSION>2</VERSION><CLIPSINFO>");
			for (int i = 0; i < videoInfo.getSectionList().size(); i++) {
				clipXml.append("<CLIPINFO><DURATION>");
				clipXml.append(String.valueOf((long) (videoInfo.getSectionList().get(i).getDuration() * 1000.0 * 1000.0)));
				clipXml.append("</DURATION><CLIPSIZE>");
				clipXml.append(String.valueOf(videoInfo.getSectionList().get(i).getFileSize()));
				clipXml.append("</CLIPSIZE><URL>");
				clipXml.append(videoInfo.getClipUrls()[i]);
				clipXml.append("</URL></CLIPINFO>");
			}
			clipXml.append("</CLIPSINFO></CLIPMP4>");
			return clipXml.toString();
		}
		return videoInfo.getClipUrls()[0];
	}

	/**
	 * Returns every URL after the first, in order; e.g. three URLs give a two-element array
	 * holding the second and third. Returns null when there are fewer than two.
	 */
	private static String[] collectBackupUrls(TVKVideoInfo videoInfo, TVK_URLNode section) {
		if (section.urls == null || section.urls.size() <= 1) {
			return null;
		}
		String[] backupUrls = new String[section.urls.size() - 1];
		for (int i = 1; i < section.urls.size(); i++) {
			backupUrls[i - 1] = section.urls.get(i).url;
		}
		return backupUrls;
	}
}
