/*
 * Holds the game_config section of the server configuration, which Gson fills from the JSON keys
 * named in the annotations. Gson uses the implicit no-argument constructor, so keys absent from
 * the JSON keep the declared defaults: empty strings, false and 0. The section carries integration
 * identifiers and keys, payment display switches, feature toggles, gift code settings and an
 * expiry instant. ServerConfig.isServerConfigExpired reads timeExpire to decide whether the stored
 * configuration has expired. The getters normalise differently: most string getters trim, two turn
 * null into an empty string, and the rest return the value exactly as deserialized.
 */
package vn.sytavo.network.entities.mobile;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabGameConfig implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("url_page_facebook")
	private String urlPageFacebook = "";
	@SerializedName("url_group_facebook")
	private String urlGroupFacebook = "";
	@SerializedName("facebook_app_id_invite")
	private String FacebookAppIdInvite = "";
	@SerializedName("url_image_fb_invite")
	private String urlImagFacebookInvite = "";
	@SerializedName("url_app_invite")
	private String urlAppInvite = "";
	@SerializedName("appsflyer_key")
	private String appsflyerKey = "";
	@SerializedName("text_btn_bit_xu")
	private String textBtnBit = "";
	@SerializedName("url_btn_bit_xu")
	private String urlBtnBit = "";
	/**
	 * getKeyAES returns this value untrimmed, unlike most string getters in the class.
	 */
	@SerializedName("k_a_e_s")
	private String keyAES = "";
	@SerializedName("value_potion_client_id")
	private String valuePotionClientId = "";
	@SerializedName("value_potion_secret_key")
	private String valuePotionSecretKey = "";
	@SerializedName("facebook_app_id")
	private String facebookAppId = "";
	@SerializedName("facebook_app_secrets")
	private String facebookAppSecrets = "";
	@SerializedName("google_app_id")
	private String googleAppId = "";
	@SerializedName("google_app_secrets")
	private String googleAppSecrets = "";
	@SerializedName("google_analytics_tracking_id")
	private String googleAnalyticsTrackingId = "";
	@SerializedName("google_console_project_id")
	private String googleConsoleProjectId = "";
	@SerializedName("google_adword_conversionID")
	private String googleAdwordConversionID = "";
	@SerializedName("google_adword_label")
	private String googleAdwordLabel = "";
	@SerializedName("preferred_language")
	private String preferredLanguage = "";
	@SerializedName("iap_client_secrets")
	private String iapClientSecrets = "";
	@SerializedName("domain_server")
	private String domainServer = "";
	@SerializedName("client_secret")
	private String clientSecret = "";

	/**
	 * Both unit values are kept as strings, and their getters trim them but never parse them as
	 * numbers.
	 */
	@SerializedName("unit_pirce")
	private String unitPirce = "";
	@SerializedName("unit_rate")
	private String unitRate = "";
	/**
	 * These display switches, like the toggles below, stay false unless the JSON explicitly sets
	 * them to true.
	 */
	@SerializedName("is_show_card")
	private boolean isShowCard = false;
	@SerializedName("is_show_iap")
	private boolean isShowIap = false;
	@SerializedName("is_show_bit")
	private boolean isShowBit = false;
	@SerializedName("is_show_bank")
	private boolean isShowBank = false;
	@SerializedName("is_show_sms")
	private boolean isShowSms = false;
	@SerializedName("enable_ga")
	private boolean enableGa = false;
	@SerializedName("enable_appflyer")
	private boolean enableAppflyer = false;
	@SerializedName("enable_myg_log")
	private boolean enableMygLog = false;
	@SerializedName("enable_FA")
	private boolean enableFA = false;
	@SerializedName("enable_GgAdword")
	private boolean enableGgAdword = false;
	@SerializedName("enable_gcm")
	private boolean enableGcm = false;
	@SerializedName("enable_value_potion")
	private boolean enableValuePotion = false;
	@SerializedName("is_fast_play_by_server")
	private boolean isFastPlayByServer = false;
	/**
	 * This value reaches the same DateTimeUtil.isExpired check that the promote cache feeds with
	 * currentTimeMillis plus a day in milliseconds. It therefore uses that millisecond scale, and
	 * it stays 0 when the key is missing.
	 */
	@SerializedName("time_expire")
	private long timeExpire = 0;

	//GiftCode
	@SerializedName("giftcode_url_store")
	private String giftCodeUrlStore = "";
	@SerializedName("giftcode_package_name")
	private String giftCodePackagename = "";
	@SerializedName("giftcode_enable")
	private boolean giftCodeIsEnable = false;

	/**
	 * Unlike the other keys this one is capitalised, and Gson matches names case-sensitively, so
	 * the server must send exactly this spelling.
	 */
	@SerializedName("EnableCloseLoginForm")
	private boolean enableCloseLoginForm = false;

	/**
	 * trim strips leading and trailing whitespace, so a value made only of spaces comes back as an
	 * empty string.
	 */
	public String getAppsflyerKey() {
		return appsflyerKey.trim();
	}

	/**
	 * TextUtils.isEmpty is true for null or zero length, so a JSON null comes back as an empty
	 * string, while any other value is returned untrimmed.
	 */
	public String getValuePotionClientId() {
		if (TextUtils.isEmpty(valuePotionClientId))
			return "";
		return valuePotionClientId;
	}

	/**
	 * This getter normalises null exactly as getValuePotionClientId does and also does not trim.
	 */
	public String getValuePotionSecretKey() {
		if (TextUtils.isEmpty(valuePotionSecretKey))
			return "";
		return valuePotionSecretKey;
	}

	public String getFacebookAppId() {
		return facebookAppId.trim();
	}

	public String getFacebookAppSecrets() {
		return facebookAppSecrets.trim();
	}

	public String getGoogleAppId() {
		return googleAppId.trim();
	}

	public String getGoogleAppSecrets() {
		return googleAppSecrets.trim();
	}

	public String getGoogleAnalyticsTrackingId() {
		return googleAnalyticsTrackingId.trim();
	}

	public String getGoogleConsoleProjectId() {
		return googleConsoleProjectId.trim();
	}

	public String getGoogleAdwordConversionID() {
		return googleAdwordConversionID.trim();
	}

	public String getGoogleAdwordLabel() {
		return googleAdwordLabel.trim();
	}

	public String getPreferredLanguage() {
		return preferredLanguage.trim();
	}

	public String getIapClientSecrets() {
		return iapClientSecrets.trim();
	}

	public String getDomainServer() {
		return domainServer.trim();
	}

	public String getClientSecret() {
		return clientSecret.trim();
	}

	public String getUnitPirce() {
		return unitPirce.trim();
	}

	public String getUnitRate() {
		return unitRate.trim();
	}

	public boolean isShowCard() {
		return isShowCard;
	}

	public boolean isShowIap() {
		return isShowIap;
	}

	public boolean isShowBit() {
		return isShowBit;
	}

	public boolean isShowBank() {
		return isShowBank;
	}

	public boolean isShowSms() {
		return isShowSms;
	}

	public boolean isEnableGa() {
		return enableGa;
	}

	public boolean isEnableAppflyer() {
		return enableAppflyer;
	}

	public boolean isEnableMygLog() {
		return enableMygLog;
	}

	public boolean isEnableFA() {
		return enableFA;
	}

	public boolean isEnableGgAdword() {
		return enableGgAdword;
	}

	public boolean isEnableGcm() {
		return enableGcm;
	}

	public boolean isEnableValuePotion() {
		return enableValuePotion;
	}

	public boolean isFastPlayByServer() {
		return isFastPlayByServer;
	}

	/**
	 * Returned as stored, with no conversion, and 0 when the key was absent.
	 */
	public long getTimeExpire() {
		return timeExpire;
	}

	/**
	 * This getter and those below it return fields as deserialized, with no trimming and no null
	 * check.
	 */
	public String getTextBtnBit() {
		return textBtnBit;
	}

	public String getUrlBtnBit() {
		return urlBtnBit;
	}

	public String getKeyAES() {
		return keyAES;
	}

	public String getUrlPageFacebook() {
		return urlPageFacebook;
	}

	public String getUrlGroupFacebook() {
		return urlGroupFacebook;
	}

	public String getFacebookAppIdInvite() {
		return FacebookAppIdInvite;
	}

	public String getUrlImagFacebookInvite() {
		return urlImagFacebookInvite;
	}

	public String getUrlAppInvite() {
		return urlAppInvite;
	}

	public String getGiftCodeUrlStore()
	{
		return giftCodeUrlStore;
	}

	public String getGiftCodePackagename()
	{
		return giftCodePackagename;
	}

	public boolean isGiftCodeEnable()
	{
		return giftCodeIsEnable;
	}

	/**
	 * This field defaults to false, so the option is off unless the server sends
	 * EnableCloseLoginForm as true.
	 */
	public boolean getEnableCloseLoginForm(){return enableCloseLoginForm;}

	/**
	 * Returns the literal 1L, which matches serialVersionUID but does not read the field.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}
}
