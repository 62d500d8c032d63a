/*
 * Parses the server's version response, a JSON array of objects, and stores its values in G and
 * the preferences. For each element it fills an ItemInfo, writes ad and coin settings to
 * CoinPrefs, and saves the store and materials URLs. It then makes the ItemInfo G.versionInfo and
 * sets the review and new-version flags by comparing against the running version name. Each
 * element overwrites the previous one's values, so the last element wins. G.dataLoaded becomes
 * true only when the whole array is processed; a null body changes nothing.
 */
package modules;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;

import app.model.ItemInfo;
import coin.CoinPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseHandler implements HttpCallback {
    final VersionLoader owner;

    VersionResponseHandler(VersionLoader loader) {
        owner = loader;
    }

    /**
     * The status and error callbacks are empty, so a failed request leaves earlier stored values
     * in place.
     */
    @Override
    public void onStatusChanged(boolean flagStatus) {
    }

    @Override
    public void onError(int response) {
    }

    @Override
    public void onResponse(String versionJson) {
        if (versionJson != null) {
            try {
                JSONObject itemJson;
                JSONArray jsonArray = new JSONArray(versionJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    itemJson = jsonArray.getJSONObject(i);
                    ItemInfo itemInfo = new ItemInfo();
                    // These fields arrive as strings and are parsed to int. A non-numeric value
                    // throws NumberFormatException, which the silent catch below absorbs.
                    itemInfo.itemId = Integer.parseInt(itemJson.getString("VersionCode"));
                    itemInfo.itemName = itemJson.getString("VersionName");
                    itemInfo.itemCount = Integer.parseInt(itemJson.getString("UpdateVC"));
                    itemInfo.itemType = Integer.parseInt(itemJson.getString("BigNews"));
                    itemInfo.itemUrl = itemJson.getString("BigNewsNote");
                    itemInfo.itemFlags = Integer.parseInt(itemJson.getString("DatabaseVer"));
                    itemInfo.itemNote = itemJson.getString("VOR");
                    CoinPrefs.setShowAdMob(itemJson.getInt("showAdMob") == 1);
                    CoinPrefs.setShowAd(itemJson.getInt("showAd") == 1);
                    CoinPrefs.setCoinsToActive(itemJson.getInt("coinsToActive"));
                    CoinPrefs.setCoinsDailyLimit(itemJson.getInt("coinsDailyLimit"));
                    CoinPrefs.setNoAdsLimit(itemJson.getInt("noAdsLimit"));
                    CoinPrefs.setAdEveryHour(itemJson.getInt("adEveryHour"));
                    // Doubled when G.boostAdCount is set, so 3 becomes 6.
                    CoinPrefs.setAdCountShow(itemJson.getInt("adCountShow") * (G.boostAdCount ? 2 : 1));
                    CoinPrefs.setReferCoinPrize(itemJson.getInt("referCoinPrize"));
                    CoinPrefs.setUserCoinPrize(itemJson.getInt("userCoinPrize"));
                    Preferences.setUrlStore(itemJson.getString("urlStore"));
                    Preferences.setUrlMaterials(itemJson.getString("urlMaterials"));
                    G.versionInfo = itemInfo;
                    Preferences.setLockUpdateVc(G.versionInfo.itemCount);
                    Preferences.setAppVor(G.versionInfo.itemNote);
                    Preferences.setAppVersionNameAvailable(G.versionInfo.itemName);
                    Preferences.setAppVersionCodeAvailable(G.versionInfo.itemId);
                    // Review mode is on only when VOR equals the running version name.
                    if (G.versionInfo.itemNote.equals(AppInfo.getVersionName())) Preferences.setAppOnReview(true);
                    else Preferences.setAppOnReview(false);
                    // Any VersionName other than the running version name flags a new version.
                    if (!G.versionInfo.itemName.equals(AppInfo.getVersionName())) Preferences.setNewVersionAvailable(true);
                    else Preferences.setNewVersionAvailable(false);
                }
                // Also reached for an empty array, which marks the data as loaded with nothing
                // stored.
                G.dataLoaded = true;
            } catch (JSONException e) {
                // The loop stops at the element that failed. Values written for earlier elements
                // stay, and dataLoaded is not set.
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
