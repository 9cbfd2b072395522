/*
 * Names two cache modes, REALTIME and TIMEOUT; the enum carries no behavior.
 */
package com.jaldara.lib.datainterface.cache;

public enum CachePolicy
{
	REALTIME, TIMEOUT
}
