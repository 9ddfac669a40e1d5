/*
 * Editor pane that follows activated hyperlinks by loading their URL into itself; entered and
 * exited link events are ignored.
 */
package COM.pribefen.cdsdoc;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

public class SCEditorPane extends JEditorPane implements HyperlinkListener {
    private Object scView_;
    public  Object scView() { return scView_; }
    private void scView( Object value ) { scView_ = value; }

    public SCEditorPane( Object scView ) {
    		super();
    		scView( scView );

    	/*
     * Listen to hyperlink events.
     */
	    addHyperlinkListener( this );
    }

    public void hyperlinkUpdate( HyperlinkEvent e ) {
	    if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED ) {
            // The current document is saved first so that, if loading the link fails, it can be
            // restored after the error dialog is dismissed.
            Document doc = getDocument();

            try {
    		        setPage( e.getURL() );
  	        } 
	        catch ( IOException ioe ) {
                JOptionPane.showMessageDialog(
                    this, "Can't follow link", "Invalid Input", JOptionPane.ERROR_MESSAGE);
                setDocument( doc );
        	}
	    }
    }
}
