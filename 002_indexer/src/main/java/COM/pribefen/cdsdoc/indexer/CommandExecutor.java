package COM.pribefen.cdsdoc.indexer;

import COM.pribefen.cdsdoc.core.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CommandExecutor {
	
    /**
     * Echoes output lines to debug and prints a dot per non-empty line. The error stream is copied
     * to System.err beside it, and an interrupt while waiting is reported, not rethrown.
     */
    public static void runCommand(String cmd) throws IOException {
    	Process p = Runtime.getRuntime().exec(cmd);
    	InputStream estr = p.getErrorStream();
    	new Thread(() -> { try { estr.transferTo(System.err); } catch (IOException e) { } }).start();
    	InputStream istr = p.getInputStream();
    	String s;
    	BufferedReader br =  new BufferedReader(new InputStreamReader(istr));
    	while ((s = br.readLine()) != null) {
    		Debug.printMsg(s);
    		if (s.length() > 0)
    			System.out.print(".");
    	}
    	System.out.println("");
    	try {
    		p.waitFor();
    	}
    	catch(InterruptedException e) {
    	    System.err.println("process was interrupted");
    	}
    	br.close();
    }
}
