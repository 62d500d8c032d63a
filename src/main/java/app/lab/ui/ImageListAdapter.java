/*
 * Binds ServiceItem rows into a RecyclerView, showing title, group name and body only when
 * non-empty, plus an image decoded from G.imageDir. A missing image starts a download into
 * G.tempDir. DownloadCallback then posts MoveImageRunnable, which copies the file into the image
 * folder and calls notifyDataSetChanged so the row rebinds and decodes it. Clicks on the image,
 * hidden panel or action text all reach openService, which opens the item's link and posts its id
 * to the server.
 */
package app.lab.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.callbacks.DownloadListener;

import app.model.ServiceItem;

import modules.FileDownloader;
import modules.HttpRequest;

import org.apache.http.message.BasicNameValuePair;

public class ImageListAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; every element must be a ServiceItem because bindHolder casts without a
     * check.
     */
    private ArrayList items;
    /**
     * Filenames already handed to a FileDownloader. Nothing in this class removes entries, so a
     * name is queued at most once per adapter.
     */
    private ArrayList downloaded = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced in each createHolder call and passed to downloadImage by bindHolder, so downloads
     * report to the most recent DownloadCallback.
     */
    private DownloadListener downloadListener;
    private ViewGroup parent;

    public ImageListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    private void initDownloadListener() {
        this.downloadListener = new DownloadCallback(this);
    }

    /**
     * Starts a view activity for the URL first, then sends the id to updateServices with 2-second
     * timeouts. If startActivity throws, for example when no app handles the URL, the request is
     * never sent and a toast appears instead.
     */
    void openService(String url, int id) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets the start succeed when G.context is not an Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            G.context.startActivity(intent);
            HttpRequest mHttpRequest = new HttpRequest();
            ArrayList mNameValuePairs = new ArrayList();
            mNameValuePairs.add(new BasicNameValuePair("id", "" + id));
            mHttpRequest.setUrl("http://app-server.example/api/service-lab.php?action=updateServices")
                    .setParams(mNameValuePairs)
                    .setConnectTimeout(2000)
                    .setReadTimeout(2000)
                    .execute();
        } catch (Exception e) {
            Toast.makeText(G.context, G.context.getResources().getString(R.string.error_not_found_application), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns early if the file is already in G.imageDir or the name was queued before. Otherwise
     * it records the name and downloads it from the server's original folder into G.tempDir, and
     * downloadListener is told on completion.
     */
    private void downloadImage(String filename, DownloadListener downloadListener) {
        // a name already queued is not downloaded again
        boolean queued = downloaded.contains(filename);
        File file = new File(G.imageDir + filename);
        if (file.exists() || queued) {
            return;
        }
        if (filename == null) return;
        // The name must resolve inside both the image folder and the temp folder, so "../x.png" is
        // refused before it is recorded or fetched.
        if (!isInsideDir(G.imageDir, filename) || !isInsideDir(G.tempDir, filename)) return;
        downloaded.add(filename);
        FileDownloader fd = new FileDownloader();
        fd.setUrl("http://app-server.example/members/upload/services/original/" + filename)
                .setDestination(G.tempDir + filename)
                .setCompletionListener(downloadListener);
        fd.startDownload();
    }

    /**
     * Canonicalises base and base + name and accepts only a path under base. With base
     * "/data/img/", "a.png" gives /data/img/a.png and is accepted, while "../a.png" resolves to
     * /data/a.png and is refused. An empty name resolves to /data/img itself and is refused. An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String base, String name) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String path = new File(base + name).getCanonicalPath();
            // The separator is added so that a sibling such as /data/imgX does not pass as inside
            // /data/img.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((ImageServiceViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public ImageServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Remembers the parent and makes a fresh DownloadCallback on every holder creation; every one
     * of them refreshes this same adapter.
     */
    public ImageServiceViewHolder createHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        View itemView = inflater.inflate(R.layout.n_list_item_service_1, parent, false);
        initDownloadListener();
        return new ImageServiceViewHolder(this, itemView);
    }

    public void bindHolder(ImageServiceViewHolder holder, int position) {
        final ServiceItem item = (ServiceItem) items.get(position);
        if (item.title != null && item.title.length() > 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText("" + item.title);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (item.groupName != null && item.groupName.length() > 0) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText("" + item.groupName);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        if (item.body != null && item.body.length() > 0) {
            // The body goes into dateText, which ImageServiceViewHolder binds to desc_text.
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText("" + item.body);
        } else {
            holder.dateText.setVisibility(View.GONE);
        }
        try {
            // The name is checked before decoding. decodeFile returns null for a missing or
            // undecodable file, which sends the row to the download branch.
            Bitmap bitmap = isInsideDir(G.imageDir, item.img)
                    ? BitmapFactory.decodeFile(G.imageDir + item.img) : null;
            if (bitmap != null) {
                // A decoded image spans the row width with wrapped height and adjusted bounds,
                // keeping its aspect ratio.
                holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.image.setLayoutParams(layoutParams);
                // View.setZ exists only from API 21, hence the guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.image.setZ(-3f);
                }
                holder.image.setAdjustViewBounds(true);
                holder.image.setImageBitmap(bitmap);
            } else {
                // The placeholder stays until MoveImageRunnable's notifyDataSetChanged rebinds the
                // row with the file in place.
                downloadImage(item.img, downloadListener);
                holder.image.setImageResource(R.drawable.image_load);
            }
        } catch (Exception e) {
            // Any exception during decode or layout falls back to the placeholder and a download
            // attempt.
            holder.image.setImageResource(R.drawable.image_load);
            downloadImage(item.img, downloadListener);
        }

        // New listeners on each bind keep every click tied to this position's item after the
        // holder is recycled.
        holder.hiddenPanel.setOnClickListener(new OpenServiceListener(this, item));
        holder.priceText.setOnClickListener(new ServiceActionListener(this, item));
        holder.image.setOnClickListener(new ImageClickListener(this, item));
    }

}
