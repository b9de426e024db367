/*
 * Holds the device, app and module-location values that LocalConfigManager gathers and compares,
 * as plain string fields behind setters and getters. The constructor starts every field at an
 * empty string, so a getter returns null only if a setter was given null.
 * LocalConfigManager.initDeviceInfo fills most fields once. Its updateConfigFileInfo and
 * checkConfigValid use the sdkVersion, locale, channelId and moduleRootPath values to stamp and
 * verify the saved config description. The module root path is the only value that is altered on
 * the way in.
 */
package com.tencent.qqlive.moduleupdate;

import java.io.File;

public class LocalConfigInfo {
	
	private String serialNumber;
	private String platform;
	private String osVersion;
	private String productId;		
	/**
	 * Saved as the config description's version by LocalConfigManager.updateConfigFileInfo and
	 * compared against it by checkConfigValid, so a different value makes a previously saved
	 * description fail with 288.
	 */
	private String sdkVersion;
	private String deviceBrand;
	/**
	 * Used as the config description's root directory when stamping and checking; a mismatch makes
	 * checkConfigValid return 289.
	 */
	private String locale;
	private String buildTag;
	private String networkOperator;
	private String deviceModel;
	private String operatorCode;
	private String clientFlag;
	private String buildSerial;
	private String imsi;
	private String carrierName;
	private String macAddress;
	private String appId;
	/**
	 * Becomes the description's sub directory; checkConfigValid returns 290 when the saved one
	 * differs.
	 */
	private String channelId;
	private String installDir;
	/**
	 * Always ends with File.separator once set through setModuleRootPath, so callers can append a
	 * file or folder name directly.
	 */
	private String moduleRootPath;
	private String staGuid;
	private String deviceId;
	private String networkType;
	private String encodedDeviceModel;
	private String uptime;
	private String sdkRevision;
	private String sdkBuild;
	private String randomSeed;
	private String urlEncodedModel;
	private String osRelease;
	private String qqNumber;
	private String appVersion;
	private String buildInfo;
	/**
	 * Initialized at its declaration rather than in the constructor; the result is the same empty
	 * default.
	 */
	private String moduleName = "";

	
	/**
	 * Empty strings instead of nulls mean string concatenation and equals comparisons on these
	 * values see "" rather than null.
	 */
	public LocalConfigInfo()
	{
		this.serialNumber = "";
		this.platform = "";
		this.osVersion = "";
		this.productId = "";
		this.sdkVersion = "";
		this.deviceBrand = "";
		this.locale = "";
		this.buildTag = "";
		this.networkOperator = "";
		this.deviceModel = "";
		this.operatorCode = "";
		this.clientFlag = "";
		this.buildSerial = "";
		this.imsi = "";
		this.carrierName = "";
		this.macAddress = "";
		this.appId = "";
		this.channelId = "";
		this.installDir = "";
		this.moduleRootPath = "";
		this.staGuid = "";
		this.deviceId = "";
		this.networkType = "";
		this.encodedDeviceModel = "";
		this.uptime = "";
		
		this.sdkRevision = "";
		this.sdkBuild = "";
		this.randomSeed = "";
		this.urlEncodedModel = "";
		this.osRelease = "";
		this.qqNumber = "";
		this.appVersion = "";
		this.buildInfo = "";
		
	}
	public void setSdkRevision(String sdkRevision) {
		this.sdkRevision = sdkRevision;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public void setBuildInfo(String buildInfo) {
		this.buildInfo = buildInfo;
	}
	public void setPlatform(String platform)
	{
		this.platform = platform;
	}
	
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public void setDeviceBrand(String deviceBrand) {
		this.deviceBrand = deviceBrand;
	}
	
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
	
	public void setLocale(String locale) {
		this.locale = locale;
	}
	
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	
	public void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}
	
	public void setClientFlag(String clientFlag) {
		this.clientFlag = clientFlag;
	}
	
	public void setOperatorCode(String code) {
		this.operatorCode = code;
	}
	
	public void setImsi(String imsi)
	{
		this.imsi = imsi;
	}
	
	public void setCarrierName(String name)
	{
		this.carrierName = name;
	}
	
	public void setAppId(String appId)
	{
		this.appId = appId;
	}
	
	public void setMacAddress(String mac)
	{
		this.macAddress = mac;
	}
	
	public void setChannelId(String channelId)
	{
		this.channelId = channelId;
	}
	
	public void setInstallDir(String dirguid)
	{
		this.installDir = dirguid;
	}
	
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	
	/**
	 * Appends the platform separator only when it is missing, e.g. "/data/mods" becomes
	 * "/data/mods/" while "/data/mods/" is kept; a null path throws NullPointerException from
	 * endsWith.
	 */
	public void setModuleRootPath(String filePath){
		if (!filePath.endsWith(File.separator)) {
			filePath = filePath + File.separator;
		}
		this.moduleRootPath = filePath;
	}
	
	public void setStaGuid(String staGuid)
	{
		this.staGuid = staGuid;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}
	/**
	 * Receives DeviceUtils2.getEncodedDeviceModel() as text, separate from deviceModel, which
	 * initDeviceInfo fills with the URL-encoded Build.MODEL.
	 */
	public void setEncodedDeviceModel(String encodeModel) {
		this.encodedDeviceModel = encodeModel;
	}
	/**
	 * initDeviceInfo stores the DeviceUtils2 uptime divided by 1000, as text.
	 */
	public void setUptime(String uptime) {
		this.uptime = uptime;
	}
	
	/**
	 * initDeviceInfo puts Math.random() here as text, a value in [0, 1) such as "0.42".
	 */
	public void setRandomSeed(String randomSeed) {
		this.randomSeed = randomSeed;
	}
	
	public void setUrlEncodedModel(String urlEncodedModel) {
		this.urlEncodedModel = urlEncodedModel;
	}
	public void setOsRelease(String osRelease) {
		this.osRelease = osRelease;
	}
	
	public void setQqNumber(String qqNumber) {
		this.qqNumber = qqNumber;
	}
	
	public String getSdkVersion()
	{
		return this.sdkVersion;
	}
	
	public String getLocale()
	{
		return this.locale;
	}
	
	public String getNetworkOperator()
	{
		return this.networkOperator;
	}
	
	public String getOperatorCode()
	{
		return this.operatorCode;
	}
	
	public String getImsi()
	{
		return this.imsi;
	}
	
	public String getAppId()
	{
		return this.appId;
	}
	
	public String getChannelId()
	{
		return this.channelId;
	}
	public String getInstallDir() {
		return installDir;
	}

	public String getModuleRootPath() {
		return moduleRootPath;
	}
	
	public String getStaGuid()
	{
		return this.staGuid;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getNetworkType() {
		return networkType;
	}
	public String getEncodedDeviceModel() {
		return encodedDeviceModel;
	}
	public String getUptime() {
		return uptime;
	}
	public String getRandomSeed() {
		return randomSeed;
	}
	
	public String getUrlEncodedModel() {
		return urlEncodedModel;
	}
	
	public String getQqNumber() {
		return qqNumber;
	}
	public String getSdkRevision() {
		return sdkRevision;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getBuildInfo() {
		return buildInfo;
	}
	
	public String getOsRelease()
	{
		return osRelease;
	}
}
