/*
 * Stand-in for the document viewer's document handle (see Openbook); it holds nothing.
 */
package COM.pribefen.openbook;

public class obDocHandle {
}
