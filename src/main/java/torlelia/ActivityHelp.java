/*
 * Shows a help screen of six collapsible sections that act as an accordion, where toggleSection
 * keeps at most one body visible. bindViews looks up each header panel with its body and icon.
 * onCreate collapses all sections and gives each header its own click listener. toggleSection
 * opens a closed section after closing the others, or closes the open one. The expand and compress
 * drawables on the icons mirror each section's state.
 */
package torlelia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ir.torlelia.lab.ActivityEnhanced;
import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

public class ActivityHelp extends ActivityEnhanced {
    ViewGroup firstBody;
    ViewGroup secondBody;
    ViewGroup thirdBody;
    ViewGroup fourthBody;
    ViewGroup fifthBody;
    ViewGroup sixthBody;
    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;
    ImageView fourthIcon;
    ImageView fifthIcon;
    ImageView sixthIcon;

    /**
     * Collapses every section and resets all six icons to the expand drawable, giving
     * toggleSection a known all-closed starting point.
     */
    private void hideAllSections() {
        firstBody.setVisibility(View.GONE);
        secondBody.setVisibility(View.GONE);
        thirdBody.setVisibility(View.GONE);
        fourthBody.setVisibility(View.GONE);
        fifthBody.setVisibility(View.GONE);
        sixthBody.setVisibility(View.GONE);

        firstIcon.setImageDrawable(G.context.getResources().getDrawable(R.drawable.expand));
        secondIcon.setImageDrawable(G.context.getResources().getDrawable(R.drawable.expand));
        thirdIcon.setImageDrawable(G.context.getResources().getDrawable(R.drawable.expand));
        fourthIcon.setImageDrawable(G.context.getResources().getDrawable(R.drawable.expand));
        fifthIcon.setImageDrawable(G.context.getResources().getDrawable(R.drawable.expand));
        sixthIcon.setImageDrawable(G.context.getResources().getDrawable(R.drawable.expand));
    }

    /**
     * A body that is GONE or INVISIBLE counts as closed. Opening collapses all sections first,
     * then shows this body with the compress icon. Closing relies on hideAllSections, which
     * already hides this body and resets its icon.
     */
    final void toggleSection(ViewGroup toggleBody, ImageView toggleIcon) {
        if (toggleBody.getVisibility() != View.VISIBLE) {
            hideAllSections();
            toggleBody.setVisibility(View.VISIBLE);
            toggleIcon.setImageDrawable(G.context.getResources().getDrawable(R.drawable.compress));
        } else {
            hideAllSections();
            toggleIcon.setImageDrawable(G.context.getResources().getDrawable(R.drawable.expand));
        }
    }

    private ViewGroup firstHeader;
    private ViewGroup secondHeader;
    private ViewGroup thirdHeader;
    private ViewGroup fourthHeader;
    private ViewGroup fifthHeader;
    private ViewGroup sixthHeader;

    /**
     * Binds the six header, body and icon triples; the body and icon fields must be set before
     * hideAllSections runs.
     */
    private void bindViews() {
        firstHeader = (ViewGroup) findViewById(R.id.quick_index_header_panel);
        firstBody = (ViewGroup) findViewById(R.id.quick_index_body_panel);
        secondHeader = (ViewGroup) findViewById(R.id.quick_help_header_panel);
        secondBody = (ViewGroup) findViewById(R.id.quick_help_body_panel);
        thirdHeader = (ViewGroup) findViewById(R.id.frequent_questions_header_panel);
        thirdBody = (ViewGroup) findViewById(R.id.frequent_questions_body_panel);
        fourthHeader = (ViewGroup) findViewById(R.id.more_help_header_panel);
        fourthBody = (ViewGroup) findViewById(R.id.more_help_body_panel);
        fifthHeader = (ViewGroup) findViewById(R.id.space_header_panel);
        fifthBody = (ViewGroup) findViewById(R.id.space_body_panel);
        sixthHeader = (ViewGroup) findViewById(R.id.features_header_panel);
        sixthBody = (ViewGroup) findViewById(R.id.features_body_panel);

        firstIcon = (ImageView) findViewById(R.id.quick_index_header_icon);
        secondIcon = (ImageView) findViewById(R.id.quick_help_header_icon);
        thirdIcon = (ImageView) findViewById(R.id.frequent_questions_header_icon);
        fourthIcon = (ImageView) findViewById(R.id.more_help_header_icon);
        fifthIcon = (ImageView) findViewById(R.id.space_header_icon);
        sixthIcon = (ImageView) findViewById(R.id.features_header_icon);
    }

    @Override  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  setContentView(R.layout.activity_activity_help);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_text_view); // get the reference of TextView
        toolbarTitle.setText(G.context.getResources().getString(R.string.help));

        // hideAllSections needs the views bound first, and it leaves every section collapsed when
        // the screen opens.
        bindViews();  hideAllSections();

        // Each header has a separate listener object holding this activity.
        firstHeader.setOnClickListener(new HelpFirstClickListener(this));
        secondHeader.setOnClickListener(new HelpSecondClickListener(this));
        thirdHeader.setOnClickListener(new HelpThirdClickListener(this));
        fourthHeader.setOnClickListener(new HelpFourthClickListener(this));
        fifthHeader.setOnClickListener(new HelpFifthClickListener(this));
        sixthHeader.setOnClickListener(new HelpSixthClickListener(this));
    }

    /**
     * The guide item in the "more help" section opens the default article.
     */
    public void onClick(View v) {
        // No extras are passed, so ActivityArticlesShow falls back to its built-in file name and
        // the article title string.
        startActivity(new Intent(this, ActivityArticlesShow.class));
    }

}
