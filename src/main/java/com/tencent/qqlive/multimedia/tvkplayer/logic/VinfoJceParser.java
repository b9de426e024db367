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
	 * Adds one DefnInfo per format node, in list order. The node with selected == 1 becomes
	 * current, and if several are marked the last one wins. A null or empty list does nothing.
	 */
	public static void fillDefinitions(TVKVideoInfo videoInfo, TVK_GetInfoResponse jce) {
		if (jce.d != null && jce.d.size() > 0) {
			StringBuilder defns = new StringBuilder("defn::");
			for (int i = 0; i < jce.d.size(); i++) {
				TVKNetVideoInfo.DefnInfo defnInfo = new TVKNetVideoInfo.DefnInfo();
				TVK_FormatNode defn = jce.d.get(i);
				defnInfo.setFileSize(defn.fileSize);
				defnInfo.setDefn(defn.d);
				defnInfo.setDefnId(defn.c);
				defnInfo.setDefnName(StringUtils2.formatText(defn.defnName));
				// Any nonzero vip is normalized to 1.
				defnInfo.setVip(defn.vip == 0 ? 0 : 1);
				defnInfo.setVideoCodec(defn.videoCodec);
				defnInfo.setAudioCodec(defn.audioCodec);
				defnInfo.setDrm(defn.i);
				if (defn.b == 1) {
					// Without detail, the definition still becomes current, but videoInfo's size,
					// codec and file fields keep their earlier values.
					if (defn.a != null) {
						videoInfo.setWidth(defn.a.width);
						videoInfo.setHeight(defn.a.height);
						// Width over height: 1920x1080 gives about 1.78. Zero height gives 0
						// instead of the Infinity or NaN of float division.
						videoInfo.setWHRadio(defn.a.height == 0 ? 0 : (float) defn.a.width / (float) defn.a.height);
						videoInfo.setSha(defn.a.sha);
						videoInfo.setFileName(defn.a.fileName);
						videoInfo.setFileSize(defn.fileSize);
						videoInfo.setBitrate(String.valueOf(defn.a.b));
						videoInfo.setEncrypted(defn.i != 0);
						videoInfo.setEncodeType(defn.videoCodec);
						// Only ever set to true here; a non-HEVC node does not clear an earlier
						// value.
						if (defn.videoCodec == 2) {
							videoInfo.setIsHevc(true);
						}
						videoInfo.setMediaVideoType(defn.convType == 9 ? 1 : 0);
						Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce current defn url:".concat("currentdefn=" + defn.d + "::width=" + defn.a.width + "::height=" + defn.a.height + "::sha=" + defn.a.sha + "::filename=" + defn.a.fileName + "::bitrate=" + defn.a.b + "::encrypt=" + defn.i + "::enc=" + defn.videoCodec + "::convType=" + defn.convType));
					}
					videoInfo.setCurDefinition(defnInfo);
				}
				videoInfo.addDefinition(defnInfo);
				defns.append(":: defn = ").append(defn.d).append("::defnid=").append(defn.c).append("::defnname=").append(defn.defnName).append("::filesize").append(defn.fileSize).append("::vip=").append(defn.vip).append("::selected=").append(defn.b).append("::acodec=").append(defn.audioCodec).append("::vcodec=").append(defn.videoCodec).append("::drm=").append(defn.i);
			}
			Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce defn url:" + defns);
		}
	}

	public static void fillSections(TVKVideoInfo videoInfo, TVK_GetInfoResponse jce) {
		if (jce.e != null && jce.e.size() > 0) {
			// Index-aligned with the sections. A section without URLs leaves null at its index.
			String[] current = new String[jce.e.size()];
			String title = "";
			for (int i = 0; i < jce.e.size(); i++) {
				TVK_URLNode section = jce.e.get(i);
				TVKVideoInfo.Section videoInfoSection = new TVKVideoInfo.Section();
				videoInfoSection.setDuration(section.b);
				videoInfoSection.setKeyId(section.d);
				videoInfoSection.setFileSize((int) section.a);
				videoInfo.addSection(videoInfoSection);
				if (section.e != null && section.e.size() > 0) {
					current[i] = section.e.get(0).a;
				}
				// Only the first section's alternate URLs are collected.
				if (i == 0) {
					collectBackupUrls(videoInfo, section);
				}
				title += "::duration = " + section.b + "::keyid=" + section.d + "::filesize=" + section.a + "::first clip=" + current[i];
			}
			videoInfo.setClipUrls(current);
			// Must come after setClipUrls, because buildClipXml reads the clip URLs just set.
			videoInfo.setPlayUrl(buildClipXml(videoInfo));
			Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce deal url:".concat(title));
		}
	}

	/**
	 * Requires jce.c to be non-null. jce.baseInfo may be null, which gives an empty WAN IP.
	 */
	public static void fillCommonInfo(TVKVideoInfo videoInfo, TVK_GetInfoResponse jce) {
		videoInfo.setVid(jce.c.a);
		videoInfo.setTitle(jce.c.title);
		videoInfo.setIfTag(jce.c.ifTag);
		videoInfo.setActionUrl(jce.c.actionUrl);
		// Type 1 becomes 4 when there is more than one clip, and 3 and 8 both become 3. Any other
		// type leaves the container type unchanged.
		if (jce.c.containerType == 1) {
			videoInfo.setContainerType(jce.c.clipNum > 1 ? 4 : 1);
		} else if (jce.c.containerType == 3 || jce.c.containerType == 8) {
			videoInfo.setContainerType(3);
		}
		videoInfo.setStartPos(jce.c.o);
		videoInfo.setEndPos(jce.c.p);
		videoInfo.setPrePlayTime(jce.c.preview);
		videoInfo.setPayCh(jce.c.limit);
		videoInfo.setMediaVideoState(jce.c.mediaState);
		// st is 2 when limit is 0, and 8 otherwise.
		videoInfo.setSt(jce.c.limit == 0 ? 2 : 8);
		videoInfo.setLimit(jce.c.limit);
		videoInfo.setStatus(jce.c.status);
		videoInfo.setDrmKey(jce.c.drmKey);
		videoInfo.setLnk(jce.c.b);
		String wanIp = jce.baseInfo == null ? "" : jce.baseInfo.f;
		videoInfo.setWanIP(wanIp);
		videoInfo.setPictureList(jce.pictureList);
		videoInfo.setPLType(3);
		videoInfo.setDuration((int) jce.c.duration);
		Logger2.info("MediaPlayerMgr[TVKVinfoJceParser.java]", "jce common info:vid=" + jce.c.a + "::title=" + jce.c.title + "::iftag=" + jce.c.ifTag + "::actionurl=" + jce.c.actionUrl + "::containertype=" + jce.c.containerType + "::clipnum=" + jce.c.clipNum + "::head=" + jce.c.o + "::tail=" + jce.c.p + "::preview=" + jce.c.preview + "::limit=" + jce.c.limit + "::mediastate=" + jce.c.mediaState + "::status=" + jce.c.status + "::drmkey=" + jce.c.drmKey + "::link=" + jce.c.b + "::userip=" + wanIp + "::piclist=" + jce.pictureList + "::duration=" + jce.c.duration);
	}

	/**
	 * Every logo is marked visible. Null or empty lists are skipped.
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
				// Logged entries are numbered from 1.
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
	 * With more than one section this returns an XML clip list; otherwise it returns the first
	 * clip URL, which may be null. Clip URLs must already be set, with at least one entry.
	 */
	private static String buildClipXml(TVKVideoInfo videoInfo) {
		if (videoInfo.getSectionList() != null && videoInfo.getSectionList().size() > 1) {
			StringBuilder clipXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CLIPMP4><VERSION>2</VERSION><CLIPSINFO>");
			for (int i = 0; i < videoInfo.getSectionList().size(); i++) {
				clipXml.append("<CLIPINFO><DURATION>");
				// Duration times 1,000,000, truncated toward zero: 12.5 becomes 12500000.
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
	 * Returns every URL after the first, so 3 URLs give 2 backups. Returns null when there are
	 * fewer than two.
	 */
	private static String[] collectBackupUrls(TVKVideoInfo videoInfo, TVK_URLNode section) {
		if (section.e == null || section.e.size() <= 1) {
			return null;
		}
		String[] backupUrls = new String[section.e.size() - 1];
		for (int i = 1; i < section.e.size(); i++) {
			backupUrls[i - 1] = section.e.get(i).a;
		}
		return backupUrls;
	}
}
