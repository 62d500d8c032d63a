// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): a request that carries the
// test device ids the app adds.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;

public class AdRequest {

    final ArrayList<String> testDevices;

    AdRequest(ArrayList<String> testDevices) {
        this.testDevices = testDevices;
    }

    /**
     * Whether this device gets test ads. The stand-in serves nothing but test ads, so it always does.
     */
    public boolean isTestDevice(Context context) {
        return true;
    }

    public static class Builder {

        private final ArrayList<String> testDevices = new ArrayList<>();

        /**
         * Adds a test device id.
         */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
