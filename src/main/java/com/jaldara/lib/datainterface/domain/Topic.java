/*
 * Carries one topic entry, with an id, name, description, picture paths, an app count, a date and
 * a page-view count, and sends it between Android components as a Parcelable. writeToParcel and
 * the parcel constructor must handle the same fields in the same order, three ints followed by six
 * strings.
 */
package com.jaldara.lib.datainterface.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Topic implements Parcelable {
	private int topicId;
	private String topicName;
	private String topicInfo;
	private String topicPic;
	private String topicPicAndroid;
	private int topicAppCount;
	private String topicDate;
	private int topicPageView;
	private String topicPicIcon;
	

	public String getTopicPicIcon() {
		return topicPicIcon;
	}

	public void setTopicPicIcon(String topicPicIcon) {
		this.topicPicIcon = topicPicIcon;
	}

	public String getTopicPicAndroid() {
		return topicPicAndroid;
	}

	public void setTopicPicAndroid(String topicPicAndroid) {
		this.topicPicAndroid = topicPicAndroid;
	}

	public Topic() {
	}

	public int getTopicId() {
		return topicId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getTopicInfo() {
		return topicInfo;
	}

	public void setTopicInfo(String topicInfo) {
		this.topicInfo = topicInfo;
	}

	public String getTopicPic() {
		return topicPic;
	}

	public void setTopicPic(String topicPic) {
		this.topicPic = topicPic;
	}

	public int getTopicAppCount() {
		return topicAppCount;
	}

	public void setTopicAppCount(int topicAppCount) {
		this.topicAppCount = topicAppCount;
	}

	public String getTopicDate() {
		return topicDate;
	}

	public void setTopicDate(String topicDate) {
		this.topicDate = topicDate;
	}

	public int getTopicPageView() {
		return topicPageView;
	}

	public void setTopicPageView(int topicPageView) {
		this.topicPageView = topicPageView;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The ints go first and the strings after; the parcel constructor reads them back in this
		// sequence, and Parcel data carries no field names to recover from a mismatch.
		dest.writeInt(topicId);
		dest.writeInt(topicAppCount);
		dest.writeInt(topicPageView);
		dest.writeString(topicName);
		dest.writeString(topicInfo);
		dest.writeString(topicPic);
		// Only this field is normalized from null to "", so a null topicPicAndroid comes back as
		// "" while the other strings can come back as null.
		dest.writeString(topicPicAndroid == null ? "" : topicPicAndroid);
		dest.writeString(topicDate);
		dest.writeString(topicPicIcon);

	}

	/**
	 * Mirrors writeToParcel one for one; adding a field means adding a write and a read at the
	 * same position in both methods.
	 */
	public Topic(Parcel source) {
		topicId = source.readInt();
		topicAppCount = source.readInt();
		topicPageView = source.readInt();
		topicName = source.readString();
		topicInfo = source.readString();
		topicPic = source.readString();
		topicPicAndroid = source.readString();
		topicDate = source.readString();
		topicPicIcon = source.readString();
	}

	/**
	 * Android looks up this field by its exact name to rebuild Topic objects; newArray returns an
	 * array of nulls.
	 */
	public static final Creator<Topic> CREATOR = new Creator<Topic>() {

		@Override
		public Topic createFromParcel(Parcel source) {
			return new Topic(source);
		}

		@Override
		public Topic[] newArray(int size) {
			return new Topic[size];
		}

	};
}
