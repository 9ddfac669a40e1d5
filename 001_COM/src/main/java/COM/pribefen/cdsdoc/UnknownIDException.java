/*
 * Reports an error ID that has no message; the explanatory text lives in an inner exception, and
 * getMessage returns that text instead of this exception's own message.
 */
package COM.pribefen.cdsdoc;

class UnknownIDException extends Exception {
	Exception e;

	public UnknownIDException(String s) {
		e = new Exception("An error has occured but cannot be reported.  Error: " + 
		s + " has occurred but there is no corresponding error message in the " + 
		"COM/pribefen/cdsdoc/cdsdoc.msg" + " file. ");
	}


	public String getMessage() {
		return e.getMessage();
	}

}
