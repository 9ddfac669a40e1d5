/*
 * Loads a native library at class initialization and exposes one native call.
 */
package COM.pribefen.cdsdoc;

public class NativeServer {

    static {
	// If the library is not found, UnsatisfiedLinkError is thrown here, so callStartMenus never
	// runs.
	System.loadLibrary("cdsdocserver");
    }

    public static native void callStartMenus();

}
