/*
 * Session that AuthResult reads from its "_data" member. Gson fills the token, code, expiry and
 * user fields from their keys. avatarUrl and fullName have no SerializedName, so they map only
 * from JSON members with exactly those names or through their setters.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

public class UserSession {

	@SerializedName("access_token")
	private String accessToken = "";
	@SerializedName("code")
	private String code = "";
	@SerializedName("expires")
	private String expires = "";
	@SerializedName("User")
	private String user = "";
	@SerializedName("UserId")
	private String userId = "";
	private String avatarUrl = "";
	private String fullName = "";

	public String getAccessToken() {
		// These getters call trim without a null check, so their fields must be non-null; a JSON
		// null or a null passed to a setter makes them throw NullPointerException.
		return accessToken.trim();
	}
	public String getCode() {
		return code.trim();
	}

	
	public String getExpires() {
		return expires.trim();
	}
	
	public String getUser() {
		return user.trim();
	}
	public String getUserId() {
		return userId.trim();
	}

	/**
	 * avatarUrl and fullName are returned as stored, without trimming.
	 */
	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getFullName() {
		return fullName;
	}

	/**
	 * The name follows the JSON key, but the method writes accessToken; Gson sets fields directly
	 * and never calls this method.
	 */
	public void setAccess_token(String access_token) {
		this.accessToken = access_token;
	}
	public void setCode(String code) {
		this.code = code;
	}
 
	public void setExpires(String expires) {
		this.expires = expires;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	@Override
	public String toString() {
		// Raw untrimmed values are printed, including the access token and code.
		return "UserSession [accessToken=" + accessToken + ", code=" + code + ", expires=" + expires + ", user="
				+ user + ", userId=" + userId + ", avatarUrl=" + avatarUrl + ", fullName=" + fullName + "]";
	}

 

}
