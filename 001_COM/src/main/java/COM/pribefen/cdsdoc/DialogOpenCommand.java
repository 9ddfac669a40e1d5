package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import javax.swing.JDialog;

/**
* Sends the dialog a setVisible(true) message.
*/
public class DialogOpenCommand extends Command {
    // initialization
    public DialogOpenCommand(Object receiver) {
        // The receiver must be a JDialog. For a modal dialog, execute blocks until the dialog is
        // hidden.
        super(receiver); }
    // Command interface
    public void execute() {
        ((JDialog) receiver()).
            setVisible(true); } }
