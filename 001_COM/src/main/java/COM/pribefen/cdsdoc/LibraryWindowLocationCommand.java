package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
 * This command changes the state (enabled or disabled) of the Library Window
 * Location text field in the Preferences dialog.
 */
public class LibraryWindowLocationCommand extends Command {

    // Instance Variables
    private boolean enabled;

    /**
     * Constructor.
     */
    public LibraryWindowLocationCommand() {
	super();
    }

    /**
     * Constructor.
     *
     * @param receiver The object that is going to receive this command.
     */
    public LibraryWindowLocationCommand(Object receiver) {
	// enabled keeps its default of false here, so executing this command disables the field.
	// execute() casts the receiver to PreferencesDialog.
	super(receiver);
    }

    /**
     * Constructor.
     *
     * @param receiver The object that is going to receive this command.
     * @param enabled Whether the text field is to be enabled or disabled.
     */
    public LibraryWindowLocationCommand(Object receiver, boolean enabled) {
	super(receiver);
	// True enables the Library Window Location text field; false disables it.
	this.enabled = enabled;
    }

    /**
     * Executes this command by changing the state of the Library Window 
     * Location field.
     */
    public void execute() {
	((PreferencesDialog)receiver()).changeLibraryWindowLocationTextFieldState(enabled);
    }
    
}
