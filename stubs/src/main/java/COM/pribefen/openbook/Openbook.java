/*
 * Stand-in for the maker's document viewer interface, a host program that is not rebuilt here. It
 * prints what it is asked to show and answers through obStatus: 0 shown, 2 not a readable file.
 */
package COM.pribefen.openbook;

import java.io.File;

public class Openbook {

    public static boolean obInit(String[] args, obStatus status) {
        status.value = 0;
        return true;
    }

    public static void obShowDoc(String path, String anchor, obDocHandle handle, obStatus status) {
        File file = new File(path);
        if (file.isFile() && file.canRead()) {
            System.out.println("Openbook: showing " + path);
            status.value = 0;
            status.text = "Shown: " + path;
        } else {
            status.value = 2;
            status.text = "Cannot read the document " + path;
        }
    }

    public static void obShowTag(String tool, String tag, String anchor, String options, obDocHandle handle, obStatus status) {
        System.out.println("Openbook: showing " + tool + " " + tag);
        status.value = 0;
        status.text = "Shown: " + tool + " " + tag;
    }

    public static void obShutdownSystem() {
        System.out.println("Openbook: shut down");
    }
}
