/*
 * Caches the server's promoted-app list in shared preferences and reports when that cache is
 * stale. The save method stores the list as JSON under one key and the save time under another.
 * The read method parses the JSON back, and isPromoteExpired places expiry one day after the
 * stored time.
 */
package vn.sytavo.network.entities.mobile;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.helper.HttpHelper;
import vn.sytavo.utils.DateTimeUtil;
import vn.sytavo.utils.SDKDebug;

public class PromoteAppResult {

	@SerializedName("promote_app")
	private List<PromoteApp> listPromoteApps;

	public List<PromoteApp> getListPromoteApps() {
		return listPromoteApps;
	}

	public static void saveListPromoteAppsToPref(List<PromoteApp> listPromoteApps) {
		// A null or empty list is ignored, so any earlier cache and its timestamp stay in place.
		if (listPromoteApps == null || listPromoteApps.isEmpty())
			return;
		// Saved as a PromoteAppResult object, the form getListPromoteAppFromPref reads back.
		PromoteAppResult promoteAppResult = new PromoteAppResult();
		promoteAppResult.listPromoteApps = listPromoteApps;
		String config = HttpHelper.getInstance().getGson().toJson(promoteAppResult);
		MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_promote_app", config);
		MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_promote_expire", System.currentTimeMillis());
	}

	public static List<PromoteApp> getListPromoteAppFromPref() {
		String result = MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_promote_app");
		if (TextUtils.isEmpty(result))
			return null;
		PromoteAppResult promoteAppResult;
		try {
			promoteAppResult = HttpHelper.getInstance().getGson().fromJson(result, PromoteAppResult.class);
		} catch (Exception ex) {
			SDKDebug.w("Promote App exception: \n\r" + Log.getStackTraceString(ex));
			// Unparseable JSON is logged and returned as null, the same result as an empty
			// preference.
			return null;
		}
		return promoteAppResult.getListPromoteApps();
	}

	public static boolean isPromoteExpired() {
		// 24 * 60 * 60 * 1000 is 86,400,000 ms, one day: saved at T gives T + 86,400,000, and with
		// nothing saved the default 0 gives 86,400,000.
		long expiredTime = MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_promote_expire", 0L) + 24 * 60 * 60 * 1000;
		return DateTimeUtil.isExpired(expiredTime);
	}

}
