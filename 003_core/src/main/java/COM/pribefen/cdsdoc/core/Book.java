/*
 * Models one book of the document tree as the directory docPath/name, holding an ordered list of
 * Chapters and a list of Datafiles that belong to no chapter. The constructor looks for the table
 * of contents page, nameTOC.html or else nameTOC.htm, and makes it the only chapter. readAll()
 * then walks chapter links forward and backward from that page and scans the directory tree for
 * the remaining pages. filelist() merges both lists into sorted paths relative to the book.
 * Chapters must be read before datafiles, because the datafile scan skips pages a chapter already
 * holds.
 */
package COM.pribefen.cdsdoc.core;

import java.io.File;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class Book {
  private String docPath_;
  private String name_;
  private Vector chapters_;
  private Vector datafiles_;
  /**
   * Set by readChapters(); once true, both link walks return at once, so a second readChapters()
   * adds no duplicate chapters.
   */
  private boolean chaptersRead_;

  public String docPath(){
    return docPath_;
  }
  private void docPath(String d) {
    docPath_ = d;
  }
  public String name()  {
    return name_;
  }
  private void name(String n)  {
    name_ = n;
  }
  public Vector chapters()  {
    return chapters_;
  }
  private void chapters(Vector c)  {
    chapters_ = c;
  }
  public Vector datafiles()  {
    return datafiles_;
  }
  private void datafiles(Vector f)  {
    datafiles_ = f;
  }
  public boolean chaptersRead()  {
    return chaptersRead_;
  }
  private void chaptersRead(boolean c)  {
    chaptersRead_ = c;
  }

  /**
   * Passed to File.list() in both directory scans; created in initialize().
   */
  private DirAndHtmlFilter filter = null;

  public Book(
    String path, 
    String book
  )  {
    /*
     *  path        String, the document hierarchy, e.g., "/opt/docs"
     *  book        String, the book, e.g., "centuryF"
     */
    initialize(path, book);
    // Without a readable TOC page the book starts with no chapters, and readDatafiles() then takes
    // every page as a plain datafile.
    if (this.readTOCChap() != null) {
      addChapter(
        this.readTOCChap()
      );
    }
  }
  public void addChapter(Chapter c) {
    chapters().addElement(c);
  }
  public void addChapter(int i, Chapter c) {
    chapters().add(i, c);
  }

  public void addDatafile(Datafile f)   {
    datafiles().addElement(f);
  }
  /**
   * Tries the .html name first and falls back to .htm. For book "centuryF" under "/opt/docs" it
   * checks /opt/docs/centuryF/centuryFTOC.html, then /opt/docs/centuryF/centuryFTOC.htm, and
   * returns null if neither is a readable file.
   */
  private Chapter readTOCChap() {
    String dirself = docPath() 
      + File.separator
      + name()
      + File.separator;
    String filename = name() + "TOC" + ".html";
    String absFilename = dirself + filename;

    File file = new File(absFilename);
    if ((file.isFile() == true) && (file.canRead() == true)) {
      return new Chapter(dirself, filename);
    } else {
      String filenameHtm = name() + "TOC" + ".htm";
      String absFilenameHtm = dirself + filenameHtm;
      file = new File(absFilenameHtm);
      if ((file.isFile() == true) && (file.canRead() == true)) {
        return new Chapter(dirself, filenameHtm);
      } 
    }
    return null;
  }

  private void initialize(
    String path,
    String book
  )  {
    docPath(path);
    name(book);
    chapters(new Vector());
    datafiles(new Vector());
    chaptersRead(false);
    filter = new DirAndHtmlFilter();
  }

  public void readAll()  {
    readChapters();
    readDatafiles();
  }

  /**
   * The forward walk must run first because both walks start from firstChapter(). The backward
   * walk inserts at index 0, so running it first would make the forward walk start from an earlier
   * chapter and add those chapters again.
   */
  public void readChapters() {
    readChaptersAfterTOC();
    readChaptersBeforeTOC();
    chaptersRead(true);
  }
  private void readChaptersBeforeTOC()  {
    if (chaptersRead() == true)  {
      return;
    }
    if (chapters().size() <= 0)  {
      return;
    }
    String dirself = docPath()
      + File.separator
      + name()
      + File.separator;
    Chapter c = firstChapter();
    // Follows prev links back from the TOC and inserts each readable chapter at index 0, so
    // walking TOC, then B, then A leaves the list as A, B, TOC. The walk ends at the first missing
    // or empty link name.
    while (
      (c.getPrevChapter() != null)
      && (c.getPrevChapter().name() != null)
      && (c.getPrevChapter().name().compareTo("") != 0)
    )  {
      c = c.getPrevChapter();
      String filename = dirself + c.name();
      File file = new File(filename);
      if ((file.isFile() == true) && (file.canRead() == true)) {
        addChapter(0, c);
      }
    }
  }
  private void readChaptersAfterTOC()  {
    if (chaptersRead() == true)  {
      return;
    }
    if (chapters().size() <= 0)  {
      return;
    }
    String dirself = docPath()
      + File.separator
      + name()
      + File.separator;
    Chapter c = firstChapter();
    // Follows next links from the first chapter and appends each readable one, so the list stays
    // in reading order. A chapter whose file is unreadable is skipped, but the walk still
    // continues past it.
    while (
      (c.getNextChapter() != null)
      && (c.getNextChapter().name() != null)
      && (c.getNextChapter().name().compareTo("") != 0)
    )  {
      c = c.getNextChapter();
      String filename = dirself + c.name();
      File file = new File(filename);
      if ((file.isFile() == true) && (file.canRead() == true)) {
        addChapter(c);
      }
    }
  }

  /**
   * With no chapters, every page under the book directory is a datafile; otherwise pages already
   * held by a chapter are skipped.
   */
  public void readDatafiles()  {
    String absPath = docPath() 
      + File.separator
      + name();
    if (chapters().size() <= 0)  {
      readDatafilesBlindly(absPath, "");
    } else {
      readDatafilesNotInChap(absPath, "");
    }
  }

  /**
   * subPath is relative to absPath and ends with a separator when it is not empty, so names such
   * as "img/a.htm" are stored relative to the book directory. Each subdirectory recurses with a
   * deeper subPath.
   */
  private void readDatafilesNotInChap(String absPath, String subPath) {
    String filename = absPath + File.separator + subPath;

    File file = new File(filename);
    String fl[] = file.list(filter);
    
    if (! file.isDirectory()) {
      return;
    }

    for (int i = 0; i < fl.length; i++ ) {
      filename = subPath + fl[i];
      file = new File(absPath, filename);
      if ((file.isFile() == true) && (file.canRead() == true)) {
        if (isAChapterFile(filename) == false)  {
          addDatafile(new Datafile(absPath, filename));
        }
      } else if ((file.isDirectory() == true) && (file.canRead() == true)) {
        readDatafilesNotInChap(absPath, subPath + fl[i] + File.separator);
      }
    }

  }

  /**
   * Linear search over every datafile of every chapter, matching the book-relative name exactly.
   */
  private boolean isAChapterFile(String file)  {
    for (int i = 0; i < chapters().size(); i++)  {
      Chapter c = (Chapter)chapters().elementAt(i);
      for (int d = 0;  d < c.datafiles().size(); d++)  {
        Datafile df = (Datafile)c.datafiles().elementAt(d);
        if (df.name().compareTo(file) == 0)  {
          return true;
        }
      }
    }
    return false;
  }

  private void readDatafilesBlindly(String absPath, String subPath) {
    String filename = absPath + File.separator + subPath;

    File file = new File(filename);
    String fl[] = file.list(filter);

    if (! file.isDirectory()) {
      return;
    }

    for (int i = 0; i < fl.length; i++ ) {
      filename = subPath + fl[i];
      file = new File(absPath, filename);
      if ((file.isFile() == true) && (file.canRead() == true)) {
        addDatafile(new Datafile(absPath, filename));
      } else if ((file.isDirectory() == true) && (file.canRead() == true)) {
        readDatafilesBlindly(absPath, subPath + fl[i] + File.separator);
      }
    }

  }

  /**
   * Vector.firstElement() throws NoSuchElementException when there are no chapters, so callers
   * check the size first.
   */
  public Chapter firstChapter()  {
    return (Chapter)(chapters()).firstElement();
  }

  /**
   * Each entry is prefixed with the book name, as in "centuryF/intro.htm". The TreeSet sorts the
   * entries and drops a page that is listed twice.
   */
  public TreeSet filelist() {
    TreeSet flist = new TreeSet();
    for (int i = 0; i < chapters().size(); i++)  {
      Chapter ch = (Chapter)chapters().elementAt(i);
      for (Iterator fl = ch.filelist().iterator(); fl.hasNext();)  {
        String filename = (String)fl.next();
        flist.add(name() + File.separator + filename);
      }
    }
    for (int i = 0; i < datafiles().size(); i++)  {
      Datafile fl = (Datafile)datafiles().elementAt(i);
      flist.add(name() + File.separator + fl.name());
    }
    return flist;

  }

  public void displayChapters()  {
    for (int ch = 0; ch < chapters().size(); ch++)  {
      Chapter c = (Chapter)chapters().elementAt(ch);
      System.out.println(c.name());
    }
  }

  public void displayDatafiles()  {
    for (int d = 0; d < datafiles().size(); d++)  {
      Datafile f = (Datafile)datafiles().elementAt(d);
      System.out.println(f.name());
    }
  }
  /**
   * startsWith on the .htm name matches both centuryFTOC.htm and centuryFTOC.html, since the
   * second begins with the first.
   */
  public Chapter toc()  {
    Chapter c = null;
    String tocName =  name() + "TOC" + ".htm";
    for (int i = 0; i < chapters().size(); i++)  {
      c = (Chapter)chapters().elementAt(i);
      String file = c.name();
      if (file.startsWith(tocName) == true)  {
        return c;
      }
    }
    return null;
  }
  /**
   * getNextChapter() builds a new Chapter, which reads that chapter's files.
   */
  public boolean hasChapters()  {
    Chapter toc = toc();
    if (toc == null)  {
      return false;
    }
    if (toc.getNextChapter() == null)  {
      return false;
    }
    return true;
  }
  /**
   * Exact, case-sensitive comparison with the book name.
   */
  public boolean matches(String b)  {
    if (b.compareTo(this.name()) == 0)  {
      return true;
    } 
    return false;
  }

}
