/*
 * Offers a choice result handler for the update dialog. Choice 1 opens a fixed site in a browser
 * and choice 2 opens G.downloadUrl. Any other value opens nothing. In every case the splash screen
 * held by the owning SplashNavigator is finished afterwards.
 */
package ir.torlelia.lab;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.callbacks.ChoiceResultListener;

class LinkChoiceListener implements ChoiceResultListener {

    final SplashNavigator owner;

    LinkChoiceListener(SplashNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void onChoice(int choice) {
        // Both branches build an ACTION_VIEW intent. Any exception, such as no app being able to
        // handle the URL, shows a toast instead of crashing. Execution then still reaches finish.
        if (choice == 1) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://appmaker.example/Apps"));
                owner.splash.startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(G.context, G.context.getResources().getString(R.string.open_link_failed), Toast.LENGTH_LONG).show();
            }
        } else if (choice == 2) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(G.downloadUrl));
                owner.splash.startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(G.context, G.context.getResources().getString(R.string.open_link_failed), Toast.LENGTH_LONG).show();
            }
        }
        // This runs after either branch and also for unknown choices, so the splash always closes.
        this.owner.splash.finish();
    }
}
