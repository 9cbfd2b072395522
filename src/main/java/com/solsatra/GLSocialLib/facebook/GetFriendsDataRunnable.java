/*
 * Builds an FQL query for the user's friends' uid, name, profile update time, sex and picture,
 * optionally filtered by app use and paged by limit and offset. It sends the query asynchronously
 * to the /fql endpoint, and GetFriendsDataCallback handles the reply.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class GetFriendsDataRunnable implements Runnable
{
	/**
	 * When true, no is_app_user condition is added; when false, the query gets one.
	 */
	final boolean filterByAppUser;
	/**
	 * Read only when filterByAppUser is false: true selects is_app_user = 1 and false selects 0.
	 */
	final boolean installedOnly;
	final int limit;
	final int offset;

	GetFriendsDataRunnable(boolean filter, boolean installed, int limitValue, int offsetValue)
	{
		filterByAppUser = filter;
		installedOnly = installed;
		limit = limitValue;
		offset = offsetValue;
	}

	@Override
	public final void run()
	{
		String accessToken = FacebookAndroidGLSocialLib.getAccessToken();
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		Log.i("FacebookAndroidGLSocialLib", "GetFriendsData");
		String query = "SELECT uid,name,profile_update_time,sex,pic FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		// When false, only friends who do (or do not) use the app are selected
		if (!filterByAppUser)
		{
			// Rebuilds from the base query text instead of appending to query; the result is the
			// same because query still holds that text at this point.
			query = (new StringBuilder("SELECT uid,name,profile_update_time,sex,pic FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())")).append(" AND is_app_user = ").toString();
			if (installedOnly)
			{
				query = (new StringBuilder(query)).append("1").toString();
			}
			else
			{
				query = (new StringBuilder(query)).append("0").toString();
			}
		}
		// Example: filterByAppUser false, installedOnly true, limit 50 and offset 100 yield "...
		// AND is_app_user = 1 LIMIT 50 OFFSET 100". Both numbers are appended as given, with no
		// range check.
		query = (new StringBuilder(query)).append(" LIMIT ").append(limit).append(" OFFSET ").append(offset).toString();
		Log.i("FacebookAndroidGLSocialLib", (new StringBuilder("GetFriendsData, queryString: ")).append(query).toString());
		bundle.putString("q", query);
		GetFriendsDataCallback getfriendsdatacallback = new GetFriendsDataCallback(this);
		Request request = new Request(Session.getActiveSession(), "/fql", bundle, HttpMethod.GET, getfriendsdatacallback);
		request.executeAsync();
	}
}
