package COM.pribefen.cdsdoc.core;

import java.util.TreeSet;
import java.util.Vector;

/*
 *  A chapter is a chain of HTML files linked by their next and prev
 *  pointers, starting with the file the chapter is named after.  Each
 *  file of the chain is held as a 'Datafile' in the Vector datafiles().
 *  Neighbouring chapters are reached through the prev pointer of the
 *  first file and the next pointer of the last file.
 */

public class Chapter {
  private String bookPath_;
  private String name_;
  private Vector datafiles_;
  
  public String bookPath()  {
    return bookPath_;
  }
  private void bookPath(String x) {
    bookPath_ = x;
  }
  public String name()  {
    return name_;
  }
  private void name(String x)  {
    name_ = x;
  }
  public Vector datafiles()  {
    return datafiles_;
  }
  private void datafiles(Vector f)  {
    datafiles_ = f;
  }
  
  public Chapter(
    String path, 
    String chapName
  )  {
    /*
     *  path        String, the book path
     *  chapName    String, the first file of the chapter (on next & prev 
     *              pointers)
     */
    initialize(path, chapName);
  }
  /*
   *  Sets up the fields and reads the files of the chapter.
   */
  private void initialize(String path, String chapName)
  {
    bookPath(path);
    name(chapName);
    datafiles(new Vector());
    readFilesOfChapter();
  }
  /*
   *  Starting from the first file, go through the list of files using
   *  the nextFileOfChapter() until we're done.
   */
  private void readFilesOfChapter()  {
    // Datafile.isNextFileOfChapter() always returns false, so this loop never runs and datafiles
    // holds only the first file.
    Datafile f = readFirstFileOfChapter();
    while (f.isNextFileOfChapter() == true)  {
      add(new Datafile(bookPath(), f.nextFileOfChapter().name()));
    }
  }
  /*
   *  The file the chapter is named after is its first file.
   */
  private Datafile readFirstFileOfChapter()  {
    // Building a Datafile also builds its Metadata, so every new Chapter reads its first file.
    Datafile f = new Datafile(bookPath(), name());
    add(f);
    return f;
  }
  
  public void add(Datafile f)  {
    datafiles().addElement(f);
  }
  public Datafile firstDatafile()  {
    return (Datafile)datafiles().firstElement();
  }
  public Datafile lastDatafile()  {
    return (Datafile)datafiles().lastElement();
  }
  /**
   * Null when the last file has no next link, or the link is empty, points to itself, or is not a
   * readable file. Each call builds a new Chapter and reads metadata again.
   */
  public Chapter getNextChapter()  {
    Datafile f = lastDatafile();
    if(   
      (f == null) 
      || (f.name().compareTo("") == 0)
    )  {
      return null;
    }
    Datafile next = f.getNextDatafile();
    if (
      (next == null) 
      || (next.name().compareTo("") == 0)
    )  {
      return null;
    }
    return new Chapter(bookPath(), next.name());
  }
  /**
   * Null under the same rules as getNextChapter(), using the first file's prev link.
   */
  public Chapter getPrevChapter()  {
    Datafile f = firstDatafile();
    if (
      (f == null) 
      || (f.name().compareTo("") == 0)
    )  {
      return null;
    }
    Datafile prev = f.getPrevDatafile();
    if (
      (prev == null) 
      || (prev.name().compareTo("") == 0)
    )  {
      return null;
    }
    return new Chapter(bookPath(), prev.name());
  }

  /**
   * Names come back sorted, with duplicates dropped.
   */
  public TreeSet filelist() {
    TreeSet flist = new TreeSet();
    for (int i = 0; i < datafiles().size(); i++)  {
      Datafile fl = (Datafile)datafiles().elementAt(i);
      flist.add(fl.name());
    }
    return flist;
  } 
}
