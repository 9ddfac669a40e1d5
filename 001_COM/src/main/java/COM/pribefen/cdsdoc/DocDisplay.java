/*
 * Opens documentation in an external viewer through the Openbook interface on a background thread,
 * posting progress to a StatusBoard and some failures to a MessageBoard. display and showtag store
 * the request in fields and start a new thread. Its run method sends a path request when docpath
 * is set and a tool/tag request otherwise. Both requests post "Opening:", call Openbook, and hand
 * the returned status to displayReturnStatus.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.openbook.Openbook;
import COM.pribefen.openbook.obDocHandle;
import COM.pribefen.openbook.obStatus;

import java.io.File;

public class DocDisplay implements Runnable { 

    public final static String TOOLNAME = "cdsdoc";
    private String docpath;
    private String toolname;
    private String tagname;
    private StatusBoard statusBoard;
    private MessageBoard messageBoard;
    private Thread docSenderThread;
    private int mode;

    public DocDisplay(StatusBoard statusBoard, MessageBoard messageBoard) {
	this.statusBoard = statusBoard;
	this.messageBoard = messageBoard;
    }

    public void display(String docPath) {
	this.docpath = docPath;
	startThread();
    }

    public void showtag(String toolname, String tagname) {
	// Clearing docpath is what makes run take the tag branch; without it, a path left over from an
	// earlier display call would be opened instead.
	this.docpath = null;
	this.toolname = toolname;
	this.tagname = tagname;
	startThread();
    }

    private void startThread() {
	docSenderThread = new Thread(this);
	docSenderThread.start();
    }

    public void run() {
	if (docpath != null) {
	    sendDocRequest();
	} else {
	    sendTagRequest();
	}
    }

    private synchronized void sendDocRequest() {
	int separatorIndex;
	String docNameDisplay;

	// Shows only the last two path components. For "/a/b/c.html" the last separator is at 4 and
	// the one before is at 2, so the name shown is "b/c.html". A path with a single separator,
	// such as "dir/x.html", is shown whole.
	separatorIndex = docpath.lastIndexOf(File.separator);
	if (separatorIndex != -1) {
	    separatorIndex = docpath.lastIndexOf(File.separator, separatorIndex-1);
	}
	if (separatorIndex == -1) {
	    docNameDisplay = docpath;
	} else {
	    docNameDisplay = docpath.substring(separatorIndex+1);
	}
	statusBoard.text("Opening: " + docNameDisplay);
	obDocHandle handle = new obDocHandle();
	obStatus status = new obStatus();
	Openbook.obShowDoc(docpath, null, handle, status);
	displayReturnStatus(docNameDisplay, status);
    }

    private synchronized void sendTagRequest() {

	String docNameDisplay = toolname + " " + tagname;
	statusBoard.text("Opening: " + docNameDisplay);
	obDocHandle handle = new obDocHandle();
	obStatus status = new obStatus();
	Openbook.obShowTag(toolname, tagname, null, null, handle, status);
	displayReturnStatus(docNameDisplay, status);
    }
    /**
     * Code 0 always reports success, and code 5 shows the status text. Other codes, apart from 21,
     * go to the message board by number.
     */
    private void displayReturnStatus(String docNameDisplay, obStatus status) {
	if (status.value == 0) {
	    statusBoard.text("Opened: " + docNameDisplay);
	} else if (status.value == 21) {
	    // Code 21 is reported as opened when the separator is a backslash (Windows); on other
	    // platforms it is reported as the viewer starting.
	    if (File.separatorChar == '\\') {
		statusBoard.text("Opened: " + docNameDisplay);
	    } else {
		statusBoard.text("Starting viewer ...");
	    }
	} else if (status.value == 5) {
	    statusBoard.text(status.toString());
	} else {
	    messageBoard.show(status.value);
	}
    }
}
