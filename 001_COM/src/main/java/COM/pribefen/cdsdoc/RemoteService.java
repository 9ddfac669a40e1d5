package COM.pribefen.cdsdoc;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

/**
 * Class to encapsulate service name format and access methods
 * in one place.
 */
public final class RemoteService {

    // Declaration of `public' method block //
    
    public static String remoteName(String service, int port)
	throws UnknownHostException {
	String hostname = InetAddress.getLocalHost().getHostName();
	return "rmi://" + hostname + ":" + port +
	    "/" + service + session();
    }
	
    public static Remote get(String remoteName)
	throws Exception {
	return Naming.lookup(remoteName);
    }

    public static void export(String name, Remote remote, int port) {
	enableRegistry(port);
	try {
	    Naming.rebind(name, remote);
	} catch (Exception e) {
	    System.err.println("RemoteService: export: " + e);
	}
    }

    // Declaration of `private' methods //
    
    private static void enableRegistry(int port) {
	try {
	    // A failure here is ignored, so a registry already running on the port is used by the
	    // rebind that follows.
	    LocateRegistry.createRegistry(port);
	} catch (RemoteException re) {
	    // Registry is probably already running.
	}
    }
	
    private static String session() throws UnknownHostException {
	String hostname = InetAddress.getLocalHost().getHostName();
	String display = System.getProperty("display");
	int ix = -1;
	
	// Drops the screen number after the last colon, so "ws1:0" becomes "ws1"; an absent or empty
	// display falls back to the host name.
	if (((display = System.getProperty("display")) != null) &&
	    ((ix = display.lastIndexOf(':')) != -1))
	    display = display.substring(0, ix);
	if (display == null || display.length() == 0)
	    display = hostname;
	return display + System.getProperty("user.name");
    }
}//class RemoteService
