/*
 * Remote contract with the single operation showLibrary, which clients call and ServerPeer serves.
 */
package COM.pribefen.cdsdoc;

import java.rmi.Remote;

public interface ServerPeerInterface extends Remote {
	public void showLibrary() throws java.rmi.RemoteException;
}
