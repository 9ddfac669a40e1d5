/*
 * Server-side RMI skeleton that decodes an incoming call and runs it on a Peer. dispatch resolves
 * the call to one of three operations, reads any argument, releases the input stream, invokes the
 * Peer method and opens the result stream to return the outcome. getOperations hands out a copy of
 * the operation table.
 */
package COM.pribefen.cdsdoc;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 *	The Skeleton.
 *
 *	@see COM.pribefen.cdsdoc.Peer
 */
public final class Peer_Skel implements Skeleton
{
	/**
	 * Array position is the operation number used by the switch in dispatch, so the order must
	 * match the cases.
	 */
	private static final Operation[] operations = {
		new Operation("int ping()"),
		new Operation("void show()"),
		new Operation("void show(java.lang.String)")
	};

	private static final long interfaceHash = 48050684763138086L;

	public void dispatch(Remote obj, RemoteCall theCall, int opnum, long hash)
		throws Exception
	{
		// A negative opnum means the caller named the method by its per-method hash; otherwise
		// opnum indexes the table and the hash must equal interfaceHash.
		if (opnum < 0) {
			if (hash == -1442304170441476569L) {
				opnum = 0;
			} else if (hash == -5428841818435914422L) {
				opnum = 1;
			} else if (hash == 3031113424815580417L) {
				opnum = 2;
			} else {
				throw new UnmarshalException("invalid method hash");
			}
		} else {
			if (hash != interfaceHash)
				throw new SkeletonMismatchException("interface hash mismatch");
		}

		Peer server = (Peer) obj;
		switch (opnum) {
		case 0:
		{
			theCall.releaseInputStream();
			int $result = server.ping();
			try {
				ObjectOutput out = theCall.getResultStream(true);
				out.writeInt($result);
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		case 1:
		{
			theCall.releaseInputStream();
			server.show();
			try {
				// The result stream is opened even for a void method so the caller receives a
				// normal return, though nothing is written.
				theCall.getResultStream(true);
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}
		case 2:
		{
			String str;
			try {
				ObjectInput in = theCall.getInputStream();
				str = (String) in.readObject();
			} catch (IOException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} catch (ClassNotFoundException ex) {
				throw new UnmarshalException("error unmarshalling arguments", ex);
			} finally {
				// Runs on success and failure, so the input stream is always released before the
				// method runs or the error propagates.
				theCall.releaseInputStream();
			}
			server.show(str);
			try {
				theCall.getResultStream(true);
			} catch (IOException ex) {
				throw new MarshalException("error marshalling return", ex);
			}
			break;
		}

		default:
			throw new UnmarshalException("invalid method number");
		}
	}

	public Operation[] getOperations()
	{
		// Cloning keeps callers from replacing entries in the shared static table.
		return operations.clone();
	}


}
