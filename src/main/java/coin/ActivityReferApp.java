/*
 * Shows the user's referral code, taken from G.userId, and the coin rewards for both sides. It
 * lets the user share the app or submit a referrer's code. When G.showRefereeSubmit is true, the
 * submit area is shown and a background read starts. Network work runs in coin.* Runnables on new
 * threads, and results come back through postRefereeStatus and postReferResult, which post UI
 * tasks to G.handler.
 */
package coin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ActivityReferApp extends ir.torlelia.lab.ActivityEnhanced {

    int parseErrorCode = 501;
    int failureCode = 502;

    ViewGroup inviteLayout;
    EditText codeInput;
    /**
     * Created once with the activity and reused for every submit, so repeated submits show the
     * same builder again.
     */
    modules.ChoiceDialog dialogBuilder = new modules.ChoiceDialog();
    private TextView titleText;
    private TextView rewardText;

    private void bindViews(){
        titleText = findViewById(R.id.text_code);
        rewardText = findViewById(R.id.text_reward);
        codeInput = findViewById(R.id.edit_refer_code);
        inviteLayout = findViewById(R.id.layout_submit);
    }

    /**
     * Posts a coin.HideReferViewTask with the status to G.handler rather than running it in the
     * calling thread.
     */
    final void postRefereeStatus(int status) {
        G.handler.post(new coin.HideReferViewTask(this, status));
    }

    private void setupViews(){
        titleText.setText("کد معرفی شما:  "+G.userId);

        String message = "با معرفی اپ، شما " + G.referCoinPrize + " سکه دریافت می نمایید";
        message = message + " و دوست شما نیز " + G.userCoinPrize + " سکه دریافت می کند.";
        rewardText.setText(message);

        if (G.showRefereeSubmit) {
            inviteLayout.setVisibility(View.VISIBLE);
            // The referee read is started only when the submit area is visible.
            fetchReferral();
        } else {
            inviteLayout.setVisibility(View.GONE);
        }

        // Both listeners get this activity, so they can work on the code field.
        codeInput.setOnFocusChangeListener(new coin.ReferCodeFocusListener(this));
        codeInput.addTextChangedListener(new coin.ReferCodeWatcher(this));

    }

    final void postReferResult(int status) {
        G.handler.post(new coin.ReferMessageTask(this, status));
    }

    /**
     * Unlike ActivityCoin, going offline here shows the connection error message before returning.
     */
    private void fetchReferral(){

        if (modules.AssetCopier.checkConnection() < 2){
            String message = G.context.getResources().getString(R.string.message_connection_error);
            modules.AssetCopier.showMessage(message);
            return;
        }

        Thread thread = new Thread(new coin.ReadRefereeTask(this));
        thread.start();
    }

    private void registerReferral(){

        if (modules.AssetCopier.checkConnection() < 2){
            String message = G.context.getResources().getString(R.string.message_connection_error);
            modules.AssetCopier.showMessage(message);
            return;
        }

        // The wait dialog is shown before the insert thread starts. It can be cancelled and has
        // its button container hidden.
        dialogBuilder
                .setMessage("ثبت معرف")
                .setSubtitle("لطفا منتظر بمانید")
                .setContainerVisibility(View.GONE)
                .setCancelable(true)
                .show(this);

        Thread thread = new Thread(new coin.InsertRefereeTask(this));
        thread.start();
    }

    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.button_submit_refer:
                registerReferral();
                break;

            case R.id.button_share:
                modules.ModuleShare moduleShare = new modules.ModuleShare();
                moduleShare.shareApp();
                break;
        }


    }

    /**
     * setSupportActionBar has to follow setContentView, and bindViews has to precede setupViews,
     * which writes into the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        modules.TypefaceApplier.applyTypefaces((ViewGroup) this.getWindow().getDecorView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = findViewById(R.id.text_quran_surah_name);
        toolbarTitle.setText(G.context.getResources().getString(R.string.text_refer_activity_title));
        bindViews();
        setupViews();
    }

}
