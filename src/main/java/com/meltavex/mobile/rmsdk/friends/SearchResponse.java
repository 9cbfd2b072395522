/*
 * An answer type for a search that adds no fields of its own to ResponseBase.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;

public final class SearchResponse extends ResponseBase {
}
