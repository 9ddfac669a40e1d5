/*
 * Filters a listing to subdirectories and ".htm" or ".html" files, rejecting any dot-prefixed name
 * first, directories included.
 */
package COM.pribefen.cdsdoc.core;

import java.io.File;
import java.io.FilenameFilter;

public class DirAndHtmlFilter implements FilenameFilter {
  public boolean accept(File dir, String name) {
     if (name.startsWith(".") == true) {
       return false;
     }
     // Directories pass whatever their extension, so "notes.txt" as a directory is accepted.
     if ((new File(dir, name)).isDirectory() == true) {
       return true;
     }
     return name.endsWith(".htm") || name.endsWith(".html");
  }
}
