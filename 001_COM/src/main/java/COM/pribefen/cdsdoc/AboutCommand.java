package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
* Tells the AboutBox to showDialog
*/
public class AboutCommand extends Command
{
    // initialization
    public AboutCommand(Object receiver) {
        // The receiver must be an AboutBox, because execute casts it.
        super(receiver);
    }

    // Command interface
    public void execute() {
        ((AboutBox) receiver()).showDialog();
    }
}
