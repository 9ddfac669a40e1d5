/*
 * Checks the file given to setFile, first for existence and then for readability, throwing
 * FileSystemException naming the path at the first failure.
 */
package COM.pribefen.cdsdoc;

public class FileChecker extends FileSystemChecker {

    public FileChecker() {}

    public void test() throws FileSystemException {
	//check existence
	if (!file.exists()) {
	    throw new FileSystemException("Error: file " + filepath +
	      " is missing");
	}
	//check readability
	if (!file.canRead()) {
	    throw new FileSystemException("Error: file " + filepath +
	      " is unreadable");
	}
    }
}
