/*
 * Holds the target of a stream: upload hosts, port, application, stream name, publisher name and
 * password. It builds an RTMP address from the first host. Hosts come either as one ';'-separated
 * string or as a list, and getHostsString joins them back the same way.
 */
package com.fentario.recordinterface.model;

import com.fentario.recordinterface.status.TCurrentRecordType;

import java.util.ArrayList;

public class MoLiveInfo {
	
	private ArrayList<String> mAvailableUploadHosts = new ArrayList<String>();
	private int mPort;
	private String mApplication;
	private String mStreamName;
	private String mPublisherName;
	private String mPassword;
	
	
	public MoLiveInfo(String hosts, int port, String application, String streamName, 
			String publiserName, String password) {
		// Empty tokens are dropped, so "a;;b" yields hosts [a, b].
		String[] tokenizedHosts = hosts.split(";");
		for(String s : tokenizedHosts) {
			if(s != null && s.length() > 0) {
				mAvailableUploadHosts.add(s);
			}
		}
		mPort = port;
		mApplication = application;
		mStreamName = streamName;
		mPublisherName = publiserName;
		mPassword = password;
	}
	
	public MoLiveInfo(ArrayList<String> hosts, int port, String application, String streamName, 
			String publiserName, String password) {
		// Hosts are copied into this object's own list, so later changes to the passed list do not
		// reach it.
		mAvailableUploadHosts.addAll(hosts);
		mPort = port;
		mApplication = application;
		mStreamName = streamName;
		mPublisherName = publiserName;
		mPassword = password;
	}
	
	public String getApplication() {
		return mApplication;
	}
	
	/**
	 * Returns the internal list itself, so edits through it change this object.
	 */
	public ArrayList<String> getAvailableHosts() {
		return mAvailableUploadHosts;
	}
	
	public String getHostsString() {
		String ret = "";
		for(String s : mAvailableUploadHosts) {
			ret += (s +";");
		}
		// Cuts the trailing ';' the loop adds: [a, b] gives "a;b;" and then "a;b".
		return ret.substring(0, ret.length() - 1);
	}
	
	public String getPassword() {
		return mPassword;
	}
	
	public int getPort() {
		return mPort;
	}
	
	public String getPublisherName() {
		return mPublisherName;
	}
	
	public String getRTMPLink(TCurrentRecordType recordType){
		String ret = String.format("rtmp://%s:%s/%s/%s", mAvailableUploadHosts.get(0), mPort, mApplication, mStreamName);
		switch(recordType) {
		case EAudioAndVideo:
			ret += "_3";
			break;
		case EAudioOnly:
			ret += "_1";
			break;
		default:
			break;
		}
		return ret;
	}
	
	public String getStreamName() {
		return mStreamName;
	}
	
	public MoLiveInfo clone() {
		return new MoLiveInfo(this.mAvailableUploadHosts, this.mPort,
				this.mApplication, this.mStreamName, 
				this.mPublisherName, this.mPassword);
	}
	
}
