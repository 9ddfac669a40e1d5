package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
 * This command handles the OK button of the Preferences dialog.
 */
public class OkPreferencesCommand extends Command {

    /**
     * Constructor.
     */
    public OkPreferencesCommand() {
	super();
    }

    /**
     * Constructor.
     *
     * @param receiver The object that is going to receive this command.
     */
    public OkPreferencesCommand(Object receiver) {
	// execute() casts the receiver to PreferencesDialog, so a PreferencesDialog must be passed
	// here.
	super(receiver);
    }

    /**
     * Tells the Preferences Dialog that its OK button was clicked.
     */
    public void execute() {
	((PreferencesDialog)receiver()).okButtonClicked();
    }

}
