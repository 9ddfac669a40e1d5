/*
 * Accepts, when listing a directory, only subdirectories whose names do not begin with a dot.
 */
package COM.pribefen.cdsdoc.core;

import java.io.File;
import java.io.FilenameFilter;

public class DirOnlyFilter implements FilenameFilter {
  public boolean accept(File dir, String name) {
     if (name.startsWith(".") == true) {
       return false;
     }
     return (new File(dir, name)).isDirectory();
  }
}
