package COM.pribefen.cdsdoc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.StringTokenizer;

//verifies that the hierarchy is intact
public class HierarchyChecker extends Observable {

    private static final int numTokensInLine = 2;
    /**
     * Each line of this resource holds a path relative to the install directory, then a type word
     * such as "dir" or "file".
     */
    private static final String fileLocation = "COM/pribefen/cdsdoc/hierarchy.dat";
    private static final String dirString = "dir";
    private static final String fileString = "file";
    private static final String startString = "Checking Directory Structure...";
    private static final String packageName = "COM.pribefen.cdsdoc";
    private static final String finalString = "Directory Structure Check ";
    private String cdsInstDir = null;
    private boolean passedCheck = true;
    private InputStream is;
    private File myFile;
    private LineNumberReader lineRead;
    private String currentStatus;

    public HierarchyChecker(String cds) {
	cdsInstDir = cds;
	currentStatus = "";
	initializeFile();
    }

    /**
     * The stream is read and closed by testFiles, so a second run needs this called again.
     */
    public void initializeFile() {
	is = ClassLoader.getSystemResourceAsStream(fileLocation);
    }

    public void testFiles() {

	currentStatus = startString;
	// Observers are notified at the start, once per failing entry and at the end. Each time, they
	// read getStatusString.
	publicize();

	String line = null;
	StringTokenizer tok = null;
	String token = null;



	try {
	    lineRead = new LineNumberReader(new InputStreamReader(is));
	    line = lineRead.readLine();
	    while (line != null) {
		tok = new StringTokenizer(line);
		try {
		    // A line with fewer than two tokens, including a blank line, is skipped. Any tokens
		    // after the second are ignored.
		    token = tok.nextToken();
		    checkFile(token, tok.nextToken());
		} catch (NoSuchElementException ex) {
		}
		//                 Ignore this error... if it happens, then there was no additional
		//                 directory or file specifier associated with this file request.
		//                 Should we notify the user of this error anyways?

		catch (FileSystemException fileSystemException) {
		    currentStatus = fileSystemException.getMessage();
		    // One failure marks the whole check as failed, but the loop continues so that every
		    // bad entry is reported.
		    passedCheck = false;
		    publicize();
		}

		line = lineRead.readLine();
	    }
	    lineRead.close();
	} catch (IOException ioException) {
	    // A read error stops the scan, and the summary still reflects the failures seen so far.
	    System.out.println(ioException);
	}
	if (passedCheck) {
	    currentStatus = finalString + "passed";
	} else {
	    currentStatus = finalString + "failed";
	}
	publicize();
    }

    // checks to see whether the current file is a valid file (existence,read,and write permissions
    // also see if is a directory or a file based on last command line arg
    private void checkFile(String appendPath, String typeOfFile) throws FileSystemException {

	// For example, "/cds" and "doc/x" give "/cds/doc/x" on Unix.
	String path = cdsInstDir.concat(File.separator.concat(appendPath));

	StringBuffer str = new StringBuffer(typeOfFile);
	// Tokens are never empty, so "dir" becomes "DirChecker" and "file" becomes "FileChecker".
	str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
	try {
	    Class fileClass = Class.forName(packageName + "." + str + "Checker");
	    FileSystemChecker checker = (FileSystemChecker) fileClass.newInstance();
	    checker.setFile(new File(path), path);
	    checker.test();
	} catch (ClassNotFoundException noSuchFileType) {
	    // An unrecognised type word counts as a failed check.
	    throw new FileSystemException(path + " cannot be checked, " + typeOfFile + " is not recognized");
	} catch (InstantiationException instant) {
	} catch (IllegalAccessException access) {
	}

    }


    public String getStatusString() {
	return currentStatus;
    }

    public void setStatusString(String s) {
	currentStatus = s;
    }


    public void publicize() {
	setChanged();
	notifyObservers();
    }
}
