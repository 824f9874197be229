/*
 * Holds the whole server configuration as sections that Gson fills from the keys in each
 * annotation. saveConfig stores the object as JSON in shared preferences, together with the save
 * time. getConfig parses that JSON back, so it returns something only after a save.
 * isServerConfigExpired builds on getConfig and judges expiry from the game_config section's
 * time_expire rather than from the save time.
 */
package vn.sytavo.network.entities.mobile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.helper.HttpHelper;
import vn.sytavo.utils.DateTimeUtil;

public class ServerConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("buttons")
	private TabButtons buttons;
	@SerializedName("api")
	private TabApi api;
	@SerializedName("game_config")
	private TabGameConfig gameConfig;
	@SerializedName("game_info")
	private TabGameInfo gameInfo;
	@SerializedName("update_app")
	private TabUpdateApp updateApp;
	@SerializedName("rate_app")
	private TabRateApp rateApp;
	/**
	 * This primitive falls back to false when the key is absent, while each section object is left
	 * null, so every section getter may return null.
	 */
	@SerializedName("assistive_touch_enabled")
	private boolean assistiveTouchEnabled = false;
	@SerializedName("iap")
	private IAPListProduct iap;
	@SerializedName("money")
	private ListBitxuExchange listBitxuExchange;

	/**
	 * Each call overwrites both preference keys, and the JSON written here is what getConfig and
	 * isServerConfigExpired read back.
	 */
	public static void saveConfig(ServerConfig serverConfig) {
		String config = HttpHelper.getInstance().getGson().toJson(serverConfig);
		MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_server_config_list", config);
		MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_server_config_expire", System.currentTimeMillis());
	}

	public static ServerConfig getConfig() {
		String config = MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_server_config_list");
		// Gson returns null for null or empty input, which isServerConfigExpired treats as
		// expired, while malformed JSON throws instead.
		return HttpHelper.getInstance().getGson().fromJson(config, ServerConfig.class);
	}

	public static boolean isServerConfigExpired() {
		// time_expire goes to the same check as the promote expiry, so it is treated as an
		// absolute time, not an offset from the save. No saved config, or one without game_config,
		// counts as expired.
		ServerConfig serverConfig = getConfig();
		TabGameConfig config = serverConfig == null ? null : serverConfig.getGameConfig();
		if (config == null) return true;
		long expiredTime = config.getTimeExpire();
		return DateTimeUtil.isExpired(expiredTime);
	}

	public boolean isAssistiveTouchEnabled() {
		return assistiveTouchEnabled;
	}

	public TabButtons getButtons() {
		return buttons;
	}

	public TabApi getApi() {
		return api;
	}

	public TabGameConfig getGameConfig() {
		return gameConfig;
	}

	public TabGameInfo getGameInfo() {
		return gameInfo;
	}

	public TabUpdateApp getUpdateApp() {
		return updateApp;
	}

	public TabRateApp getRate_app() {
		return rateApp;
	}

	public IAPListProduct getIap() {
		return iap;
	}

	public ListBitxuExchange getListBitxuExchange() {
		return listBitxuExchange;
	}
}
