/*
 * Lists the download states a ManagerBean can carry.
 */
package com.jaldara.lib.manager;

public enum DownloadStatus {
	NULL,
	STARTED,
	STARTING,
	WAIT,
	STOPED,
	ERROR,
	DOWNLOADED
}
