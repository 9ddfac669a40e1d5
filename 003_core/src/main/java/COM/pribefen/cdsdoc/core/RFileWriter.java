/*
 * Writes a list of strings to a text file, one per line, either in Vector order or in the
 * TreeSet's sorted order. The two pwrite methods differ only in how they iterate, and every
 * element must be a String.
 */
package COM.pribefen.cdsdoc.core;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class RFileWriter  {

  /**
   * Does nothing for an empty name or an empty list. An existing file is deleted before writing;
   * otherwise only the immediate parent directory is created, since mkdir() makes no further
   * ancestors.
   */
  public void pwrite(String name, Vector array) {
    if (name.length() == 0)  {
      return;
    }
    if (array.size() <= 0)  {
      return;
    }
    File file = new File(name);
    if (file.exists() == true)  {
      file.delete();
    } else {
      File dir = file.getParentFile();
      if ((dir != null) && (dir.exists() == false)) {
        dir.mkdir();
      }
    }
    FileWriter writer = null;
    try {
      writer = new FileWriter(file);
    } catch (IOException e) {
      System.out.println("Can't open the \"" + name + "\" for writing.");
      // A failure to open the file ends the whole JVM with status 1.
      System.exit(1);
    }
    BufferedWriter mmWriter = new BufferedWriter(writer, 4096);
    try {
      for (int keywd = 0; keywd < array.size(); keywd++) {
        mmWriter.write((String)array.elementAt(keywd));
        mmWriter.newLine();
      }
    } catch (IOException e) {
      // A write error prints a message, closes the writer and leaves a partly written file.
      System.out.println("Error reading " + name + ".");
      try { mmWriter.close(); } catch (IOException x) { }
      return;
    }
    try {
      mmWriter.close();
    } catch (IOException e) {
      System.out.print("Error closing keymap file.");
      return;
    }
  }

  public void pwrite(String name, TreeSet array) {
    if (name.length() == 0)  {
      return;
    }
    if (array.size() <= 0)  {
      return;
    }
    File file = new File(name);
    if (file.exists() == true)  {
      file.delete();
    } else {
      File dir = file.getParentFile();
      if ((dir != null) && (dir.exists() == false)) {
        dir.mkdir();
      }
    }
    FileWriter writer = null;
    try {
      writer = new FileWriter(file);
    } catch (IOException e) {
      System.out.println("Can't open the \"" + name + "\" for writing.");
      System.exit(1);
    }
    BufferedWriter mmWriter = new BufferedWriter(writer, 4096);
    try {
      // Iterates in ascending sorted order.
      for (Iterator i=array.iterator(); i.hasNext(); ) {
        mmWriter.write((String)i.next());
        mmWriter.newLine();
      }
    } catch (IOException e) {
      System.out.println("Error reading " + name + ".");
      try { mmWriter.close(); } catch (IOException x) { }
      return;
    }
    try {
      mmWriter.close();
    } catch (IOException e) {
      System.out.print("Error closing keymap file.");
      return;
    }
  }
}
