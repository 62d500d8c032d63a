package modules;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import ir.torlelia.lab.G;

/**
 * This class can be used to get general informations about the application.
 */
public class AppInfo {

    /**
     * @return This method will return version code of your application.
     */
    public static int getVersionCode() {
        PackageInfo pInfo;
        int versionCode = 0;
        try {
            pInfo = G.context.getPackageManager().getPackageInfo(
                    G.context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            Log.i("LOG", "Cant Get Version Code");

        }
        return versionCode;
    }

    /**
     * @param string text to capitalize
     * @return the text with an upper case first letter, or an empty string for null or empty input
     */
    private static String capitalize(String string) {
        if (string == null || string.length() == 0) {
            return "";
        }
        char first = string.charAt(0);
        if (Character.isUpperCase(first)) {
            return string;
        } else {
            return Character.toUpperCase(first) + string.substring(1);
        }
    }

    /**
     * @return This method will return version name of your application.
     */
    public static String getVersionName() {
        String versionName = "NoVersion";
        try {
            PackageInfo pInfo = G.context.getPackageManager().getPackageInfo(
                    G.context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("LOG", "Cant Get Version Name");

        }
        return versionName;
    }

    /**
     * @return This method will return the Android release version of the device.
     */
    public static String getAndroidVersion() {
        String androidVersion = "NoVersion";
        try {
            androidVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            Log.i("LOG", "Cant Get Mobile Number");

        }
        return androidVersion;
    }

    /**
     * @return This method will return the manufacturer and model of the device that is running your application.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * This method helps you to get "Device ID".
     *
     * @return This method will return the ANDROID_ID of the device.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(G.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
