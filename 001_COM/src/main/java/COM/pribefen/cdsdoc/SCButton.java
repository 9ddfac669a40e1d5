package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Runs its Command on every press; scView is only stored.
 */
public class SCButton extends JButton implements ActionListener {
    private Object scView_;
    public  Object scView() { return scView_; }
    private void scView( Object value ) { scView_ = value; }

    /*
     * command_ is the Command object to be executed when the button
     * is pressed.
     */
    private Command command_;
    public  Command command() { return command_; }
    private void command( Command value ) { command_ = value; }

    public SCButton( Object scView, String name, Command command ) {
    	super( name );
		scView( scView );
		command( command );
	/*
     * Listen to button press events.
     */
    addActionListener( this );
    }

    public void actionPerformed( ActionEvent event ) {
    	// The command passed to the constructor must be non-null, since it is called directly.
    	command().execute();
    }
}
