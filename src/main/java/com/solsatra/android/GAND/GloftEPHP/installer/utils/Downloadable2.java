/*
 * Declares no members, so implementing it adds only a type marker.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

public interface Downloadable2
{
}
