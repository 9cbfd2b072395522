/*
 * Receives rewards data: RewardsFetchTask calls onRewardItem once per item, then onRewardMessage
 * once.
 */
package com.solsatra.android.GAND.GloftEPHP;

public interface RewardsCallback {
	public void onDismissed();
	public void onRewardItem(int id, String type, int amount, int isInstall, String destGameCode, String creation);
	public void onRewardMessage(String title, String content);
}
