/*
 * Holds free-text interest, music and movie entries, each a string bound by @JsonField to the key
 * of the same name and null until assigned.
 */
package com.meltavex.mobile.rmsdk.user;

import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * 个人信息
 */
public final class PersonalInfo {
	
	@JsonField("interest")
	private String interest;
	@JsonField("music")
	private String music;
	@JsonField("movie")
	private String movie;

	private String getInterest() {
		return interest;
	}

	private void setInterest(String interest) {
		this.interest = interest;
	}

	private String getMusic() {
		return music;
	}

	private void setMusic(String music) {
		this.music = music;
	}

	private String getMovie() {
		return movie;
	}

	private void setMovie(String movie) {
		this.movie = movie;
	}

	
}
