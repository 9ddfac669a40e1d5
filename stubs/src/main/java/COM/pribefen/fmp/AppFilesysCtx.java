/*
 * Stand-in for the maker's install-context library (not available here). It answers only what the
 * programs call: the installation root, named by the system property "cds.root".
 */
package COM.pribefen.fmp;

import java.io.File;
import java.io.IOException;

public class AppFilesysCtx {

    public AppFilesysCtx(String context, String product, String version) {
    }

    public String getCdsRootPath() throws IOException {
        String root = System.getProperty("cds.root");
        if (root == null || root.length() == 0) {
            throw new IOException("The installation root is not set: start with -Dcds.root=<path>.");
        }
        File dir = new File(root).getAbsoluteFile();
        if (!dir.isDirectory()) {
            throw new IOException("The installation root \"" + dir + "\" is not a directory.");
        }
        return dir.getPath();
    }
}
