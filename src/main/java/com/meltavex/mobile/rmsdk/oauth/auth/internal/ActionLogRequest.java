/*
 * Describes the phoneclient.actionLog call. Its four string fields are marked as the REST
 * parameters data, fromId, terminal and version, and only the constructor fills them.
 * SSO.logAction builds one with a one-key JSON object as data and sends it asynchronously with no
 * listener.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotation.NoSessionRequired;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.annotation.RestParam;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionRequired
@RestMethod(value = "phoneclient.actionLog")
public final class ActionLogRequest extends RequestBase<ActionLogResponse> {
	@RestParam(value="data")
	private String logData;
	@RestParam(value="fromId")
	private String fromId;
	@RestParam(value="terminal")
	private String terminal;

	@RestParam(value="version")
	private String version;
	private void setLogData(String data) {
		logData = data;
	}
	
	private String getLogData() {
		return logData;
	}

	private void setFromId(String id) {
		fromId = id;
	}
	
	private String getFromId() {
		return fromId;
	}

	private void setVersion(String version) {
		this.version = version;
	}
	
	private String getVersion() {
		return version;
	}

	private void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	
	private String getTerminal() {
		return terminal;
	}

	/**
	 * Arguments are stored exactly as given, nulls included; nothing is checked here.
	 */
	public ActionLogRequest(String data, String fromId, String terminal, String version) {
		super();
		this.logData = data;
		this.fromId = fromId;
		this.terminal = terminal;
		this.version = version;
	}
}
