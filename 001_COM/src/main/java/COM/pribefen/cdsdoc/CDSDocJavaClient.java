/*
 * Command-line client that gets a remote server peer and asks it to show the library. main runs
 * connectToServer, then showLibrary, and prints any exception instead of rethrowing it.
 */
package COM.pribefen.cdsdoc;

import java.rmi.RemoteException;

public class CDSDocJavaClient
{
    private ServerPeerInterface serverPeer;
    
    public CDSDocJavaClient()
    {}

    public void connectToServer() throws Exception
    {
        System.out.println("\nCDSDocClient: Connecting to CDSDocServer...");
        serverPeer = new ServerBroker().getRemotePeer();
    }
    
    public void showLibrary() throws RemoteException
    {
        System.out.println("CDSDocClient: Calling Server to show library");
        // Needs connectToServer first; otherwise serverPeer is still null.
        serverPeer.showLibrary();
    }

    public static void main (String args[])
    {
        CDSDocJavaClient client = new CDSDocJavaClient();
        try
        {
            client.connectToServer(); 
            client.showLibrary();
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }
}
