/*
 * Opens the receiver view's preferences dialog, resetting it and saving preferences through the
 * view before showing it.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class PreferencesCommand extends Command {
	public PreferencesCommand(Object receiver) {
		super(receiver);
	}

	public void execute() {
		// The receiver must be both an SCView and a DynamicMenusView; the dialog is looked up by
		// widget name.
		PreferencesDialog dialog = (PreferencesDialog)
			((SCView)receiver()).getWidget(
			"preferences dialog");
		// initialize
		dialog.reset();
		// update the view
		((DynamicMenusView)receiver()).savePreferences();
		// run the dialog
		dialog.setVisible(true);
	}
}
