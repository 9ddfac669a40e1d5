package COM.pribefen.cdsdoc;

/**
* Analyzes filepath to determine if it is an
* accessable directory.
*/
public class DirChecker extends FileSystemChecker {

    // FileSystemChecker method.
    public void test()
        throws FileSystemException
    {
        // Both a missing path and a path to a plain file fail this test.
        if (!file.isDirectory()) {
            throw new FileSystemException(
                "Error: dir " +
                filepath +
                " is missing");
        }
    }
}
