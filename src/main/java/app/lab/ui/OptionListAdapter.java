/*
 * Binds OptionItem rows into a RecyclerView, showing the row number and title and attaching an
 * OptionClickListener to each container. Locked options lead back here to showPurchaseDialog,
 * whose button choice is handled by PurchaseSelectionListener.
 */
package app.lab.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.ArrayList;

import app.model.OptionItem;

import modules.ChoiceDialog;

public class OptionListAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; each element must be an OptionItem for the cast in bindHolder.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup parent;

    public OptionListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds a non-cancelable ChoiceDialog, so the user must press a button to close it. There are
     * three buttons: purchase, error_purchase, and premium_buy, which is visible only when
     * G.showAdMob is true. The progress view is hidden. The pressed button's result goes to
     * PurchaseSelectionListener.
     */
    final void showPurchaseDialog() {
        new ChoiceDialog()
                .setResultListener(new PurchaseSelectionListener(this))
                .setMessage(G.context.getResources().getString(R.string.txt_purchase))
                .setSubtitle(G.context.getResources().getString(R.string.txt_you_need))
                .setProgressVisibility(View.GONE)
                .setButton1Text(G.context.getResources().getString(R.string.txt_purchase))
                .setButton2Text(G.context.getResources().getString(R.string.error_purchase))
                .setButton3Text(G.context.getResources().getString(R.string.premium_buy))
                .setButton3Visibility(G.showAdMob ? View.VISIBLE : View.GONE)
                .setCancelable(false)
                .show(G.currentActivity);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((OptionViewHolder) viewHolder, position);
    }

    public OptionViewHolder createHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        View itemView = inflater.inflate(R.layout.n_list_item_option_1, parent, false);
        return new OptionViewHolder(this, itemView);
    }

    /**
     * A fresh OptionClickListener per bind keeps the click tied to the item now at this position.
     */
    public void bindHolder(OptionViewHolder holder, int position) {
        final OptionItem item = (OptionItem) items.get(position);
        // If row is an int, setText(int) would treat it as a string resource id; String.valueOf
        // avoids that.
        holder.countText.setText(String.valueOf(item.row));
        // A null title shows as "null", because the concatenation runs before String.valueOf.
        holder.titleText.setText(String.valueOf("" + item.title));
        holder.container.setOnClickListener(new OptionClickListener(this, item));
    }

}
