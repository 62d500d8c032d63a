/*
 * Checks the referral screen for member EPM-1002 against StandInServer. Its own code is shown, and
 * entering that same code is refused with the entry part left open. A friend's code is accepted:
 * the entry part is hidden, the referral is recorded on the server, and both sides are rewarded. A
 * fresh screen then confirms that the server, not the local flag, decides whether the entry part
 * shows.
 */
package coin;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;
import server.StandInServer;
import support.ServerTest;

public class ActivityReferAppTest extends ServerTest {

    @Test
    public void ownCodeIsRefusedAndAFriendsCodeIsAcceptedOnce() {
        httpsOnly();
        Preferences.setUserToken("token-EPM-1002-seed");
        Preferences.setUserId("EPM-1002");
        CoinPrefs.setShowRefereeSubmit(true);
        ActivityReferApp refer = Robolectric.buildActivity(ActivityReferApp.class).setup().get();
        assertEquals("کد معرفی شما:  EPM-1002", ((TextView) refer.findViewById(R.id.text_code)).getText().toString());
        EditText code = refer.findViewById(R.id.edit_refer_code);

        code.setText("EPM-1002");
        refer.findViewById(R.id.button_submit_refer).performClick();
        String ownCode = refer.getString(R.string.submit_code_your_code);
        waitFor(() -> ownCode.equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the entry part open for another try.
        assertEquals(View.VISIBLE, refer.findViewById(R.id.layout_submit).getVisibility());

        code.setText("EPM-1001");
        refer.findViewById(R.id.button_submit_refer).performClick();
        String ok = refer.getString(R.string.submit_code_ok);
        waitFor(() -> ok.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, refer.findViewById(R.id.layout_submit).getVisibility());
        assertEquals("EPM-1001", StandInServer.referrer("09120000002"));
        // The new member gets 5, and the referrer ends at 35, the 20 it opens with in
        // ActivityCoinTest plus 15.
        assertEquals(5, StandInServer.coins("09120000002"));
        assertEquals(35, StandInServer.coins("09120000001"));

        // The server remembers the referrer: a fresh screen hides the entry part again.
        CoinPrefs.setShowRefereeSubmit(true);
        View again = Robolectric.buildActivity(ActivityReferApp.class).setup().get().findViewById(R.id.layout_submit);
        waitFor(() -> again.getVisibility() == View.GONE);
    }
}
