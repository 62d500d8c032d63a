/*
 * Covers registration and activation. A filled form hands over to ActivityUserActivation with the
 * mobile carried across. Entering the activation code the server issued logs the user in and opens
 * ActivityRoot. Form mistakes are refused on screen, and no SignUp or Activation request is sent.
 * With G.passwordOptional set, empty passwords are accepted. filledForm builds a registration
 * screen where every field is valid except the name it is given, so each test changes only what it
 * checks.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;
import project.ActivityRoot;
import server.StandInServer;
import support.ServerTest;

public class SignUpTest extends ServerTest {

    private static final String MOBILE = "09121112233";

    /**
     * Casts the found view to EditText, so id must name an EditText.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static ActivityUserRegistration filledForm(String name) {
        ActivityUserRegistration form = Robolectric.buildActivity(ActivityUserRegistration.class).setup().get();
        type(form, R.id.activity_user_register_name_input, name);
        type(form, R.id.activity_user_register_mobile_input, MOBILE);
        type(form, R.id.activity_user_register_email_input, "ali@example.com");
        type(form, R.id.activity_user_register_password_input, "password123");
        type(form, R.id.activity_user_register_repeat_password_input, "password123");
        return form;
    }

    @Test
    public void signUpThenActivationWithTheIssuedCodeLogsIn() {
        httpsOnly();
        Preferences.setUserLogin(false);
        ActivityUserRegistration form = filledForm("علی رضایی");
        form.findViewById(R.id.activity_user_register_sign_up_button).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivityUserActivation.class.getName(), next.getComponent().getClassName());
        // Once it has handed over to activation, the registration screen must be finishing.
        assertTrue(form.isFinishing());

        ActivityUserActivation activation = Robolectric.buildActivity(ActivityUserActivation.class, next).setup().get();
        // The activation screen shows the mobile from the intent it was started with.
        assertEquals(MOBILE, ((EditText) activation.findViewById(R.id.uetpPhone)).getText().toString());
        // Types the code the server last issued for MOBILE.
        type(activation, R.id.uetpActivationCode, StandInServer.lastActivationCode(MOBILE));
        activation.findViewById(R.id.actvActivate).performClick();
        waitFor(() -> shadowOf(activation).peekNextStartedActivity() != null);
        assertEquals(ActivityRoot.class.getName(), shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(G.isUserLogin);
        assertEquals(StandInServer.userId(MOBILE), G.userId);
        assertTrue(StandInServer.tokens(MOBILE).contains(G.userToken));
        // Beyond the login, the server must now record the mobile as activated, and the token G
        // holds must be one of its tokens.
        assertTrue(StandInServer.isActivated(MOBILE));
    }

    @Test
    public void formMistakesShowTheirMessageAndSendNothing() {
        // An empty name is the only mistake here; every other field holds a valid value.
        ActivityUserRegistration form = filledForm("");
        form.findViewById(R.id.activity_user_register_sign_up_button).performClick();
        assertEquals("نام و نام خانوادگی مناسب وارد نمایید.",
                ((TextView) form.findViewById(R.id.activity_user_register_status_text)).getText().toString());

        // This time the activation screen is built without an intent, after the mobile is stored
        // in Preferences. Its code field is left empty, and that must give the wrong-code message.
        Preferences.setUserMobile(MOBILE);
        ActivityUserActivation activation = Robolectric.buildActivity(ActivityUserActivation.class).setup().get();
        activation.findViewById(R.id.actvActivate).performClick();
        assertEquals("کد فعال سازی اشتباه می باشد.", ((TextView) activation.findViewById(R.id.uctvStatus)).getText().toString());

        // Idles so that any request from either screen reaches the log before it is checked.
        idleFor(500);
        for (String request : StandInServer.requestLog()) {
            assertFalse(request, request.contains("/api/SignUp") || request.contains("/api/Activation"));
        }
    }

    @Test
    public void optionalPasswordLeftEmptySignsUp() {
        // G.passwordOptional is static and shared, so the finally block sets it back to false even
        // when an assertion fails.
        G.passwordOptional = true;
        try {
            ActivityUserRegistration form = filledForm("علی رضایی");
            // Both password fields are emptied, replacing the valid passwords filledForm typed.
            type(form, R.id.activity_user_register_password_input, "");
            type(form, R.id.activity_user_register_repeat_password_input, "");
            form.findViewById(R.id.activity_user_register_sign_up_button).performClick();
            waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
            assertEquals(ActivityUserActivation.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        } finally {
            G.passwordOptional = false;
        }
    }
}
