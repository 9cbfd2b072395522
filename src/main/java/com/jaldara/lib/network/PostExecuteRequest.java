package com.jaldara.lib.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * A POST to execute; its fields are read from the {@link PostRequest} when it is sent, so a DAO can
 * fill them after the request is built.
 */
public class PostExecuteRequest extends ExecuteRequest {

	private final PostRequest postRequest;

	public PostExecuteRequest(PostRequest postRequest) {
		this.postRequest = postRequest;
		setUrl(postRequest.getBaseUrl());
	}

	public Map<String, String> getPostParameter() {
		return postRequest.getPostParameter();
	}

	public Map<String, PostRequest.PostContent> getBinaryParameter() {
		return postRequest.getBinaryParameter();
	}

	public List<BasicNameValuePair> getParamsList(Map<String, String> params) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
		}
		return list;
	}

	/** 0: an url-encoded form. */
	public int getPostRequestCategory() {
		return 0;
	}

	@Override
	public String toString() {
		return String.valueOf(getPostParameter());
	}
}
