/*
 * Holds a single emoticon entry with three string parts: icon, description and emotion. It is
 * built through the @JsonConstructor constructor.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

public final class EmotionIconItem {

	private String icon;
	private String description;
	private String emotion;

	@JsonConstructor
	private EmotionIconItem(@JsonField(value = "icon") String icon,
			@JsonField(value = "desc") String description,
			@JsonField(value = "emotion") String emotion) {
		this.icon = icon;
		this.description = description;
		// None of the three strings is checked, so any of them can be null.
		this.emotion = emotion;
	}

	private String getIcon() {
		return icon;
	}

	private void setIcon(String icon) {
		this.icon = icon;
	}

	private String getDescription() {
		return description;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	private String getEmotion() {
		return emotion;
	}

	private void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	@Override
	public final String toString() {
		// Uses the field names, not the JSON keys, so the output shows description rather than
		// desc.
		return "EmotionIconItem [icon=" + icon + ", description=" + description
				+ ", emotion=" + emotion + "]";
	}
}
