/*
 * Represents one page by its directory and file name, with a Metadata built from the joined path.
 * It resolves the page's prev and next links to new Datafile objects in the same directory.
 * Chapter uses these links to chain pages together and to reach neighbouring chapters.
 */
package COM.pribefen.cdsdoc.core;

import java.io.File;

public class Datafile {
  private String filePath_;
  private String name_;
  private Metadata metadata_;
  
  public String filePath() {
    return filePath_;
  }
  private void filePath(String f) {
    this.filePath_ = f;
  }
  public String name() {
    return name_;
  }
  private void name(String n) {
    this.name_ = n;
  }
  public Metadata metadata() {
    return metadata_;
  }
  private void metadata(Metadata m) {
    this.metadata_ = m;
  }
  
  public Datafile(
    String path,
    String filename
  )  {
    /*
     *  path        String, the document hierarchy, e.g., 
     *              ".../docs/cdsomain/generalF"
     *  filePath is the whole path.
     *  name is the filename, like "heir.htm"
     */
    initialize(path, filename);
  }
  private void initialize(String path, String filename)  {
    filePath(path);
    name(filename);
    String md = filePath() 
      + File.separator 
      + name();
    metadata(new Metadata(md));
  }
  /**
   * Always reports that no further file follows.
   */
  public boolean isNextFileOfChapter() {
    return false;
  }
  public Datafile nextFileOfChapter()  {
    return null;
  }
  /**
   * Returns null when the metadata gives no prev name, when the link points back to this page's
   * own file, or when the target is not a readable file. Otherwise the new Datafile reads its own
   * metadata.
   */
  public Datafile getPrevDatafile()  {
    String prevFileName = metadata().getPrevFile();
    if (
      (prevFileName == null)
      || (prevFileName.length() == 0)
    )  {
      return null;  
    }
    File prev = new File(
      filePath()
      + File.separator
      + metadata().getPrevFile()
    );
    if (
      (new File(metadata().getFile()).compareTo(prev) == 0)
    )  {
      return null;
    }
    if (
      (prev.isFile() == false) 
      || (prev.canRead() == false)
    )  {
      return null;
    }
    return new Datafile(filePath(), metadata().getPrevFile());
  }
  /**
   * Applies the same checks as getPrevDatafile() to the next link.
   */
  public Datafile getNextDatafile()  {
    String nextFileName = metadata().getNextFile();
    if (
      (nextFileName == null)
      || (nextFileName.length() == 0)
    )  {
      return null;  
    }
    File next = new File(
      filePath()
      + File.separator
      + metadata().getNextFile()
    );
    if (
      (new File(metadata().getFile()).compareTo(next) == 0)
    )  {
      return null;
    }
    if (
      (next.isFile() == false) 
      || (next.canRead() == false)
    )  {
      return null;
    }
    return new Datafile(filePath(), metadata().getNextFile());
  }
}
