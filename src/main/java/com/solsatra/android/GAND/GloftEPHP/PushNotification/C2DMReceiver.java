/*
 * Handles push messages from the cloud messaging base receiver. It drops a message whose id is
 * already in a small shared list, drops it when notifications are disabled, and otherwise builds a
 * launch intent and shows a notification through C2DMAndroidUtils. Registration and errors only
 * pass token state on to C2DMAndroidUtils.
 */
package com.solsatra.android.GAND.GloftEPHP.PushNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.c2dm.C2DMBaseReceiver;

import java.util.Vector;

public class C2DMReceiver extends C2DMBaseReceiver {
    
    /**
     * Shared by all instances, created once in the constructor, and never holds more than six ids.
     */
    static Vector<String> recentIds;
    
	public C2DMReceiver() {
		super("sender@push.example");
        if(recentIds==null) {
            recentIds = new Vector<String>();
        }
	}
	
	@Override
	public final void onUnregistered(Context ctx) {
		
	}

	@Override
	public final void onMessage(Context ctx, Intent intent) {
        Bundle b = intent.getExtras();
        if(b!=null) {
            // skip messages that were already handled
            String newId = (String) b.get("id");
            if(recentIds.contains(newId)) {
                return;
            } else {
                // With six ids stored, the next new id empties the list first, so an id can be
                // handled again once six or more other ids have come after it.
                if(recentIds.size()>5) {
                    recentIds.clear();
                }
                recentIds.add(newId);
            }
        }
		// Deduplication runs before this check, so ids are recorded even while notifications are
		// disabled.
		if(b == null || !Prefs.isEnabled(ctx)) {
			//not enabled
			return;
		}
		
		String body = (String) b.get("body");
		String friend_id = (String) b.get("reply_to");
        String cms_subject = (String) b.get("subject");
        // An empty subject falls back to the title extra, then to a fixed string resource.
        if(cms_subject==null || cms_subject.length()==0) {
            cms_subject = (String) b.get("title");
            if(cms_subject==null || cms_subject.length()<=0) {
                cms_subject = ctx.getString(2131034444);
            }
        }
		String type = (String) b.get("type");
		String url = (String) b.get("url");
		if(body != null && type != null && !C2DMAndroidUtils.isTypeBlock(type)) {
			// For play messages, reply_to is copied into the same bundle as friend_id before that
			// bundle goes to getLaunchIntent.
			if(type.equals("play")) {
				b.putString("friend_id", friend_id);
			}
            if(b.containsKey("customIcon")) {
                C2DMAndroidUtils.initialized = true;
                C2DMAndroidUtils.pendingMessage = (String)b.get("customIcon");
            } else {
                C2DMAndroidUtils.initialized = false;
                C2DMAndroidUtils.pendingMessage = null;
            }
            Intent notificationIntent = C2DMAndroidUtils.getLaunchIntent(ctx, body, type, url, b);
            C2DMAndroidUtils.generateNotification(ctx, body, cms_subject, notificationIntent);
		}
	}

	@Override
	public final void onRegistration(Context ctx, String token) {
        if(token!=null && token.length()>0) {
            C2DMAndroidUtils.setTokenReady();
        }
    }

	@Override
	public final void onError(Context ctx, String errorId) {
        C2DMAndroidUtils.setGoogleTokenFail(errorId);
	}
}
