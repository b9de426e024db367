/*
 * Carries the result of a phone-number lookup: the number, a protocol name and URL, a message, an
 * inner status code with its description, and the telecom carrier. It is a plain bean with getter
 * and setter pairs and no JSON annotations, so any mapper sees property names equal to the field
 * names.
 */
package tv.douyu.login.bean;

import java.io.Serializable;

public class ShanYanPhoneInfoBean implements Serializable{
	private String number;//手机号码
	private String protocolName;
	private String protocolUrl;
	private String message;
	/**
	 * An int, so it reads 0 until setInnerCode is called; every other field reads null until set.
	 */
	private int innerCode;
	private String innerDesc;
	private String telecom;

	public int getInnerCode() {
		return innerCode;
	}

	public String getInnerDesc() {
		return innerDesc;
	}

	public String getMessage() {
		return message;
	}

	public String getNumber() {
		return number;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public String getTelecom() {
		return telecom;
	}

	public void setInnerCode(int innerCode) {
		this.innerCode = innerCode;
	}

	public void setInnerDesc(String innerDesc) {
		this.innerDesc = innerDesc;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public void setTelecom(String telecom) {
		this.telecom = telecom;
	}
}
