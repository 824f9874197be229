/*
 * Static helpers that read device and package facts from Android APIs. Most of them return an
 * empty string instead of throwing when a value is missing. It also holds a keyboard helper and a
 * check for installed packages.
 */
package vn.sytavo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.pm.PackageInfoCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

import vn.sytavo.utils.SharedPref;

/**
 * Device and app facts the SDK sends to its servers.
 */
public class AndroidHelper {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * ANDROID_ID. Where the device has none, a random id is made once and kept in the SDK's
     * preferences (myg_pref_device_id), so the value is never empty and stays the same.
     */
    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null or empty; TextUtils.isEmpty covers both cases.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        SharedPref pref = new SharedPref(context);
        deviceId = pref.getPref("myg_pref_device_id", "");
        if (deviceId.isEmpty()) {
            // A random UUID without its dashes has 32 hex characters; the first 16 are kept.
            deviceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            // The id is stored right away, so later calls and later app starts read the same value
            // until the app's data is cleared.
            pref.setPref("myg_pref_device_id", deviceId);
        }
        return deviceId;
    }

    /**
     * The first non-loopback IPv4 address of the device, "" if there is none.
     */
    public static String getIPAddress() {
        try {
            // Interfaces come in the order the system lists them, so when several are up, such as
            // Wi-Fi and mobile data, the first IPv4 address found wins; IPv6 addresses are
            // skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Only a missing package becomes ""; a versionName absent from the package info comes back
        // as null.
        return info == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // getLongVersionCode includes versionCodeMajor on API 28 and later and uses versionCode
        // alone below that; the number is returned as text.
        return info == null ? "" : String.valueOf(PackageInfoCompat.getLongVersionCode(info));
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Flag 0 asks for no extra package data; only the exception tells an absent package from an
     * installed one. From Android 11 on, a package the app may not see under package visibility
     * also counts as absent.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns null only when the package manager cannot find the app's own package; callers turn
     * that into "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
