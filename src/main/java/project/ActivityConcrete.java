/*
 * Screen that inflates its layout, applies the custom typefaces starting from the window's decor
 * view, and then runs its view and data setup hooks, both of which are empty.
 */
package project;

import android.os.Bundle;
import android.view.ViewGroup;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.R;

import modules.TypefaceApplier;

public class ActivityConcrete extends ActivityEnhanced {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_concrete);
        TypefaceApplier.applyTypefaces ((ViewGroup) getWindow().getDecorView());

        initViews();
        setupData();
    }

    private void initViews() {
    }

    private void setupData() {

    }
}
