/*
 * Prints a text resource to standard output line by line through one lazily created shared
 * instance; setResourceFile must be called first, because print reads from the stream that it
 * opens.
 */
package COM.pribefen.cdsdoc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class Usage {
	private InputStream is;
	private String filepath;
	private LineNumberReader lineRead;
	private static Usage _instance = null;

	private Usage() {
	}

	/**
	 * Resolves the path through the system class loader; a path that is not found leaves the
	 * stream null.
	 */
	public void setResourceFile(String filepath) {
		this.filepath = filepath;
		is = ClassLoader.getSystemResourceAsStream(filepath);
	}

	public String getFilepath() {
		return filepath;
	}

	public static Usage instance() {
		if (_instance == null) {
			_instance = new Usage();
		}

		return _instance;
	}

	/**
	 * Closes the reader after the last line, and an I/O error is printed rather than thrown.
	 */
	public void print() {
		try {
			lineRead =  new LineNumberReader(new InputStreamReader(is));
			String aLine = lineRead.readLine();

			while (aLine != null) {
				System.out.println(aLine);
				aLine = lineRead.readLine();
			} 
			lineRead.close();
			
		} catch (IOException e) {
			System.out.println(e);
		}
	}
}
