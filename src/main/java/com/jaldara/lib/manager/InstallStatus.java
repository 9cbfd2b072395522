/*
 * Install stages a ManagerBean can report; NULL is the initial value and is restored after success
 * or cancel.
 */
package com.jaldara.lib.manager;

public enum InstallStatus {
	VERIFYING,
	WAIT,
	UNPACKING,
	INSTALLINGAPK,
	NULL,
	ERROR
}
