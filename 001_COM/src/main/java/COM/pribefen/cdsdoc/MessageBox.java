package COM.pribefen.cdsdoc;

import java.awt.Dialog;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Observer of MessageBoard that shows each new message in a dialog owned by dynamicMenusView.
 */
public class MessageBox implements Observer {
    
    private Message msg = null;

    private DynamicMenusView dynamicMenusView;

    /**
     * The maximum number of characters per line.
     */
    private final static int maxCharsOnLine = 65;

    public MessageBox(DynamicMenusView dynamicMenusView) {
        super();
        this.dynamicMenusView = dynamicMenusView;
    }

    /**
     * Receives notification from the MessageBoard with a new message 
     * and shows it in a dialog box.
     * 
     * @param mb The <code>MessageBoard</code> triggering the notification.
     * @param arg Not used.
     */
    public void update(Observable mb, Object arg) {
        MessageBoard messageBoard = (MessageBoard)mb;
        // After reset() the current message is null and no dialog is shown.
        if (messageBoard.getCurrentMessage() != null) {
    	    msg = messageBoard.getCurrentMessage();
            
            String dialogTitle = msg.getSeverity() + " " +
                                 msg.getId() + ": " + 
                                 msg.getTitle();

            showDialogBox(buildTextArray(), dialogTitle);
        }
    }

     /**
     * Show dialog box with severity-specific characteristics.
     *
     * @param contents The contents of the dialog box.
     * @param title The title of the dialog box.
     */
    private void showDialogBox(String[] contents, String title) {

	JOptionPane optionPane;

        if (msg.getSeverity().toLowerCase().equals("error")) {
	    optionPane = new JOptionPane(contents, JOptionPane.ERROR_MESSAGE);
	} else if (msg.getSeverity().toLowerCase().equals("warning")) {
	    optionPane = new JOptionPane(contents, JOptionPane.WARNING_MESSAGE);
        } else if (msg.getSeverity().toLowerCase().equals("info")) {
            optionPane = new JOptionPane(contents, JOptionPane.INFORMATION_MESSAGE);
        } else {
	    // Any severity other than error, warning or info, including "Exception" from
	    // MessageBoard.show(Exception), replaces the built title.
	    title = " Exception ";
            optionPane = new JOptionPane(contents, JOptionPane.ERROR_MESSAGE);
	}
	Dialog d = optionPane.createDialog(dynamicMenusView, title); 
	d.setResizable(false);
        d.show();
        // show() returns once the modal dialog is closed; its native resources are then released.
        d.dispose();
    }

    /**
     * Returns the string value of the message set up in a uniform
     * format.
     *
     * @return The string value of the message set up in an uniform format.
     */
    private String[] buildTextArray() {
    
        String text = "";
        Vector vect = new Vector();
        String separator = "";
        // Delimiters are returned as tokens, so spaces are kept between words and newlines can be
        // detected.
        StringTokenizer messageTokens = new StringTokenizer(msg.getText(), " \t\n\r\f", true);

        int lines = 0;
        while (messageTokens.hasMoreTokens()) {
            String messageToken = messageTokens.nextToken();
            // A newline ends the current line and also adds a separate "\n" element after it.
            if (messageToken.equals("\n")) {
                vect.addElement(text);
                lines ++;
                vect.addElement("\n");
                lines ++;
                text = "";
            
            } else if((text.length() + messageToken.length()) < 
		      MessageBox.maxCharsOnLine) {
    
                // skip a space at the start of a line
                 if (!(text.length() == 0) || !messageToken.equals(" ")) {
                    text = text.concat(messageToken);
                }
            } else {
                // move to next line
                vect.addElement(text);
                // A token that would make the line reach 65 characters starts a new line; a single
                // token longer than that stays unbroken.
                text = messageToken;
                lines ++;
            }
        }
    
        if (! text.equals("")) {
            vect.addElement(text);
        }

        String a[] = new String[vect.size()];
        vect.copyInto(a);
    
        // pad first line to full maxCharsOnLine to make them look uniform
        if (a.length > 0 && a[0]!= null) {
            if (a[0].length() < MessageBox.maxCharsOnLine) {
                a[0] = IncreaseLineLength(a[0]);
            }
        }
        return a;
    }

    /**
     * Pads the line with blanks up to the maximum line length.
     */
    private String IncreaseLineLength(String initialValue){

        String finalValue = initialValue;
        // Only called with lines shorter than maxCharsOnLine, so this count is positive.
        int numBlanksNeeded = MessageBox.maxCharsOnLine - initialValue.length();

        for (int i = 0; i < numBlanksNeeded; i ++) {
            finalValue = finalValue.concat(" ");
        }
        return finalValue;
    }
}
