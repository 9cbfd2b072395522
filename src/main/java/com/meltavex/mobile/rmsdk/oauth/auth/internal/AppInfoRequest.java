/*
 * Request for app.getInfo with no parameters and no session; SSO.becomeFan runs it synchronously
 * to learn which page id to follow.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import com.meltavex.mobile.rmsdk.core.annotation.NoSessionRequired;
import com.meltavex.mobile.rmsdk.core.annotation.RestMethod;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

@NoSessionRequired
@RestMethod(value = "app.getInfo")
public final class AppInfoRequest extends RequestBase<AppInfoResponse> {

}
