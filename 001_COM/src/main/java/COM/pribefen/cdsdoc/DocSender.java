/*
 * A one-shot Runnable that opens a single document path through Openbook and writes a shortened
 * name and the result to a StatusPanel.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.openbook.Openbook;
import COM.pribefen.openbook.obDocHandle;
import COM.pribefen.openbook.obStatus;

import java.io.File;

public class DocSender implements Runnable { 

    private String docpath;
    private StatusPanel statusPanel;

    public DocSender(StatusPanel statusPanel, String docpath) {
	this.statusPanel = statusPanel;
	this.docpath = docpath;
    }

    public void run() {
	sendRequest();
    }

    private void sendRequest() {
	int separatorIndex;
	String docNameDisplay;

	// Keeps the last two path components, prefixed with "...". For "/a/b/c.html" the name becomes
	// ".../b/c.html"; a path with one separator or none is shown whole.
	separatorIndex = docpath.lastIndexOf(File.separator);
	if (separatorIndex != -1) {
	    separatorIndex = docpath.lastIndexOf(File.separator, separatorIndex-1);
	}
	if (separatorIndex == -1) {
	    docNameDisplay = docpath;
	} else {
	    docNameDisplay = "..." + docpath.substring(separatorIndex);
	}
	statusPanel.setText("Open: " + docNameDisplay);
	obDocHandle handle = new obDocHandle();
	obStatus status = new obStatus();
	Openbook.obShowDoc(docpath, null, handle, status);
	// Codes 0 and 21 both count as opened. Any other code replaces the status text with the status
	// object's own text.
	if (status.value == 0 || status.value == 21) {
		statusPanel.setText("Opened: " + docNameDisplay);
	} else {
	   statusPanel.setText(status.toString());
	}
    }

}
