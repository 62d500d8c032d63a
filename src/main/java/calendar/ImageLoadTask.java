package calendar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ir.torlelia.lab.G;

import modules.StreamUtils;

import java.io.File;

/**
 * Moves a downloaded image from the temp folder into the image folder
 * and shows the selected event's image.
 */
class ImageLoadTask implements Runnable {
    final ImageReadyHandler owner;
    final String path;

    ImageLoadTask(ImageReadyHandler owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        // The target path differs only in its "/Temp/" segment; the temp file is deleted after the
        // copy.
        StreamUtils.copyFileContents(path, path.replace("/Temp/", "/Image/"));
        (new File(path)).delete();

        // Decodes the selected event's image, not the file just copied; a null result leaves the
        // view unchanged.
        Bitmap bmp = BitmapFactory.decodeFile(G.imageDir + G.currentEvent.image);

        if (bmp != null) {
            owner.activity.eventImage.setImageBitmap(bmp);
        }

    }
}
