/*
 * Checks that FileDownloader fetches a name again after an earlier transfer of it failed. The
 * first request is for a file StandInServer does not hold, so the test waits for the name to leave
 * the downloading set. Only after putFile supplies the bytes is the name requested again, and the
 * file must then appear in G.imageDir.
 */
package modules;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import ir.torlelia.lab.G;
import server.StandInServer;
import support.ServerTest;

public class FileDownloaderTest extends ServerTest {

    @Test
    public void aFailedFileIsFetchedWhenRequestedAgain() throws Exception {
        FileDownloader.initCallback();
        FileDownloader.download("late.jpg");
        // The server has no such file yet: the transfer fails and the name leaves the list.
        waitFor(() -> !FileDownloader.downloading.contains("late.jpg"));

        byte[] image = "jpg bytes".getBytes();
        StandInServer.putFile("late.jpg", image);
        // The same name is requested a second time, and the file found under G.imageDir must hold
        // exactly the bytes given to putFile.
        FileDownloader.download("late.jpg");
        File moved = new File(G.imageDir + "late.jpg");
        waitFor(moved::exists);
        assertArrayEquals(image, Files.readAllBytes(moved.toPath()));
    }
}
