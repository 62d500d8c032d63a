/*
 * Turns a company-list HTTP response into LinkItem entries and then drives the host's progress and
 * error UI. A JSON array response is parsed element by element. Other text is checked for the
 * server's no-data phrase: that phrase posts NotFoundRunnable, and any other failure calls
 * host.showError. The UI work for success and for no-data goes through G.handler.
 */
package project;

import ir.torlelia.lab.G;

import java.util.ArrayList;

import app.model.LinkItem;

import modules.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the company list response into LinkItem objects, appends them to the list it was given,
 * and reports failures to the host. The list is never cleared here, so each call adds to earlier
 * results.
 */
class CompanyListCallback implements HttpCallback
{
    final MobileWatcher host;
    /**
     * Held by reference, so each entry appended here lands in the caller's own list.
     */
    final ArrayList list;

    CompanyListCallback(MobileWatcher watcher, ArrayList items) {
        host = watcher;
        list = items;
    }

    @Override
    public void onError(int code)
    {
        host.showError();
    }

    @Override
    public void onResponse(String response)
    {
        // A null response does nothing, so the progress view stays visible.
        if (response != null)
        {
            try
            {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    LinkItem item = new LinkItem();
                    // getInt and getString throw JSONException when a key is missing or has the
                    // wrong type, so one bad element ends the loop, and entries appended before it
                    // stay in the list.
                    item.id = jsonObject.getInt("id");
                    item.code = jsonObject.getInt("code");
                    item.name = jsonObject.getString("name");
                    item.cerConcrete = jsonObject.getString("cerConcrete");
                    item.cerWelding = jsonObject.getString("cerWelding");
                    item.cerSoil = jsonObject.getString("cerSoil");
                    item.cerExpire = jsonObject.getString("cerExpire");
                    item.activity = jsonObject.getString("activity");
                    item.fullActivity = jsonObject.getString("fullActivity");
                    item.tel = jsonObject.getString("tel");
                    item.fax = jsonObject.getString("fax");
                    item.state = jsonObject.getString("state");
                    item.city = jsonObject.getString("city");
                    item.address = jsonObject.getString("address");
                    item.postalCode = jsonObject.getString("postalCode");
                    item.email = jsonObject.getString("email");
                    item.website = jsonObject.getString("website");
                    item.more = jsonObject.getInt("more");
                    list.add(item);
                }

                // Posted only after every element has parsed, so the progress view disappears once
                // the list is complete.
                G.handler.post(new HideProgressRunnable(this));
            }
            catch (JSONException e)
            {
                // the server answers with plain text when nothing matches
                if (response.toString().contains("No Data Found"))
                    G.handler.post(new NotFoundRunnable(this));
                else
                    host.showError();
                e.printStackTrace();
            }
            catch (Exception e)
            {
                host.showError();
            }
        }
    }

    @Override
    public void onStatusChanged(boolean done)
    {
    }
}
