/*
 * Shows the welding page layout and applies the app typefaces to its views; initViews and initData
 * are then called in that order and have empty bodies.
 */
package project;

import android.os.Bundle;
import android.view.ViewGroup;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.R;

import modules.TypefaceApplier;

public class ActivityWelding extends ActivityEnhanced {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_welding);
        TypefaceApplier.applyTypefaces((ViewGroup) this.getWindow().getDecorView());
        initViews();
        initData();
    }

    private void initViews() {

    }

    private void initData() {

    }
}
