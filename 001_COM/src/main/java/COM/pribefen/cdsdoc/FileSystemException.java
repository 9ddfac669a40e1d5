/*
 * Keeps its message in a wrapped Exception, which getMessage returns.
 */
package COM.pribefen.cdsdoc;

class FileSystemException extends Exception {

    Exception e;

    public FileSystemException(String msg) {
	e = new Exception(msg);
    }

    public String getMessage() {
	return e.getMessage();
    }
}
