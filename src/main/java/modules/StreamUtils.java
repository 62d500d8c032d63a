/*
 * Helpers that copy bytes between streams and files in 8 KB chunks and close streams without
 * throwing. Each failure is printed and swallowed, so callers get no signal of whether a copy
 * finished. copyStream closes both streams itself, and copyFileContents and copyToFile call the
 * close helpers again on the same streams afterwards.
 */
package modules;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils{
      public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flushes before closing so that buffered wrappers write out their last bytes.
     */
    public static void closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void copyFileContents(String sourceFilePath, String destinationFilePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // If the source cannot be opened, the output file is never created and both references
            // stay null, which the close helpers skip.
            inputStream = new FileInputStream(sourceFilePath);
            outputStream = new FileOutputStream(destinationFilePath);
            copyStream(inputStream, outputStream);
        } catch (FileNotFoundException error) {
            error.printStackTrace();
        } finally {
            closeInputStream(inputStream);
            closeOutputStream(outputStream);
        }
    }

    /**
     * Reads until read returns -1 at the end of the stream, writing only the bytes each read
     * returned.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) {
        byte[] buffer = new byte[8192];
        int bytesRead;
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException error) {
            error.printStackTrace();
        } finally {
            closeInputStream(inputStream);
            closeOutputStream(outputStream);
        }
    }

    /**
     * Overwrites any existing file at destFileName.
     */
    public static void copyToFile(InputStream inputStream, String destFileName) {
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(destFileName);
            copyStream(inputStream, fileOutputStream);
        } catch (FileNotFoundException error) {
            error.printStackTrace();
        } finally {
            closeInputStream(inputStream);
            closeOutputStream(fileOutputStream);
        }
    }
}
