package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class SCMenuItem extends JMenuItem implements ActionListener {
    /*
     * command_ is the Command object to be executed when the menu item
     * is pressed.
     * The command is changed by calling setCommand.
     */
    private Command command_;
    public  Command command() { return command_; }
    private void command( Command value ) { command_ = value; }

    /**
     * No command is set here; setCommand must be called before the item is activated, since
     * actionPerformed calls the command directly.
     */
    public SCMenuItem( String name, int shortcutKey ) {
        super( name );

        addActionListener( this );
        setMnemonic( shortcutKey );
    }

    public void setCommand( Command c ) {
        command( c );
    }

    public void actionPerformed( ActionEvent event ) {
	    // Executes whatever command was set last.
	    command().execute();
    }
}
