/*
 * Stores login accounts as Gson JSON in the SDK's shared preferences. One key holds the current
 * user, and another holds a JSON array of every remembered account, matched by the session's
 * username. addUser makes an account current and moves it to the end of the list. logout blanks
 * the account's access token, drops it from the list if it is not a normal account, and clears the
 * current user. The readers treat a missing or unreadable list as null, and the username helpers
 * turn that into an empty list.
 */
package vn.sytavo.gamesdk.entities;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.helper.HttpHelper;
import vn.sytavo.network.entities.graph.UserSession;
import vn.sytavo.utils.DateTimeUtil;
import vn.sytavo.utils.SDKDebug;

public class UserCache {
    public static final int USER_TYPE_NORMAL = 0;
    public static final int CODE_USER_LOGIN = -333;
    public static final int CODE_ACCESS_TOKEN_EXPIRED = -444;

    public static final String MSG_USER_LOGIN = "Please, login and try again.";
    public static final String MSG_ACCESS_TOKEN_EXPIRED = "Accesstoken expired";


    private UserOAuth userOAuth;
    private int userType;
    private UserSession userSession;
    /**
     * Serialised by Gson with the rest of the object into both the current-user and the user-list
     * preferences.
     */
    private String password = "";

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public UserOAuth getUserOAuth() {
        return userOAuth;
    }

    public void setUserOAuth(UserOAuth userOAuth) {
        this.userOAuth = userOAuth;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public void setUserSession(UserSession userSession) {
        this.userSession = userSession;
    }

    public static UserCache getCurrentUser() {
        String data = MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_current_user", "");
        // When the preference is "", Gson returns null; isLoggedIn and logout rely on that to mean
        // "no current user".
        return MYGMobileSdk.getInstance().getGson().fromJson(data, UserCache.class);
    }

    private static void setCurrentUser(UserCache userCache) {
        String userCacheJson = MYGMobileSdk.getInstance().getGson().toJson(userCache);
        MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_current_user", userCacheJson);
    }

    public static void addUser(UserCache userCache) {
        setCurrentUser(userCache);

        // The list uses HttpHelper's Gson, while the current user goes through the SDK's Gson
        // instance.
        String newUserEntityJson = HttpHelper.getInstance().getGson().toJson(userCache);
        JSONArray listUserArray = null;
        List<UserCache> listUser = getListUserCache();

        try {
            // A null list covers an absent, too-short or unparsable preference, so the new array
            // holds only this user.
            if (listUser == null) {
                listUserArray = new JSONArray();
                listUserArray.put(new JSONObject(newUserEntityJson));
            } else {
                for (int i = 0; i < listUser.size(); i++) {
                    //remove duplicate user
                    if (TextUtils.equals(listUser.get(i).getUserSession().getUser(), userCache.getUserSession().getUser())) {
                        listUser.remove(listUser.get(i));
                    }
                }
                // Earlier entries with the same username are removed first, so the newest login
                // sits last; for example, [a, b] plus a gives [b, a].
                listUser.add(userCache);
                String listUserJson = HttpHelper.getInstance().getGson().toJson(listUser);
                // Round-trips through JSONArray; if that throws, the catch only prints the trace
                // and the list preference is left unchanged.
                listUserArray = new JSONArray(listUserJson);
            }
            MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_list_users", listUserArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logout() {
        UserCache userCache = UserCache.getCurrentUser();
        if (userCache == null) {
            return;
        }

        List<UserCache> listUser = UserCache.getListUserCache();
        // Without a stored list there is nothing to mark, so only the current-user key is cleared.
        if (listUser == null || listUser.isEmpty()) {
            UserCache.removeCurrentUser();
            return;
        }

        for (int i = 0; i < listUser.size(); i++) {
            if (TextUtils.equals(userCache.getUserSession().getUser(), listUser.get(i).getUserSession().getUser())) {
                // set accesstoken = ""
                listUser.get(i).getUserSession().setAccess_token("");

                // remove non-normal users from the list
                if (userCache.getUserType() != USER_TYPE_NORMAL) {
                    listUser.remove(listUser.get(i));
                }
            }
        }

        JSONArray array = null;
        try {
            array = new JSONArray(HttpHelper.getInstance().getGson().toJson(listUser));
        } catch (JSONException e) {
            SDKDebug.e(Log.getStackTraceString(e));
        }
        MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_list_users", array.toString());

        // Runs last; getCurrentUser() then returns null and isLoggedIn() becomes false.
        UserCache.removeCurrentUser();
    }

    public static void removeCurrentUser() {
        MYGMobileSdk.getInstance().getSharePref().setPref("myg_pref_current_user", "");
    }

    public static List<UserCache> getListUserCache() {
        List<UserCache> listUserCache = new ArrayList<>();

        // Null here means the SDK is not set up yet; callers handle a null result as "no
        // accounts".
        if (MYGMobileSdk.getInstance() == null || MYGMobileSdk.getInstance().getSharePref() == null) {
            return null;
        }

        String listUserString = MYGMobileSdk.getInstance().getSharePref().getPref("myg_pref_list_users", "");
        // Anything shorter than seven characters, such as "" or "[]", is treated as no list at
        // all.
        if (listUserString.length() < 7) {//length of '["":""]'
            return null;
        }

        try {
            JSONArray listUserArray = new JSONArray(listUserString);
            for (int i = 0; i < listUserArray.length(); i++) {
                UserCache item = (HttpHelper.getInstance().getGson().fromJson(listUserArray.get(i).toString(), UserCache.class));
                // Entries that Gson decodes to null are skipped instead of being added.
                if (item != null) {
                    listUserCache.add(item);
                }
            }
        } catch (JSONException jsonEx) {
            SDKDebug.e(Log.getStackTraceString(jsonEx));
            return null;
        }

        return listUserCache;
    }

    public static List<String> getListUsername() {
        List<UserCache> listUserCache = UserCache.getListUserCache();
        List<String> listUsername = new ArrayList<>();

        if (listUserCache == null) {
            return listUsername;
        }
        // Walks backwards, so the most recent login comes first; a stored list [b, a] yields ["a",
        // "b"].
        for (int i = listUserCache.size() - 1; i >= 0; i--) {
            listUsername.add(listUserCache.get(i).getUserSession().getUser());
        }

        return listUsername;
    }

    public static UserCache getUserCacheByUsername(String username) {
        List<UserCache> listUserCache = getListUserCache();
        if (listUserCache == null) {
            return null;
        }
        // Returns the first entry whose username matches, compared null-safely by
        // TextUtils.equals.
        for (UserCache userCache : listUserCache) {
            if (TextUtils.equals(username, userCache.getUserSession().getUser())) {
                return userCache;
            }
        }
        return null;
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public static boolean isAccesstokenExpired() {
        // A current user must be stored first, because getCurrentUser() returns null otherwise;
        // the decision about expiry is left to DateTimeUtil.isExpired.
        return DateTimeUtil.isExpired(Long.valueOf(getCurrentUser().getUserSession().getExpires()));
    }

    public static List<String> getListUsernameForAutoComplete() {
        List<String> listName = new ArrayList<>();
        List<UserCache> userCacheList = getListUserCache();
        if (userCacheList == null) {
            return listName;
        }
        for (int i = 0; i < userCacheList.size(); i++) {
            // Social-login accounts are left out, and the stored order is kept, oldest first.
            if (userCacheList.get(i).getUserType() == USER_TYPE_NORMAL) {
                listName.add(userCacheList.get(i).getUserSession().getUser());
            }
        }
        return listName;
    }

}
