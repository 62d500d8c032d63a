package modules;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import ir.torlelia.lab.G;

/**
 * Small helpers shared by the screens: assets, network state, messages and digits.
 */
public class AssetCopier {

    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    public static void copyAsset(String assetName, String destPath) throws java.io.IOException {
        StreamUtils.copyToFile(G.context.getAssets().open(assetName), destPath);
    }

    /**
     * Copies the bundled banner images (assets/Ads) into the data folder the screens read them
     * from; a file already there is kept.
     */
    public static void copyAssets() {
        try {
            for (String name : G.context.getAssets().list("Ads")) {
                if (!new java.io.File(G.dataDir + name).exists()) copyAsset("Ads/" + name, G.dataDir + name);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 when offline, 2 on Wi-Fi, 3 on another network.
     */
    public static int checkConnection() {
        ConnectivityManager manager = (ConnectivityManager) G.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 3;
    }

    public static void showMessage(final String message) {
        G.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(G.context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Persian and Arabic-Indic digits become ASCII digits; the text is trimmed.
     */
    public static String normalize(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            int digit = Math.max(PERSIAN_DIGITS.indexOf(c), ARABIC_DIGITS.indexOf(c));
            out.append(digit >= 0 ? (char) ('0' + digit) : c);
        }
        return out.toString();
    }

    /**
     * ASCII digits become Persian digits, for display.
     */
    public static String formatText(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS.charAt(c - '0') : c);
        }
        return out.toString();
    }

    public static String toEmoji(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
