/*
 * Mutable bean for a market user: a primitive long user id that reads 0 until set, name, pwd and
 * mail strings, and nullable Integer sex, bid and pid. Getters return the stored values unchanged,
 * so an unset Integer reads as null.
 */
package com.jaldara.lib.datainterface.domain;

/**
 * A market user.
 */
public class User {
	private long userid;
	private String username;
	private String pwd;
	private String mail;
	private Integer sex;
	private Integer bid;
	private Integer pid;

	public User() {
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getBid() {
		return bid;
	}

	public void setBid(Integer bid) {
		this.bid = bid;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}
}
