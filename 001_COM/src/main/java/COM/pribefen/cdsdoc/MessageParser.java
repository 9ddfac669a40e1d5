package COM.pribefen.cdsdoc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *A MessageParser object takes in a message file (datafile)which contains the
 * information about all the messages associated with CDSDoc.  This datafile
 * is parsed into a series of message objects that are stored in a vector so
 * that they can be accessed one at a time.
 */


public class MessageParser
{
    /**
     * The messages in the message file.
     */
    private Vector messages = new Vector();

    private InputStream is;
    /**
     * Set by initializeFile(), which must be called before parse().
     */
    private LineNumberReader lineRead;

    /**
     * Valid string values for severity.
     */
    private String[] validSeverity;
    
    /**
     * Ids are this prefix plus three digits, for example "CDSDoc-017": idLength 10 minus
     * idAlphaLen 7.
     */
    public static final String prefix = "CDSDoc-";
    /**
     * Looked up through the system class loader, so the file must be on the classpath.
     */
    public static final String fileLocation = "COM/pribefen/cdsdoc/cdsdoc.msg";    

    private final static int idLength = 10;
    private final static int idAlphaLen = 7;
    private final static int numSeverities = 3;

    /**
     * Constructor for the message parser.
     */
    public MessageParser() {
        initializeSeverities();
    }

    /**
     * Intializes the severity array.
     */
    public void initializeSeverities() {
    
        validSeverity = new String[MessageParser.numSeverities];
        validSeverity[0] = "error";
        validSeverity[1] = "warning";
        validSeverity[2] = "info";
    }

    /**Initializes the input stream and the LineNumberReader.
     *
     * @exception MessageFileNotFoundException Exception for error 
     * message file not found.
     */
    public void initializeFile() throws Exception {
        is = ClassLoader.getSystemResourceAsStream(fileLocation);
        // A null stream means the resource was not found.
        if (is == null) {
    	    throw new MessageFileNotFoundException();
        }
        lineRead = new LineNumberReader(new InputStreamReader(is));
    }

    /**
     * Parses the message file.
     *
     * @return A vector of messages.
     */
    public Vector parse() throws IOException {

        String line;
        line = lineRead.readLine();

        Message message = null;
        StringBuffer messageText = null;

        //
        // skip past introduction
        //
        while (line != null && isNewMessage(line) == false) {
            line = lineRead.readLine();
        }

        while (line != null) {

            if (isNewMessage(line)) {

                // A message is stored only when the next header is seen; the last one is stored
                // after the loop.
                if (message != null) {
                    messages.addElement(message);
                    message = null;
                    messageText = null;
                }

                // create new message object
                StringTokenizer nonWSTokenizer = new StringTokenizer(line);
		// A header is the id, the severity and then the rest of the line as the title. For
		// example, "CDSDoc-017 Error No hierarchy" gives the title " No hierarchy", with its
		// leading space kept.
		message = new Message (nonWSTokenizer.nextToken());
		message.setSeverity(nonWSTokenizer.nextToken());
		message.setTitle(nonWSTokenizer.nextToken("\n\r"));

                // fill in text of message
                while (isBlankLine(line = lineRead.readLine())) {
                }
                // The first non-blank line after the header starts the text; later non-header
                // lines are appended to it.
                message.setText(line);

            } else {
                // add additional message text
                message.appendText(line);
            }

            // skip past blank lines
            while (isBlankLine(line = lineRead.readLine())) {
            }
        }

        // Stores the last message, which no following header closed.
        if (message != null) {
            messages.addElement(message);
        }
        lineRead.close();

        return messages;
    }

    /**
     * Determines whether the line which was just read is a new message.
     *
     * @return 'True' if the line read is a new message.    'False' if it
     *          is not.
     * @param aLine The line that was just read from the datafile.
     */
    private boolean isNewMessage(String aLine) {
        StringTokenizer tokenizer = new StringTokenizer(aLine);
        // A header needs at least an id, a severity and one title word.
        if (tokenizer.countTokens() < 3) {
            return false;
        } else {
            String idValue = tokenizer.nextToken();
            if (!idValue.startsWith(MessageParser.prefix) || (idValue.length() != idLength))
                return false;
            // After the seven-character prefix the rest must parse as an integer, e.g. "017".
            if (!isValidInteger(idValue.substring(idAlphaLen)))
                return false;
            String severityValue = tokenizer.nextToken();
            int i = 0;
            while (i < validSeverity.length) {
                // Severity matching ignores case, so "Error" and "ERROR" are both accepted.
                if (!severityValue.toLowerCase().equals(validSeverity[i])) {
                    i ++;
                } else {
                    return true;
                }
            }
            return false; 
        }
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
     * Determines whether the line read in is a blank one,
     * containing only white space or a new line.
     *
     * @param aline The line that was just read from the datafile.
     * @return True: if the line is blank.     False: if not a blank line.
     */
    private boolean isBlankLine(String aline) {
        // End of file (null) does not count as blank, so the skip loops stop there.
        if (aline == null) {return false;}
        StringTokenizer nonWSTokenizer = new StringTokenizer(aline);
        if (nonWSTokenizer.countTokens() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns all the messages in the message file.
     *
     * @return A vector of all the messages in the message file.
     */
    public Vector getAllMessages() {
	return messages;
    }
}
