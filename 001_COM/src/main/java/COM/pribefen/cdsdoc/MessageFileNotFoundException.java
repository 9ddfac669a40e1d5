package COM.pribefen.cdsdoc;

/**
 * Exception thrown when the message file containing the CDSDoc messages
 * cannot be found.
 */

class MessageFileNotFoundException extends Exception {

     /**
      * getMessage() always returns this fixed text, because the constructor passes no message to
      * super().
      */
     Exception e = new Exception("The COM/pribefen/cdsdoc/cdsdoc.msg file containing all error messages for CDSDoc could not be found.  Without this file, CDSDoc cannot report any other problems.");   
   
    public MessageFileNotFoundException () {
        super();
    }
   
    /**
     * Returns a message as to why this exception was thrown.
     *
     * @return The message as to why this exception was thrown.
     */
    public String getMessage() {
        return e.getMessage();
    }
}
