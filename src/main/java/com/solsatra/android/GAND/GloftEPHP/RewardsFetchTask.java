/*
 * Requests the reward items for a game, language and device from the rewards URL resource. It
 * parses the JSON reply and reports each item, then the accompanying message, to a
 * RewardsCallback. The callbacks run on whichever thread runs this task. Any network or parse
 * failure is swallowed, so the callback may receive nothing.
 */
package com.solsatra.android.GAND.GloftEPHP;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class RewardsFetchTask implements Runnable {
    final String gameCode;
    final int langIndex;
    final RewardsCallback callback;

    RewardsFetchTask(String gameCode1, int langIndex1,RewardsCallback rewardscallback) {

        gameCode = gameCode1;
        langIndex = langIndex1;
        callback = rewardscallback;
    }

    public final void run() {
        try {
            // The base URL comes from R.string.igp_rewards_url and the game version is fixed at
            // 1.0.0. langIndex must be a valid index into languageCodes, and the values are
            // appended without URL encoding.
            String s = IGPFreemiumActivity
                    .getHttpResponse(SUtils.getContext().getString(R.string.igp_rewards_url) + "?action=retrieveitems&game_code="
                            + gameCode
                            + "&game_ver=1.0.0&lang="
                            + IGPFreemiumActivity.languageCodes[langIndex]
                            + "&user="
                            + Device.getDeviceId());

            if (s != null) {
                JSONObject jsonobject = new JSONObject(s);
                // Only status 0 is treated as success; for any other status, "message" is read and
                // then discarded.
                if (jsonobject.getInt("status") == 0) {
                    JSONArray jsonarray = jsonobject.getJSONArray("items");
                    // Each item needs all six fields. A missing or mistyped field throws and ends
                    // processing, so items already delivered stay delivered and no message
                    // follows.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                        int id = jsonobject1.getInt("id");
                        String type = jsonobject1.getString("type");
                        int amount = jsonobject1.getInt("amount");
                        int isInstall = jsonobject1.getInt("isInstall");
                        String destGameCode = jsonobject1.getString("destGameCode");
                        String creation = jsonobject1.getString("creation");

                        callback.onRewardItem(id,type,amount,isInstall,destGameCode,creation);
                    }

                    // The message object is required only when at least one item arrived; status 0
                    // with an empty array delivers nothing.
                    if (jsonarray.length() != 0) {
                        JSONObject jsonobject2 = jsonobject
                                .getJSONObject("message");
                        String title = jsonobject2.getString("title");
                        String content = jsonobject2.getString("content");

                        callback.onRewardMessage(title,content);
                    }
                }
                else
                {
                    jsonobject.getString("message");
                }
            }

        } catch (Exception exception) {
        }
        // Runs whether the fetch succeeded or failed.
        System.gc();
    }
}
