/*
 * Runs a document server that exports its own peer through a broker and forwards library-window
 * requests to a remote library peer, falling back to a native start when that peer cannot be
 * reached.
 */
package unnamed;

import COM.pribefen.cdsdoc.LibraryBroker;
import COM.pribefen.cdsdoc.NativeServer;
import COM.pribefen.cdsdoc.ServerBroker;
import COM.pribefen.cdsdoc.ServerPeer;

import java.rmi.RemoteException;

public class CDSDocServer
{
    private ServerBroker serverBroker;
    private LibraryBroker libraryBroker;

    public CDSDocServer()
    {
        initialize();
    }

    private void initialize()
    {
        serverBroker = new ServerBroker();
        try {
            // A failed export is only logged, so construction still finishes and the library
            // broker below is still created.
            serverBroker.export(new ServerPeer(this));
        } catch (RemoteException exc) {
            System.err.println("CDSDocServer: " + exc);
        }

        libraryBroker = new LibraryBroker();
    }

    public void showLibrary()
    {
        System.out.println("CDSDocServer: showLibrary() called");
        try {
            // Any exception from getting the peer or from show() leads to the native start.
            libraryBroker.getRemotePeer().show();
        } catch (Exception exc) {
            // No reachable library peer: start the library window natively.
            System.out.println("CDSDocServer: Starting library window ...");
            NativeServer.callStartMenus();
        }
    }

    // Returns 1 if the library peer can be reached, 0 otherwise.
    public int pingLibrary()
    {
        try {
            // The returned peer is discarded; only whether the call throws matters.
            libraryBroker.getRemotePeer();
        } catch (Exception e) {
            return 0;
        }

        return 1;
    }

    // The exported server peer keeps the process running.
    public static void main(String[] args)
    {
        new CDSDocServer();
    }

}
