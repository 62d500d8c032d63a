/*
 * Covers two actions on the Preferences screen. The download-list sync is checked against rows of
 * the Tests table whose fileDone flag is set opposite to what is on disk. The files are written as
 * zeroed bytes into G.downloadDir, and fileDone reads the flag back. Restore purchase is checked
 * once with nothing bought and once after PaymentHelper.recordPurchase. The finally block consumes
 * that purchase through G.iabHelper so it does not carry into later tests.
 */
package ir.torlelia.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.database.Cursor;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import billing.PaymentHelper;
import billing.Purchase;
import server.StandInServer;
import support.ServerTest;

public class PreferencesTest extends ServerTest {

    /**
     * Reads the flag straight from the database for one row id.
     */
    private static int fileDone(int id) {
        Cursor c = G.database.rawQuery("SELECT fileDone FROM Tests WHERE id=?", new String[]{"" + id});
        c.moveToFirst();
        int done = c.getInt(0);
        c.close();
        return done;
    }

    private static void writeFile(String name, int length) throws IOException {
        // The name is appended to downloadDir directly, so that path has to end with a separator.
        FileOutputStream out = new FileOutputStream(G.downloadDir + name);
        out.write(new byte[length]);
        out.close();
    }

    @Test
    public void downloadSyncMarksAFileDoneOnlyWhenOnDiskWithItsSize() throws IOException {
        // Row 1's file is on disk whole, row 2's is cut short, row 3's is missing.
        String sql = "UPDATE Tests SET file=?, fileSize=?, fileDone=? WHERE id=?";
        // Row 1 starts not done but its file is whole, so the sync must set it to 1.
        G.database.execSQL(sql, new Object[]{"sync1.pdf", 300, 0, 1});
        // Rows 2 and 3 start done, but one file is short (100 of 300 bytes) and the other is
        // absent, so the sync must clear both to 0.
        G.database.execSQL(sql, new Object[]{"sync2.pdf", 300, 1, 2});
        G.database.execSQL(sql, new Object[]{"sync3.pdf", 300, 1, 3});
        writeFile("sync1.pdf", 300);
        writeFile("sync2.pdf", 100);
        Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();
        preferences.findViewById(R.id.download_list_sync).performClick();
        waitFor(() -> "به روز رسانی لیست با موفقیت انجام شد.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, fileDone(1));
        assertEquals(0, fileDone(2));
        assertEquals(0, fileDone(3));
    }

    @Test
    public void restorePurchaseSaysUnpaidWithNoPurchaseAndBindsARecordedOne() {
        // A package with the store's name is installed so the restore path finds the store on the
        // device.
        PackageInfo bazaar = new PackageInfo();
        bazaar.packageName = "com.farsitel.bazaar";
        shadowOf(G.context.getPackageManager()).installPackage(bazaar);
        Preferences.setUserToken("token-EPM-1002-seed");
        Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();
        preferences.findViewById(R.id.buy_application).performClick();
        waitFor(() -> "شما برنامه را تهیه نکرده اید!!!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(G.isPremiumUser);
        // With no purchase, the store token stays empty.
        assertEquals("", G.bazarToken);

        // A purchase the store holds: BazarUpdate sends its token and the server makes it premium.
        PaymentHelper.recordPurchase("LAB-PU", "bazaar-purchase-1");
        try {
            preferences.findViewById(R.id.buy_application).performClick();
            waitFor(() -> "اطلاعات خرید با موفقیت بازیابی شد.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("bazaar-purchase-1", G.bazarToken);
            // The server side must also mark the second member's mobile number premium.
            assertTrue(StandInServer.isPremium("09120000002"));
        } finally {
            final Purchase[] held = new Purchase[1];
            // The query answers through a callback, and idleFor(0) lets it run before held[0] is
            // read.
            G.iabHelper.queryInventoryAsync((result, inventory) -> held[0] = inventory.getPurchase("LAB-PU"));
            idleFor(0);
            // Consuming the purchase removes it from the store's inventory again.
            G.iabHelper.consumeAsync(held[0], (purchase, result) -> { });
        }
    }
}
