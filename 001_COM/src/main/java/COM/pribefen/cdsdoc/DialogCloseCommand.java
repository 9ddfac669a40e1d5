package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import javax.swing.JDialog;

/**
* Sends the dialog a setVisible(false) message.
*/
public class DialogCloseCommand extends Command
{
    // initialization
    public DialogCloseCommand(Object receiver)
    {
        // The receiver must be a JDialog. Hiding it does not dispose it, so it can be shown again.
        super(receiver);
    }
    
    // Command interface
    public void execute()
    {
        ((JDialog) receiver()).
            setVisible(false);
    }
}
