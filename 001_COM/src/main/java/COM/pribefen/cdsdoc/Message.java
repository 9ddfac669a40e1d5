package COM.pribefen.cdsdoc;

/**
 * One message of the message file: its id (for example "CDSDoc-017"), severity, title and text.
 * MessageParser builds them, MessageBoard fills in their arguments and MessageBox shows them.
 */
public class Message {

    private String id;
    private String severity;
    private String title;
    private String text;

    public Message(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Adds a further line of the text after a space; MessageBox wraps the text itself.
     */
    public void appendText(String line) {
        text = text + " " + line;
    }
}
