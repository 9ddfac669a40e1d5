/*
 * Base for checkers that HierarchyChecker creates by class name; setFile must come before test.
 */
package COM.pribefen.cdsdoc;

import java.io.File;

public abstract class FileSystemChecker {

    File file = null;
    String filepath;

    public FileSystemChecker() {}

    public void setFile(File file, String filename) {
	this.file = file;
	filepath = filename;
    }

    public abstract void test() throws FileSystemException;

}
