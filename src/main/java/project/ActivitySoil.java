/*
 * Shows the soil tests page using the shared general test layout. After applying typefaces, it
 * sets the toolbar as the action bar and fills the title from a string resource. initViews and
 * initData are empty and run last.
 */
package project;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import modules.TypefaceApplier;

public class ActivitySoil extends ActivityEnhanced {

    private void initViews() {
    }

    private void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_general);
        TypefaceApplier.applyTypefaces((ViewGroup) getWindow().getDecorView());

        Toolbar toolbar = findViewById(R.id.toolbar_general);
        setSupportActionBar(toolbar);
        TextView textView_pageName = findViewById(R.id.text_general_toolbar_title);

        textView_pageName.setText(G.context.getResources().getString(R.string.activity_pageName_soil));

        initViews();
        initData();

    }
}
