/*
 * Lets an object supply the drive URL that DriveManager.getDriveUrl returns.
 */
package com.jaldara.lib.drive;

public interface Driveable {

	public String getDriveUrl();
}
