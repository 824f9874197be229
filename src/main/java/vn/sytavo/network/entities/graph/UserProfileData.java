/*
 * Gson-mapped user profile. Its string getters trim values and return "" for null, while its
 * setters store raw input. Fields keep their initializers when the JSON omits them, but an
 * explicit JSON null replaces them. Gender is an int code that defaults to OTHER (3), and the
 * static getGender(int) turns any code into a Vietnamese label for display.
 */
package vn.sytavo.network.entities.graph;

import com.google.gson.annotations.SerializedName;

public class UserProfileData {

	@SerializedName("Id")
	private long id = 0;

	@SerializedName("Name")
	private String name = "";

	@SerializedName("Link")
	private String link = "";

	/**
	 * Unlike the other strings, picture starts as null, and getPicture still returns "" when it is
	 * missing.
	 */
	@SerializedName("Picture")
	private String picture;

	@SerializedName("AccountName")
	private String accountName = "";

	@SerializedName("Birthday")
	private String birthday = "";

	/**
	 * OTHER is a static constant declared further down; it is set before any instance exists, so a
	 * profile without "Gender" gets 3.
	 */
	@SerializedName("Gender")
	private int gender = OTHER;

	@SerializedName("Email")
	private String email = "";

	@SerializedName("Mobile")
	private String mobile = "";

	@SerializedName("PublicName")
	private String publicName = "";

	/**
	 * This key is lower-case, unlike the capitalized keys above, so the payload must use exactly
	 * "address"; the same holds for the camel-case keys below.
	 */
	@SerializedName("address")
	private String address = "";
	/**
	 * confirmCode and isCanChangeUsername default to 0 when missing and are returned unchanged.
	 */
	@SerializedName("confirmCode")
	private int confirmCode;
	
	@SerializedName("isCanChangeUsername")
	private int isCanChangeUsername;

	public long getId() {
		return id;
	}

	public String getName() {
		return name != null ? name.trim() : "";
	}

	public String getLink() {
		return link != null ? link.trim() : "";
	}

	public String getPicture() {
		return picture != null ? picture.trim() : "";
	}

	public String getAccountName() {
		return accountName != null ? accountName.trim() : "";
	}

	public String getBirthday() {
		return birthday != null ? birthday.trim() : "";
	}

	public int getGender() {
		return gender;
	}

	public String getEmail() {
		return email != null ? email.trim() : "";
	}

	public String getMobile() {
		return mobile != null ? mobile.trim() : "";
	}

	public String getPublicName() {
		return publicName != null ? publicName.trim() : "";
	}

	public String getAddress() {
		return address != null ? address.trim() : "";
	}

	public int getIsCanChangeUsername() {
		return isCanChangeUsername;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPublicName(String publicName) {
		this.publicName = publicName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	private final static int FEMALE = 2;
	private final static int MALE = 1;
	private final static int NO_ENTER = 0;
	private final static int OTHER = 3;

	@Override
	public String toString() {
		// Raw field values are shown here, without the trimming or null replacement the getters
		// apply.
		return "UserProfileData{id=" + id + ", name='" + name + "', link='" + link + "', picture='" + picture
				+ "', accountName='" + accountName + "', birthday='" + birthday + "', gender=" + gender + ", email='"
				+ email + "', mobile='" + mobile + "', publicName='" + publicName + "', address='" + address
				+ "', confirmCode=" + confirmCode + ", isCanChangeUsername=" + isCanChangeUsername + "}";
	}

	/**
	 * Maps 1 to "male", 2 to "female" and 0 to "not entered". Every other value, 3 included, gets
	 * the "unknown" label, so getGender(7) returns "Chưa biết".
	 */
	public static String getGender(int gender) {
		switch (gender) {
		case MALE:
			return "Nam";
		case FEMALE:
			return "Nữ";
		case NO_ENTER:
			return "Chưa nhập";
		// default is placed directly above case OTHER, so any unlisted code falls through to
		// OTHER's return.
		default:
		case OTHER:
			return "Chưa biết";
		}
	}

	public int getConfirmCode() {
		return confirmCode;
	}

	public void setConfirmCode(int confirmCode) {
		this.confirmCode = confirmCode;
	}
	
	public void setIsCanChangeUsername(int isCanChangeUsername) {
		this.isCanChangeUsername = isCanChangeUsername;
	}

}
