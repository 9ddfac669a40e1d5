/*
 * Builds the whole documentation set at construction by listing the top-level directory. Each
 * readable subdirectory becomes a fully read Book, and each readable file becomes a loose
 * Datafile. filelist() then merges the loose files and every book's file list into one sorted set
 * of paths, optionally prefixed with relativeToPath.
 */
package COM.pribefen.cdsdoc.core;

import java.io.File;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class DocSet {
  private String docpath_;
  private Vector books_;
  private Vector datafiles_;

  public String docpath() {
    return docpath_;
  }
  private void docpath(String d) {
    docpath_ = d;
  }
  public Vector books() {
    return books_;
  }
  private void books(Vector b)  {
    books_ = b;
  }
  public Vector datafiles()  {
    return datafiles_;
  }
  private void datafiles(Vector f)  {
    datafiles_ = f;
  }

  /**
   * When set, every path from filelist() gets this prefix and a separator; it plays no part in
   * reading the tree.
   */
  private String relativeToPath_ = null;
  public String relativeToPath() {
    return relativeToPath_;
  }
  public void relativeToPath(String x) {
    this.relativeToPath_ = x;
  }

  private DirAndHtmlFilter filter = null;

  public DocSet(String docpath)  {
    /*
     *  docpath is the document hierarchy, e.g., "/opt/docs".
     */
    initialize(docpath);
  }
  public DocSet(String docpath, String relativeToPath)  {
    /*
     *  docpath is the document hierarchy, e.g., "/opt/docs".
     */
    this.relativeToPath(relativeToPath);
    initialize(docpath);
  }
  private void initialize(String docpath)  {
    books(new Vector());
    datafiles(new Vector());
    docpath(docpath);
    filter = new DirAndHtmlFilter();
    // Reading happens inside the constructor, so a DocSet is complete once built.
    readBooks(docpath());
  }
  private void readBooks(String dirname)  {
    File f = new File(dirname);
    /*
     *  This bit of code sorts out all the book names from those
     *  files having an .htm or .html type extension.  
     */
    String books[] = f.list(filter);
    // null when dirname is missing, not a directory or unreadable: the set stays empty.
    if (books == null)  {
      return;
    }
  
    for (int i = 0; i < books.length; i++ ) {
      File file = new File(dirname, books[i]);
      if ((file.isDirectory() == true) && (file.canRead() == true)) {
        Book b = new Book(dirname, books[i]);
        // readAll() reads chapters before datafiles, which the book's datafile scan needs.
        b.readAll();
        books().add(b);
      } else if ((file.isFile() == true) && (file.canRead() == true)) {
        addDatafile(new Datafile(dirname, books[i]));
      } 
    }
  }
  public void add(Book b)  {
    books().addElement(b);
  }
  public void addDatafile(Datafile f)  {
    datafiles().addElement(f);
  }

  /**
   * With relativeToPath "docs", a top-level "index.htm" and a book "centuryF" holding "a.htm" give
   * "docs/index.htm" and "docs/centuryF/a.htm", using the platform separator. With null, the
   * prefix is dropped.
   */
  public TreeSet filelist() {
    TreeSet flist = new TreeSet();
    String uptoDocPath = "";
    if (relativeToPath() == null)  {
      for (int i = 0; i < datafiles().size(); i++)  {
        Datafile fl = (Datafile)datafiles().elementAt(i);
        flist.add(fl.name());
      }
      for (int i = 0; i < books().size(); i++)  {
        Book bk = (Book)books().elementAt(i);
        TreeSet b = bk.filelist();
        if (b.size() > 0)  {
          flist.addAll(b);
        }
      }
      return flist;
    } else {
      uptoDocPath = relativeToPath() + File.separator;
    }
    for (int i = 0; i < datafiles().size(); i++)  {
      Datafile fl = (Datafile)datafiles().elementAt(i);
      flist.add(uptoDocPath + fl.name());
    }
    for (int i = 0; i < books().size(); i++)  {
      Book bk = (Book)books().elementAt(i);
      for (Iterator fl = bk.filelist().iterator(); fl.hasNext();)  {
        String b = (String)fl.next();
        flist.add(uptoDocPath + b);
      }
    }
    return flist;
  }
}
