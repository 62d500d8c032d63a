package project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.torlelia.lab.R;

import modules.TypefaceApplier;

/**
 * The "Main" tab of ActivityRoot: the category buttons. Their android:onClick="onClick" resolves on
 * ActivityRoot, which handles every click.
 */
public class MainFragment extends Fragment {

    public MainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main, container, false);
        TypefaceApplier.applyTypefaces(rootView);
        return rootView;
    }
}
