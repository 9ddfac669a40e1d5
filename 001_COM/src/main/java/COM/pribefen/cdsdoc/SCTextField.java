/*
 * Text field that runs its Command when an action event fires, as on pressing Enter; its string
 * state is editability rather than selection, while the text itself goes through setValue and
 * getValue.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class SCTextField extends JTextField implements ActionListener {
    private Object scView_;
    public  Object scView() { return scView_; }
    private void scView( Object value ) { scView_ = value; }

    /*
     * command_ is the Command object to be executed when the text field
     * fires an action event.
     */
    private Command command_;
    public  Command command() { return command_; }
    private void command( Command value ) { command_ = value; }

    public SCTextField( Object scView, int size ) {
        super( size );
        scView( scView );
        // Defaults to a NullCommand so an action event without a supplied command still has
        // something to execute.
        command( new NullCommand() );
		/*
		 * Listen to action events.
		 */
        addActionListener( this );
    }

    public SCTextField( Object scView, int size, Command command ){
    	super( size );
    	scView( scView );
    	command( command );
    	addActionListener( this );
    }

    public void actionPerformed( ActionEvent event ) {
    	command().execute();
    }

    public void setState( String state ) {
    		// "true" in any case makes the field editable; any other text, null included, makes it
    		// read-only.
    		setEditable( Boolean.valueOf( state ).booleanValue() );
    }

    public String getState() {
    		return String.valueOf( isEditable() );
    }

    public void setValue( String value ) {
    		setText( value );
    }

    public String getValue() {
    		return getText();
    }
}
