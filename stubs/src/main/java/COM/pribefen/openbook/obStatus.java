/*
 * Stand-in for the document viewer's status record (see Openbook).
 */
package COM.pribefen.openbook;

public class obStatus {
    public int value;
    String text = "";

    public String toString() {
        return text;
    }
}
