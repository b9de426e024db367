/*
 * Builds a device profile, loads and saves a serialized module-configuration description, and
 * updates per-module records inside it. initDeviceInfo fills configInfo once. updateConfigFileInfo
 * copies four of those values plus a fixed name into configDesc, updates the named record and
 * writes the description to fileDesc.dat under the module root. checkConfigValid later compares a
 * loaded description against the same values. Results are integer codes where 0 means success.
 * configDesc is shared state that loadConfig replaces and sets to null on failure, so the other
 * methods check it before use; loadConfig and saveConfig run under the instance lock.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LocalConfigManager {
	
	private boolean initialized = false;
	public LocalConfigInfo configInfo = new LocalConfigInfo();
	public TVKLocalConfigDesc configDesc = new TVKLocalConfigDesc();
	private Context context;
	/**
	 * Kept apart from configDesc's own records: loadConfig replaces only configDesc, and
	 * updateConfigFileInfo requires the module to be present here before it writes the record into
	 * both maps.
	 */
	public Map<String, TVKLocalInfoRecord> localInfoRecords = new HashMap<String, TVKLocalInfoRecord>();
	
	public int loadConfig(String nameStr)
	{
		synchronized (this) {
			if ((TextUtils.isEmpty(nameStr))) {
				ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "config file path is null");
				return 263;
			}
		
			ObjectInputStream in = null;
			// becomes 266 when closing fails after a successful read
			int ret = 0;
			// Codes by cause: 264 corrupt stream, 265 missing file, 267 unknown serialized class,
			// 262 any other I/O error or Throwable.
			try {
				in = new ObjectInputStream(new BufferedInputStream(
							new FileInputStream(nameStr)));
				// A successful read replaces configDesc entirely; on a failure it becomes null,
				// which checkConfigValid reports as 287.
				this.configDesc = (TVKLocalConfigDesc) in.readObject();
		
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
				this.configDesc = null;
				return 264;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				this.configDesc = null;
				return 265;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				this.configDesc = null;
				return 267;
			} catch (IOException e) {
				e.printStackTrace();
				this.configDesc = null;
				return 262;
			} catch (Throwable e) {
				this.configDesc = null;
				return 262;
			} finally {
				
				try {
					if(in != null) {
						in.close();
					}
					
					ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "ReadConfigFile():read config file success path:"+nameStr);
				
				} catch (IOException ie) {
					ie.printStackTrace();
					this.configDesc = null;
					ret = 266;
				} catch (Throwable e) {
					this.configDesc = null;
					ret = 266;
				}
			}
			
			return ret;
		}
	}
	
	public int saveConfig(String nameStr) {
		synchronized (this) {
			if ((TextUtils.isEmpty(nameStr))) {
				ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "config file path is null");
				return 263;
			}
			
			File file = new File(nameStr);
			
			// Only a regular file is deleted first, and if deletion throws the method stops with
			// 271. A directory at this path makes the FileOutputStream below throw
			// FileNotFoundException, reported as 263.
			if(file.exists() && file.isFile()){
				try{
					file.delete();
				}catch(Exception e){
					return 271;
				}				
		    }	
			
			ObjectOutputStream out = null;
			FileOutputStream is = null;
			try {
				is = new FileOutputStream(nameStr);
				
				out = new ObjectOutputStream(is);
				
				// Writes configDesc as it stands, which is null after a failed load.
				out.writeObject(this.configDesc);
				out.flush();
				
				ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "WriteConfigFile():write config file success");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "WriteConfigFile():config file path Invalid, path:"+nameStr);
				return 263;
				
			} catch (Exception e) {
				ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "WriteConfigFile():write config file failed, path:"+nameStr);
				e.printStackTrace();
				return 284;
			} finally {
				// Both streams are closed separately; close failures are only printed and do not
				// change the 0 result.
				if (null != out) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			return 0;
		}
	}
	
	public void removeModule(String moduleName)
	{
		if(this.configDesc != null)
		{
			Map<String, TVKLocalInfoRecord> mData = this.configDesc.getRecords();
			// Removal happens only in configDesc's records, not in localInfoRecords; with an empty
			// map nothing is logged or removed.
			if(!mData.isEmpty()) {
				ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "删除模块：" + moduleName);
				mData.remove(moduleName);
			}
		}
	}
	
	public Map<String, TVKLocalInfoRecord> getLocalInfoRecords()
	{
		return this.localInfoRecords;
	}
	
	public void initDeviceInfo() {		
		
		try {
			// The flag is set only after every step completes, so a Throwable part way through
			// leaves it false and the next call runs the whole sequence again.
			if (!initialized) {
				// Operator values, and further down the device id and network type, need a
				// Context, so setContext must come first or these fields keep their empty
				// defaults.
				if(this.context != null) {
					getConfigInfo().setNetworkOperator(com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2.getNetworkOperator(this.context));
					getConfigInfo().setOperatorCode(com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2.getOperatorCode(this.context)+"");
				}

				String model = Build.MODEL;
				
				// Falls back to "encodeErr" or "unKnownException" if encoding fails; otherwise a
				// model such as "Pixel 7" is stored as "Pixel+7".
				String encode_deviceModel = "encodeErr";
				try {
					encode_deviceModel = URLEncoder.encode(model, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					encode_deviceModel = "encodeErr";
					e.printStackTrace();
				} catch (Throwable e) {
					encode_deviceModel = "unKnownException";
					e.printStackTrace();
				}
				getConfigInfo().setPlatform("2");
				getConfigInfo().setOsVersion(Build.VERSION.SDK_INT+"");
				getConfigInfo().setProductId("12");
				getConfigInfo().setChannelId(BaseInfo.getChannelId());
				getConfigInfo().setDeviceModel(encode_deviceModel);
				getConfigInfo().setClientFlag("1");
				getConfigInfo().setAppId(BaseInfo.getAppId());
				ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "APPID："+BaseInfo.getAppId());
				getConfigInfo().setStaGuid(TVKCommParams.getStaGuid());
				
				if(this.context != null) {
					getConfigInfo().setDeviceId(com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2.getDeviceId(this.context));
					getConfigInfo().setNetworkType(com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2.getNetworkType(this.context)+"");
				}
				
				getConfigInfo().setEncodedDeviceModel(com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2.getEncodedDeviceModel()+"");
				getConfigInfo().setUptime((com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2.getUptime()/1000)+"");
				getConfigInfo().setSdkRevision((com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2.getSdkRevision())+"");
				getConfigInfo().setRandomSeed(Math.random()+"");
				
				// Same encoding as above; on failure urlEncodedModel keeps its previous value, the
				// constructor's empty string on a first run.
				try {
					getConfigInfo().setUrlEncodedModel(URLEncoder.encode(Build.MODEL, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				getConfigInfo().setOsRelease(Build.VERSION.RELEASE);
				getConfigInfo().setQqNumber(TVKCommParams.getQQ());
				getConfigInfo().setAppVersion(BaseInfo.getAppVersion());
				getConfigInfo().setBuildInfo(BaseInfo.getBuildInfo());
        		
        		initialized = true;        		
        	}
        } catch (Throwable e) {   
        		ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "初始化本地信息失败："+e.toString());
        }

	}
	
	public void resetConfigDesc() {
		if(this.configDesc != null) {
			this.configDesc.clear();			
		}
		
	}
	
	public LocalConfigInfo getConfigInfo() {
		return this.configInfo;
	}
	public TVKLocalConfigDesc getConfigDesc() {
		return this.configDesc;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public int updateConfigFileInfo(String moduleName, int moduleType, String moduleVersion, String descUrl) {
		// Returns 2 when any argument is empty or no description is loaded; nothing is changed in
		// that case.
		if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(moduleVersion) 
				|| TextUtils.isEmpty(descUrl) || this.configDesc == null) {
			ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "config file path is null");
			return 2;
		}
		
		//更新本地配置文档描述信息
		this.configDesc.setVersion(this.configInfo.getSdkVersion());
		// These four values and the fixed name are exactly what checkConfigValid compares, so a
		// description saved here passes that check while configInfo stays unchanged.
		this.configDesc.setRootDir(this.configInfo.getLocale());
		this.configDesc.setSubDir(this.configInfo.getChannelId());
		this.configDesc.setConfigFileName(this.configInfo.getModuleRootPath());
		this.configDesc.setName("1.0.0.19");		
		//更新本地模块记录信息
		TVKLocalInfoRecord localInfoRecord = getLocalInfoRecords().get(moduleName);		
		// The description header has already been updated when this or the 281 check returns, but
		// nothing is saved to disk.
		if (localInfoRecord == null) {
			ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "UpdateConfigFileInfo():module not exist, erro:283");
			return 283;		
		}
		localInfoRecord.setModuleType(moduleType);
		localInfoRecord.setVersion(moduleVersion);		
		localInfoRecord.setDescUrl(descUrl);
		// The folder name joins module and version, e.g. "player" and "2.1" give "player_2.1", the
		// same name deleteOldModuleVersions spares.
		localInfoRecord.setRelativeDir(moduleName+"_"+moduleVersion);
		localInfoRecord.setValid(true);
		
		Map<String, TVKLocalFileInfo> fileInfos = localInfoRecord.getFileInfos();		
		if (fileInfos == null || fileInfos.size() <= 0 ) {
			ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "UpdateConfigFileInfo():file not exist, erro:281");
			return 281;
		}	
		// Every file entry is stamped with the module version; put replaces the value of an
		// existing key, so the key set does not change during iteration.
		for(String fileName : fileInfos.keySet())
		{  
			TVKLocalFileInfo LocalFileInfo = fileInfos.get(fileName);
			LocalFileInfo.setVersion(moduleVersion);
			fileInfos.put(fileName, LocalFileInfo);			
		}
		localInfoRecord.setFileInfos(fileInfos);		
	
		getLocalInfoRecords().put(moduleName, localInfoRecord);
		this.configDesc.getRecords().put(moduleName, localInfoRecord);
		
		// With a prefix such as "abc" the name becomes "abc_fileDesc.dat"; an empty prefix keeps
		// "fileDesc.dat".
		String str = ModuleUtils.getConfigFilePrefix(context);
		
		String configFileName = "fileDesc.dat";
		
		if(!TextUtils.isEmpty(str)) {
			configFileName = str + "_" + configFileName;
		}
		
		ModuleLogger.log("LoadConfig.java", 0, 4, "ModuleUpdate", "UpdateConfigFileInfo configFileName："+configFileName);
		
		// moduleRootPath already ends with a separator, so plain concatenation forms the path; a
		// failed save is retried once and the second code is returned.
		int errcode = this.saveConfig(this.configInfo.getModuleRootPath()+configFileName);		
		if(errcode != 0 ) {
			errcode = this.saveConfig(this.configInfo.getModuleRootPath()+configFileName);
		}		

		return errcode;
	}
	/**
	 * 校验本地版本的私有与系统版本的私有信息
	 */
	public int checkConfigValid() {
		try{
		if(this.configDesc == null)
			return 287;
		
		// Checks run in a fixed order and the first mismatch decides: 291 name, 288 version, 289
		// root directory, 290 sub directory; an exception thrown by any comparison gives 304.
		if(!this.configDesc.getName().equals("1.0.0.19"))
    	{
        	return 291;    		
    	}
    	if (!this.configDesc.getVersion().equals(this.configInfo.getSdkVersion()))
    	{
    		return 288;
    	}  
    	if (!this.configDesc.getRootDir().equals(this.configInfo.getLocale()))
    	{
    		return 289;
    	}		
		if (!this.configDesc.getSubDir().equals(this.configInfo.getChannelId()))
    	{
    		return 290;
    	}
		}
		catch (Exception e){
			return 304;
		}
    	return 0;		
	}
}
