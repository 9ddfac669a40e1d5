/*
 * Check box that runs its Command on each action event and reads and writes its selection as a
 * "true" or "false" string.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class SCCheckBox extends JCheckBox implements ActionListener {
    private Object scView_;
    public  Object scView() { return scView_; }
    private void scView( Object value ) { scView_ = value; }

    /*
     * command_ is the Command object to be executed when the SCCheckBox
     * is pressed.
     */
    private Command command_;
    public  Command command() { return command_; }
    private void command( Command value ) { command_ = value; }

    public SCCheckBox( Object scView, String name ) {
        super( name );
        scView( scView );
        // Without a supplied command a NullCommand is installed, so actionPerformed still has a
        // command to execute.
        command( new NullCommand() );
		/*
		 * Listen to checkbox press events.
		 */
        addActionListener( this );
    }

	public SCCheckBox( Object scView, String name, Command command ){
		super( name );
		scView( scView );
		command( command );
		addActionListener( this );
    }

    public void actionPerformed( ActionEvent event ) {
    		command().execute();
    }

    public void setState( String state ) {
        // Boolean.valueOf ignores case, so "TRUE" selects the box, while null or any other text
        // clears it.
        setSelected( Boolean.valueOf( state ).booleanValue() );
    }

    public String getState() {
        // Always yields exactly "true" or "false", which setState reads back unchanged.
        return String.valueOf( isSelected() );
    }
}
