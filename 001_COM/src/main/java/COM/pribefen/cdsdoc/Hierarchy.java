/*
 * A Vector of Book objects for one installation root path; HierarchyReader adds the books in a
 * background thread.
 */
package COM.pribefen.cdsdoc;

import java.util.Enumeration;
import java.util.Vector;

/* Everything we want to know about a particular
 * installation's documentation
 */

public class Hierarchy extends Vector {
    private String hierPath;

    public Hierarchy(String path) {
	hierPath = path;
    }

    public String getPath() {
        return hierPath;
    }

    /**
     * Linear scan that returns the first book whose matches accepts the name, or null if none
     * does.
     */
    public Book getBook(String bookName) {
	for (Enumeration e = elements(); e.hasMoreElements();) {
	    Book book = (Book) e.nextElement();
	    if (book.matches(bookName)) {
		return book;
	    }
	}
	return null;
    }

}
