/*
 * Turns the purchase dialog's result into navigation. Result 1 opens ActivityPremiumUser, 3 opens
 * ActivityCoin, and 2 or any other value starts nothing.
 */
package app.lab.ui;

import android.content.Intent;

import app.callbacks.ChoiceResultListener;

import coin.ActivityCoin;

import torlelia.ActivityPremiumUser;

import ir.torlelia.lab.G;

class PurchaseSelectionListener implements ChoiceResultListener {
    final OptionListAdapter adapter;

    PurchaseSelectionListener(OptionListAdapter owner) {
        adapter = owner;
    }

    @Override
    public void onChoice(int resultCode) {
        Intent intent = null;
        if (resultCode == 1) {
            intent = new Intent(G.currentActivity, ActivityPremiumUser.class);
        } else if (resultCode == 2) {
        } else if (resultCode == 3) {
            intent = new Intent(G.currentActivity, ActivityCoin.class);
        }
        // intent stays null for every result other than 1 and 3, so those choices just leave the
        // dialog's outcome as is.
        if (intent != null) {
            G.currentActivity.startActivity(intent);
        }
    }
}
