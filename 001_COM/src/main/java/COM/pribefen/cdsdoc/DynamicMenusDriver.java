/*
 * Entry point. It initializes Openbook (a failure gives only a warning), builds the model, parses
 * the arguments into commands, creates a view sized to the platform, runs the parsed commands and
 * shows the window.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.openbook.Openbook;
import COM.pribefen.openbook.obStatus;

import java.awt.Dimension;
import java.io.File;

public class DynamicMenusDriver {

	public static void main (String[] args) {
		Usage usage = Usage.instance();
		usage.setResourceFile("COM/pribefen/cdsdoc/help.dat");
		obStatus openBookStatus = new obStatus();

		if (!Openbook.obInit(args, openBookStatus)) {
			System.err.println("WARNING: unable to initialize doc PI: " + openBookStatus);
		}

		DynamicMenus model = new DynamicMenus();
	        Commandline commandLine = new Commandline(model);
		try {
			commandLine.parse(args);
		} catch (ClassNotFoundException e) {
			usage.print();
			System.exit(1);
		} catch (Exception e) {
			System.out.println(e);
			System.exit(1);
		}
		DynamicMenusView view = new DynamicMenusView(model);
		// A backslash separator means Windows, which gets a 300x400 window; other platforms get
		// 400x550.
		if (File.separatorChar == '\\') {
		    view.setSize(new Dimension(300, 400));
		} else {
		   view.setSize(new Dimension(400, 550));
		}
		// The commands run after the view is built, so any notifications they cause reach
		// observers already registered by the view.
		commandLine.runCommands();
		view.show();
		// With this flag cleared, closing the window exits the process instead of only disposing
		// the frame.
		view.inAnApplet = false;
	}
}
