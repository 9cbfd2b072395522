/*
 * Holds one signed-in session as a mutable bean: the token with its scope, lifetime and ticket,
 * and the owning user's id, name and avatar address. Nothing is checked or parsed here, and each
 * field keeps Java's default of null or zero until its setter runs.
 */
package com.meltavex.mobile.rmsdk.core.base;

/** The signed-in session: its token and the user it belongs to. */
public class AccessToken {

    private String accessToken;
    private String scope;
    private long expiresIn;
    private String ticket;
    /**
     * SaveTokenThread reports a login as successful only when this is above zero.
     */
    private long uid;
    private String userName;
    private String headUrl;

    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getScope() { return scope; }
    public void setScope(String scope) { this.scope = scope; }
    public long getExpiresIn() { return expiresIn; }
    public void setExpiresIn(long expiresIn) { this.expiresIn = expiresIn; }
    public String getTicket() { return ticket; }
    public void setTicket(String ticket) { this.ticket = ticket; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getHeadUrl() { return headUrl; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
}
