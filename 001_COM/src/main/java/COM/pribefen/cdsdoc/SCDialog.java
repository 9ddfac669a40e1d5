/*
 * Dialog base class that keeps a name-to-component map so widgets can be found by string, and
 * registers itself as its own window listener. The observer, action and window callbacks are empty
 * here, so they do nothing unless a subclass overrides them.
 */
package COM.pribefen.cdsdoc;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class SCDialog extends JDialog implements Observer, ActionListener, WindowListener {
    /**
     * Hashtable rejects null keys and values, so addWidget with either throws
     * NullPointerException.
     */
    private Hashtable widgets_;
    private void widgets( Hashtable value ) { widgets_ = value; }
    private Hashtable widgets() { return widgets_; }

    public SCDialog( JFrame frame ) {
    	super( frame );
    	initialize();
    }

    public SCDialog( JFrame parent, boolean modal ) {
    	super( parent, modal );
    	initialize();
    }

    private void initialize() {
		widgets( new Hashtable() );
		addWindowListener( this );
    }

    public void addWidget( String name, Component widget ) {
        widgets().put( name, widget );
    }

    public Component getWidget( String name ) {
        return ( Component ) widgets().get( name );
    }

    public void removeWidget( Object name ) {
        // The component is taken off the dialog before its map entry is dropped; the name must be
        // a String or the cast fails.
        remove( getWidget( ( String ) name ) );
        widgets().remove( name );
    }

    public void update( Observable o, Object arg ) {
    }

    public void actionPerformed( ActionEvent e ) {
    }

    public void windowActivated( WindowEvent e ) {
    }

    public void windowClosed( WindowEvent e ) {
    }

    public void windowClosing( WindowEvent e ) {
    }

    public void windowOpened( WindowEvent e ) {
    }

    public void windowDeactivated( WindowEvent e ) {
    }

    public void windowIconified( WindowEvent e ) {
    }

    public void windowDeiconified( WindowEvent e ) {
    }
}
