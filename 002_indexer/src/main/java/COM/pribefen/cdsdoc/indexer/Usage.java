/*
 * Prints a text entry stored inside a jar under the installation's share/java directory, then ends
 * the process with status 1.
 */
package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.fmp.AppFilesysCtx;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Usage { 

     public static void PrintAndExit(String jar, String filedoc) { 
        String cdsRootPath = "";
        String classPath;
        boolean found = false;
        try {
            // A failure to find the installation root prints the error and exits with status 1.
            cdsRootPath = new AppFilesysCtx("LibraryUnix", null, null).getCdsRootPath();
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
            System.exit(1); 
        }

        // For root /opt/cds and jar x.jar this gives /opt/cds/share/java/x.jar.
        classPath = cdsRootPath + 
        File.separator + "share" + 
        File.separator + "java" +
        File.separator + jar;

        JarFile jf;
        try{
            jf = new JarFile(new File(classPath));
            // Every entry is scanned; its full name inside the jar must equal filedoc exactly, and
            // a match is copied line by line to standard output.
            for (Enumeration e = jf.entries(); e.hasMoreElements();) {
                JarEntry entry = (JarEntry) e.nextElement();
                String entryname = entry.toString();
                if(entryname.compareTo(filedoc)==0) {
                    found = true;
                    InputStream is = jf.getInputStream(entry);
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String str;
                    while((str = br.readLine())!=null) {         
                        System.out.println(str);
                    }
                    // A close failure only prints a message, and the scan continues.
                    try {
                        br.close();
                    } catch (IOException ex) {
                        System.out.print("Usage.java : Can't close Buffered Reader.");
                    }
                }
            }
            // Reached when no entry name matched filedoc.
            if(!found) {
                System.out.println("Could not find "+ filedoc + 
                       " in the jar file " + jar + ".");
             }
        } catch (IOException ex) { 
            System.out.println(ex.getMessage());
            System.exit(1); 
        }
        // Exits with status 1 even after a successful print, so this method never returns to its
        // caller.
        System.exit(1); 
         
    }
}
