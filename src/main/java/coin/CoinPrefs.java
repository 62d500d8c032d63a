/*
 * Keeps the coin and ad settings in two places at once: each setter writes one key to
 * G.sharedPreferences with apply and then copies the value into the matching static field of G,
 * and loadSettings reads every key back into G. The rest of the app reads the G fields, so
 * loadSettings must run before them, and G.sharedPreferences must be set before any call here.
 * shouldShowAd and recordAdView build on the setters to count clicks and ad views.
 */
package coin;

import android.content.SharedPreferences;

import ir.torlelia.lab.G;

public class CoinPrefs {

    public static void loadSettings() {
        CoinPrefs.readSettings();
    }

    /**
     * USER_COINS is the same key readSettings reads, so the value survives a restart; apply writes
     * in the background while G.coins changes at once.
     */
    public static void setCoins(int coins) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("USER_COINS", coins);
        myEditor.apply();

        G.coins = coins;
    }

    /**
     * Takes epoch milliseconds; recordAdView passes System.currentTimeMillis() when the view limit
     * is reached. A null argument would throw on unboxing in putLong.
     */
    public static void setLastAdMobShowTime(Long timeMs) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putLong("LastAdMobShowMS", timeMs);
        myEditor.apply();

        G.lastAdMobShowMs = timeMs;
    }

    public static void setShowAdMob(boolean isShowAdMob) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putBoolean("isShowAdMob", isShowAdMob);
        myEditor.apply();

        G.showAdMob = isShowAdMob;

    }

    /**
     * Nothing shows while G.showAd is false, and the click count is then left alone. Mode "Always"
     * shows every time without counting. Any other mode counts and stores a click and shows once
     * the count reaches G.adCountShow, resetting it to 0: with adCountShow 3, clicks one and two
     * return false and the third returns true. With the default adCountShow of 0 every counted
     * click shows. mode must not be null, since equals is called on it.
     */
    public static boolean shouldShowAd(String mode) {
        boolean shouldShow = false;

        if (G.showAd) {
            if (mode.equals("Always")) {
                shouldShow = true;
            } else {
                G.noClickToShowAds++;
                setNoClickToShowAds(G.noClickToShowAds);

                if (G.noClickToShowAds >= G.adCountShow) {
                    shouldShow = true;
                    setNoClickToShowAds(0);
                }
            }
        }

        return shouldShow;
    }

    public static void setCoinsToActive(int coinsToActive) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("coinsToActive", coinsToActive);
        myEditor.apply();

        G.coinsToActive = coinsToActive;
    }

    /**
     * The raw string is stored even if it does not parse; in that case G.coinsActiveUntil keeps
     * its previous value.
     */
    public static void setActiveUntil(String activeUntilString) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putString("USER_COINS_ACTIVE_UNTIL", activeUntilString);
        myEditor.apply();

        try {
            G.coinsActiveUntil = Double.parseDouble(activeUntilString);
        } catch (Exception ignored) {
            //ignore error !!!
        }
    }

    public static void setShowAd(boolean isShowAd) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putBoolean("isShowAd", isShowAd);
        myEditor.apply();

        G.showAd = isShowAd;
    }

    /**
     * Counts one more ad view and adds one coin, both stored. Returns true while the new count is
     * below G.noAdsLimit; from the limit on it records the current time as the last ad show and
     * returns false. With the default limit of 3 the first two views return true and the third
     * returns false. The view count is not reset in this method.
     */
    public static boolean recordAdView() {
        G.noAdsUserSee++;
        setNoAdsUserSee(G.noAdsUserSee);

        setCoins(G.coins + 1);

        if (G.noAdsUserSee < G.noAdsLimit) {
            return true;
        } else {
            setLastAdMobShowTime(System.currentTimeMillis());
            return false;
        }
    }

    /**
     * A missing key falls back to a default: 0 for most counters, false for both ad flags, 15 and
     * 5 for the two prizes, true for the referee form and 3 for the ad view limit.
     */
    private static void readSettings() {
        G.coins = G.sharedPreferences.getInt("USER_COINS", 0);

        try {
            // The active-until value is kept as a string; if it does not parse, G.coinsActiveUntil
            // keeps whatever it held before.
            G.coinsActiveUntil = Double.parseDouble(G.sharedPreferences.getString("USER_COINS_ACTIVE_UNTIL", "0"));
        } catch (Exception ignored) {
            //ignore error !!!
        }

        G.showAdMob = G.sharedPreferences.getBoolean("isShowAdMob", false);
        G.showAd = G.sharedPreferences.getBoolean("isShowAd", false);

        G.coinsToActive = G.sharedPreferences.getInt("coinsToActive", 0);
        G.coinsDailyLimit = G.sharedPreferences.getInt("coinsDailyLimit", 0);
        G.adEveryHour = G.sharedPreferences.getInt("adEveryHour", 0);
        G.adCountShow = G.sharedPreferences.getInt("adCountShow", 0);
        G.lastAdMobShowMs = G.sharedPreferences.getLong("LastAdMobShowMS", 0);
        G.referCoinPrize = G.sharedPreferences.getInt("ReferCoinPrize", 15);
        G.userCoinPrize = G.sharedPreferences.getInt("UserCoinPrize", 5);
        G.showRefereeSubmit = G.sharedPreferences.getBoolean("isShowRefereeSubmit", true);
        G.noAdsLimit = G.sharedPreferences.getInt("noAdsLimit", 3);
        G.noClickToShowAds = G.sharedPreferences.getInt("noClickToShowAds", 0);
        G.noAdsUserSee = G.sharedPreferences.getInt("noAdsUserSee", 0);
    }

    public static void setCoinsDailyLimit(int coinsDailyLimit) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("coinsDailyLimit", coinsDailyLimit);
        myEditor.apply();

        G.coinsDailyLimit = coinsDailyLimit;
    }

    public static void setShowRefereeSubmit(boolean isShowRefereeSubmit) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putBoolean("isShowRefereeSubmit", isShowRefereeSubmit);
        myEditor.apply();

        G.showRefereeSubmit = isShowRefereeSubmit;
    }

    public static void setAdEveryHour(int adEveryHour) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("adEveryHour", adEveryHour);
        myEditor.apply();

        G.adEveryHour = adEveryHour;
    }

    public static void setAdCountShow(int adCountShow) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("adCountShow", adCountShow);
        myEditor.apply();

        G.adCountShow = adCountShow;
    }

    public static void setReferCoinPrize(int referCoinPrize) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("ReferCoinPrize", referCoinPrize);
        myEditor.apply();

        G.referCoinPrize = referCoinPrize;
    }

    public static void setUserCoinPrize(int userCoinPrize) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("UserCoinPrize", userCoinPrize);
        myEditor.apply();

        G.userCoinPrize = userCoinPrize;
    }

    public static void setNoAdsLimit(int noAdsLimit) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("noAdsLimit", noAdsLimit);
        myEditor.apply();

        G.noAdsLimit = noAdsLimit;
    }

    /**
     * shouldShowAd calls this on every counted click and again with 0 to reset the count.
     */
    public static void setNoClickToShowAds(int noClickToShowAds) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("noClickToShowAds", noClickToShowAds);
        myEditor.apply();

        G.noClickToShowAds = noClickToShowAds;
    }

    public static void setNoAdsUserSee(int noAdsUserSee) {
        SharedPreferences.Editor myEditor = G.sharedPreferences.edit();
        myEditor.putInt("noAdsUserSee", noAdsUserSee);
        myEditor.apply();

        G.noAdsUserSee = noAdsUserSee;
    }

}
