/*
 * Remote object that forwards each showLibrary call from a client to the wrapped CDSDocServer.
 */
package COM.pribefen.cdsdoc;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class ServerPeer extends UnicastRemoteObject implements ServerPeerInterface {
	private unnamed.CDSDocServer cdsdocServer;
	/**
	 * The implicit superclass constructor exports this object, and that export is where the
	 * RemoteException can arise.
	 */
	public ServerPeer(unnamed.CDSDocServer cdsdocServer) throws RemoteException {
		this.cdsdocServer = cdsdocServer;
	}
	public void showLibrary() throws RemoteException {
		cdsdocServer.showLibrary();
	}
}
