package COM.pribefen.cdsdoc;

import java.util.Observable;
import java.util.Vector;

/**
 * Observable holding the last message shown. Observers such as MessageBox read it through
 * getCurrentMessage() when notified.
 */
public class MessageBoard extends Observable
{
    private Message currentMessage;
    private String currentMessageId;
    private MessageParser msgParser = new MessageParser();
    /**
     * The messages in the message file.
     */
    private Vector messages = new Vector();

    /**
     * Constructor for the message board.
     */
    public MessageBoard()
    {
        initialize();
    }

    /**
     * Initializes the MessageBoard.
     */
    private void initialize()
    {
        reset();
    }

    /**
     * Returns the message board in its initial state.
     */
    public void reset() {

	currentMessage = null; 
	currentMessageId = "";
    }

    /**
     * Triggers an Exception display. 
     *
     * @param e The exception.
     */
    public void show(Exception e) {

	// Exception messages have an empty id and title and the severity "Exception", which MessageBox
	// shows as a generic error dialog.
	Message msg = new Message("");
	msg.setSeverity("Exception");
	msg.setTitle("");
	// An exception without a message, such as a NullPointerException, shows its class name.
	msg.setText(e.getMessage() != null ? e.getMessage() : e.toString());
	currentMessage = msg;
	
	publicize();
    }

    /**
     * Triggers an information display by its number only.
     *
     * @param messageId The message id.
     */
    public void show(int messageId) {

	String[] args = {};
        show(messageId, args);
    }

    /**
     * Triggers an information display by its number and one argument.
     *
     * @param messageId The message id of the dialog to present.
     * @param arg0 The first argument to fill in the message.
     */
    public void show(int messageId, String arg0) {
	
	String[] args = { arg0 };
        show(messageId, args);
    }

    /**
     * Triggers an information display by its number and arguments.
     *
     * @param messageId The message id to present.
     * @param args The arguments which may be placed in the text.  The format 
     *             is $x where x is the nth argument to fill into the text.
     */
    public void show(int messageId, String[] args) {
        
        try {
            // The id is the prefix plus a three-digit suffix, e.g. 17 becomes "CDSDoc-017".
            currentMessageId = MessageParser.prefix.concat(getSuffix(messageId));
            Message msg = retrieveMessage();

            StringBuffer finalText = new StringBuffer();
            StringBuffer text = new StringBuffer(msg.getText());

            int len = text.length();
            int index = 0;
            
            // A '$' followed by a single digit from 1 to args.length is replaced by that argument,
            // counting from 1. For example, "File $1 missing" with {"a.txt"} gives "File a.txt
            // missing". A '$' followed by 0 or a larger digit is copied literally.
            while (index < len - 1) {
		if ( text.charAt(index) == '$' &&
		    isValidInteger (String.valueOf(text.charAt(index + 1))) && 
		    (intFromString (String.valueOf(text.charAt(index + 1))) >= 1) &&
		    (intFromString (String.valueOf(text.charAt(index + 1))) <= args.length)
		) { 	
		    finalText.append(args[intFromString(String.valueOf(text.charAt(index + 1))) - 1 ]);
		    index += 2;
		} else {
		    finalText.append(text.charAt(index));
		    index ++;
		}
	    }
	    // The loop stops one character early so that it can look ahead, so the last character is
	    // copied here.
	    if (index < len) {
		finalText.append(text.charAt(index));
	    }

            // The filled-in text goes to a copy, so the stored message keeps its $x places.
            Message shown = new Message(msg.getId());
            shown.setSeverity(msg.getSeverity());
            shown.setTitle(msg.getTitle());
            shown.setText(finalText.toString());
            currentMessage = shown;

            publicize();

        } catch(Exception e) {
            // Any failure, including an unknown id or a missing message file, is shown as an
            // exception message instead.
            show(e);
        }
    }

    private int intFromString (String x) {
	
	return Integer.parseInt(x);
    }

    /** 
     * Determines if a String is an integer value.
     *
     * @param x The String to check.
     * @return True: if a valid integer.    False: otherwise.
     */
    private boolean isValidInteger (String x) {

        try {
	    Integer.parseInt(x);
	    return true; 
	} catch(NumberFormatException e) { 
	    return false; 
	}
    }

    /** 
     * Gets the message id suffix for the message number.
     *
     * @param number The number of the message.
     * @return The string suffix for an id.
     */
    private String getSuffix(int number) {
	
	// Pads to three digits: 5 gives "005" and 42 gives "042". Numbers of 100 or more are not
	// padded.
	String suffix = Integer.toString(number);
	String zero = "0";
	if (suffix.length() == 1) {
	    suffix = zero.concat(zero.concat(suffix));
	}

	if (suffix.length() == 2) {
	    suffix = zero.concat(suffix);
	}

	return suffix;
    }

    /**
     * Gets the message associated with the current message id.
     *
     * @return The message associated with the current message id.
     * @exception Exception A general exception.
     */
    private Message retrieveMessage () throws Exception {
	
	Message retrievedMessage = null;

	// The message file is parsed on the first lookup only and then kept in messages.
	if (messages.size() == 0) {
	    msgParser.initializeFile();
	    messages = msgParser.parse();
	}

	int i = 0;
	while (i < messages.size()) {
	    Message msg = (Message)messages.get(i);
	    if (msg.getId().equals(currentMessageId)) {
		retrievedMessage = msg;
		break;
	    }
	    i ++;
	}
	
	// The caller, show(int, String[]), turns this into an exception display.
	if (retrievedMessage == null) {
	    throw new UnknownIDException(currentMessageId);
	}

	return retrievedMessage;
    } 
    
    /**
     * Gets the number of messages stored in the vector.
     *
     * @return The number of messages stored in the vector.
     */
    public int getVectorLen() { 
	// Returns 0 until the first show(int, ...) call has loaded the file.
	return messages.size();
    }

    /**
     * Gets the nth message in the vector.
     *
     * @return The nth message in the vector
     */
    public Message getNthMessage(int n) {
	return (Message)messages.get(n);
    }

    /**
     * Gets the current message.
     *
     * @return The current message.
     */
    public Message getCurrentMessage() {
	return currentMessage;
    }

    /**
     * Updates all observers.
     */
    public void publicize() {
        setChanged();
        notifyObservers();
    }
    
}
