/*
 * Runs the premium-subscription purchase screen. onCreate binds the views and calls setupViews,
 * which builds the expiry text and message, tints the switch and asks the server for the product
 * price. It then clears the global discount code and wires the buy button, the static submit
 * callback, the purchase listener and the plan switch. checkDiscountCode either buys at once
 * (empty code), shows an error (too short) or checks the code on a background thread.
 * startPurchase opens the Bazaar payment screen or a web-view purchase. Each onResume reloads user
 * data through ActivityUser.
 */
package torlelia;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import callbacks.ActionCallback;
import callbacks.PurchaseCallback;
import calendar.PersianDate;
import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import modules.AssetCopier;
import modules.ChoiceDialog;
import modules.HttpRequest;
import modules.ModulePaymentCafeBazar;
import modules.TypefaceApplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import user.ActivityUser;

import java.util.ArrayList;

public class ActivityPremiumUser extends ActivityEnhanced {


    /**
     * The three plan constants are fixed to 1, 2 and 3 in the constructor. selectedPlan starts at
     * the monthly value 1 and defaultPlan at the yearly value 2.
     */
    private final int planMonthly;
    private final int planYearly;
    private final int planLifetime;
    /**
     * Static, so each onCreate replaces it, and other classes can reach the most recent screen's
     * callback even after that instance is gone.
     */
    public static ActionCallback submitListener;
    TextView titleView;
    TextView messageView;
    SwitchCompat lifetimeSwitch;
    ProgressBar progressBar;
    TextView errorView;
    ViewGroup resultContainer;
    int pendingState;
    /**
     * A boxed Boolean, so it is null until checkDiscountCode first runs.
     */
    Boolean discountValid;
    private Button buyButton;
    private EditText discountCodeInput;
    String discountCode = "";
    int discountStatus;
    int selectedPlan;
    private int defaultPlan;
    int errorCount = 0;
    String expiryText;
    int validCount = 0;
    int pendingCount = 0;
    PurchaseCallback purchaseListener;

    public ActivityPremiumUser() {
        planMonthly = 1;
        planYearly = 2;
        planLifetime = 3;
        selectedPlan = planMonthly;
        defaultPlan = planYearly;
    }

    final void checkDiscountCode() {

        discountValid = false;
        resultContainer.setVisibility(View.GONE);

        try {

            // The text is lowercased before normalizing. If normalize returned null, the length()
            // call below would throw and the catch block would show the error.
            discountCode = AssetCopier.normalize(discountCodeInput.getText().toString().toLowerCase());

            // An empty code skips the server check and goes straight to startPurchase with
            // discountValid left false.
            if (discountCode == "" || discountCode.length() == 0) {
                resultContainer.setVisibility(View.GONE);
                discountValid = false;
                startPurchase();
                return;
            }

            // Codes shorter than three characters stop here with the error text and send no
            // request. For example, "ab" (length 2) ends here, while "abc" reaches the thread
            // below.
            if (discountCode.length() < 3) {
                resultContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                errorView.setText("کد تخفیف مناسب وارد نمایید");
                discountValid = true;
                return;
            }

        } catch (Exception e) {
            resultContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText("کد تخفیف مناسب وارد نمایید");
            discountValid = true;
            return;
        }

        // DiscountRequestTask runs on a new thread and is handed this activity to report its
        // result.
        Thread thread = new Thread(new DiscountRequestTask(this));
        thread.start();

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which becomes false.
     * It uses the package manager from the global context.
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = G.context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    final void startPurchase() {

        Intent i;

        // Both conditions must hold. On the Bazaar path, G.sku is set in global state before the
        // payment activity is started.
        if (G.isBazaarVersion == true && isPackageInstalled("com.farsitel.bazaar")) {
            G.sku = "LAB-PU";
            i = new Intent(G.currentActivity, ModulePaymentCafeBazar.class);
        } else {
            i = new Intent(G.currentActivity, ActivityWebViewBuy.class);
            // The extra is 1 when the switch is unchecked and 0 when checked. Because setupViews
            // starts the switch checked, an untouched screen sends 0.
            i.putExtra("isLifeTime", !lifetimeSwitch.isChecked() ? 1 : 0);
        }

        // Launched from G.currentActivity, which is not necessarily this instance.
        G.currentActivity.startActivity(i);

    }

    /**
     * No listener is set, so the result is ignored. A null G.discountCode is sent as the
     * text "null" because of the string concatenation.
     */
    final void applyDiscount() {

        String url = "https://labserver.example/api/service-lab.php?action=updateDiscount";
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("code", G.discountCode + ""));

        HttpRequest request = new HttpRequest()
                .setUrl(url)
                .setParams(params)
                .setConnectTimeout(2000)
                .setReadTimeout(2000);

        request.execute();
    }

    private void loadProductPrice() {

        // Any connection result below 2 shows the license toast and sends no price request.
        if (AssetCopier.checkConnection() < 2) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.license_required), Toast.LENGTH_LONG).show();
            return;
        }

        String url = "https://labserver.example/api/service-lab.php?action=readProductPrice";
        PriceResponseHandler listener = new PriceResponseHandler(this);
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("productid", "3"));

        // Connect and read timeouts are each 2000 ms. The response goes to PriceResponseHandler,
        // which holds this activity.
        HttpRequest request = new HttpRequest()
                .setUrl(url)
                .setParams(params)
                .setCallback(listener)
                .setConnectTimeout(2000)
                .setReadTimeout(2000);

        request.execute();

    }

    private void bindViews() {

        titleView = (TextView) findViewById(R.id.txt_premium_title);
        messageView = (TextView) findViewById(R.id.premium_message);
        discountCodeInput = (EditText) findViewById(R.id.input_discount_code);
        lifetimeSwitch = (SwitchCompat) findViewById(R.id.switch_plan);
        buyButton = (Button) findViewById(R.id.button_buy);
        progressBar = (ProgressBar) findViewById(R.id.progress_action);
        errorView = (TextView) findViewById(R.id.txt_error);
        resultContainer = (ViewGroup) findViewById(R.id.container_action_result);

    }

    private void setupViews() {

        try {
            PersianDate pDate = new PersianDate();
            // G.userExpireDate is parsed as a long timestamp. If it is null, not numeric or fails
            // to format, a fixed fallback text is used instead.
            expiryText = pDate.format(Long.parseLong(G.userExpireDate), "DateFormat", "Time");
        } catch (Exception e) {
            expiryText = "1 سال";
        }

        // The switch is checked here, before onCreate attaches PremiumPlanToggleListener, so this
        // initial state does not fire that listener.
        lifetimeSwitch.setChecked(true);

        // Bazaar builds show a fixed one-year message; other builds include expiryText.
        if (G.isBazaarVersion == true) {
            messageView.setText("برنامه به مدت 1 سال برای شما فعال می گردد.");
        } else {
            messageView.setText("برنامه تا تاریخ  " + expiryText + "  فعال می گردد." + " (مطالعه راهنما)");
        }
        resultContainer.setVisibility(View.GONE);
        tintSwitch();

        loadProductPrice();

    }

    /**
     * Each row of states pairs by index with the same slot in thumbColors and trackColors. Both
     * states use the same colors, so the thumb stays white and the track gray whether checked or
     * not.
     */
    private void tintSwitch() {
        // Tint switch thumb
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] thumbColors = new int[]{
                Color.WHITE,
                Color.WHITE
        };

        int[] trackColors = new int[]{
                Color.GRAY,
                Color.GRAY
        };

        DrawableCompat.setTintList(
                DrawableCompat.wrap(lifetimeSwitch.getThumbDrawable()),
                new ColorStateList(states, thumbColors)
        );
        DrawableCompat.setTintList(
                DrawableCompat.wrap(lifetimeSwitch.getTrackDrawable()),
                new ColorStateList(states, trackColors)
        );
    }

    /**
     * Builds a three-button choice dialog whose result goes to LoginChoiceListener, and shows it
     * on G.currentActivity rather than on this instance.
     */
    final void showDialog() {

        LoginChoiceListener listener = new LoginChoiceListener(this);

        new ChoiceDialog()
                .setResultListener(listener)
                .setMessage(G.context.getResources().getString(R.string.please_authenticate_user))
                .setSubtitle(G.context.getResources().getString(R.string.subscription_not_active))
                .setButton1Text(G.context.getResources().getString(R.string.txt_login))
                .setButton2Text(G.context.getResources().getString(R.string.txt_resend_token))
                .setButton3Text(G.context.getResources().getString(R.string.cancel))
                .setProgressVisibility(View.GONE)
                .setTitle(G.context.getResources().getString(R.string.title_unlock_premium))
                .setAccentColor("#757575")
                .setCancelable(true)
                .show(G.currentActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_user);

        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView pageTitle = (TextView) findViewById(R.id.toolbar_page_title);
        pageTitle.setText(G.context.getResources().getString(R.string.title_premium_user));
        bindViews();
        setupViews();
        // Cleared after setupViews on every creation, so applyDiscount does not send a code left
        // over from an earlier visit.
        G.discountCode = "";

        buyButton.setOnClickListener(new PremiumPurchaseClickListener(this));
        submitListener = new PremiumActionCallback(this);

        purchaseListener = new PremiumDiscountResultListener(this);
        lifetimeSwitch.setOnCheckedChangeListener(new PremiumPlanToggleListener(this));


    }

    @Override
    protected void onResume() {
        // ActivityUser is instantiated directly just to call loadWithItem. Its result comes back
        // through PaymentResultListener, and this happens before super.onResume on every resume.
        PaymentResultListener callback = new PaymentResultListener(this);
        new ActivityUser().loadWithItem(callback);
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
