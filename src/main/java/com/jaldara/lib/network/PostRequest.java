/*
 * Value holder for a POST, with its URL, form fields and files each set once at construction;
 * PostContent names one file by path, with the content type and the file name to send.
 */
package com.jaldara.lib.network;

import java.util.HashMap;
import java.util.Map;

/**
 * A POST: its form fields and, for a multipart upload, its files.
 */
public class PostRequest {

	private final String baseUrl;
	private final Map<String, String> postParameter;
	private final Map<String, PostContent> binaryParameter;

	public PostRequest(String baseUrl, Map<String, String> postParameter,
			Map<String, PostContent> binaryParameter) {
		this.baseUrl = baseUrl;
		// A null form becomes an empty HashMap, so getPostParameter never returns null; a given
		// map is kept as is, so later changes to it show.
		this.postParameter = postParameter != null ? postParameter : new HashMap<String, String>();
		this.binaryParameter = binaryParameter;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public Map<String, String> getPostParameter() {
		return postParameter;
	}

	/** The files to send; null for a plain form. */
	public Map<String, PostContent> getBinaryParameter() {
		return binaryParameter;
	}

	public static class PostContent {

		private final String filePath;
		private final String contentType;
		private final String filename;

		public PostContent(String filePath, String contentType, String filename) {
			this.filePath = filePath;
			this.contentType = contentType;
			this.filename = filename;
		}

		public String getFilePath() {
			return filePath;
		}

		public String getContentType() {
			return contentType;
		}

		public String getFilename() {
			return filename;
		}
	}
}
