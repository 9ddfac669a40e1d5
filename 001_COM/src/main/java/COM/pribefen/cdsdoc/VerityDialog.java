/*
 * Titles the dialog and loads the verity.htm page from the class path into it.
 */
package COM.pribefen.cdsdoc;

import java.net.URL;

import javax.swing.JFrame;

/**
 * A popup browser showing the "About Verity" page.
 */

public class VerityDialog extends HTMLDialog {

	public VerityDialog(JFrame frame) {
		super(frame);
		initialize();
	}

	private void initialize() {
		setTitle("About Verity");		
		URL url = ClassLoader.getSystemResource("COM/pribefen/cdsdoc/verity.htm");
		// If the resource is missing, the dialog opens with its title but no page.
		if (url != null) {
			setURL(url.toString());	
		}
	}
}
