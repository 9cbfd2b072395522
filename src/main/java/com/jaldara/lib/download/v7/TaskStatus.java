/*
 * Lists the lifecycle states a download task can be in.
 */
package com.jaldara.lib.download.v7;

public enum TaskStatus {

	STARTING, STARTED, STOPING, STOPED, ERROR, CANCELED
}
