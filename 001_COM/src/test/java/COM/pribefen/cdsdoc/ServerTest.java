package COM.pribefen.cdsdoc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.CDSDocServer;

/**
 * The server started as its main starts it, and the client asking it to show the Library: the first
 * call starts the window through the native library, the second reaches the running window.
 */
class ServerTest {

    @TempDir
    Path tmp;

    static int libraryWindows() {
        int n = 0;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof DynamicMenusView && f.isShowing()) {
                n++;
            }
        }
        return n;
    }

    @Test
    void clientShowsTheLibraryStartingItOnce() throws Exception {
        Files.createDirectories(tmp.resolve("root/doc"));
        System.setProperty("cds.root", tmp.resolve("root").toString());
        System.setProperty("user.home", tmp.toString());

        CDSDocServer pinger = new CDSDocServer();
        assertEquals(0, pinger.pingLibrary());
        CDSDocServer.main(new String[0]);

        CDSDocJavaClient.main(new String[0]);
        assertEquals(1, libraryWindows());
        assertEquals(1, pinger.pingLibrary());

        CDSDocJavaClient.main(new String[0]);
        assertEquals(1, libraryWindows());
    }
}
