/*
 * Server-side RMI skeleton for ServerPeer: dispatch checks the caller's operation number or method
 * hash, invokes showLibrary on the target and then opens an empty normal result.
 */
package COM.pribefen.cdsdoc;

public final class ServerPeer_Skel
    implements java.rmi.server.Skeleton
{
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("void showLibrary()")
    };
    
    private static final long interfaceHash = -2594681762653184857L;
    
    public java.rmi.server.Operation[] getOperations() {
	return operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller names the method by hash instead of by index; the one
	// accepted hash maps to operation 0, and any other hash is rejected.
	if (opnum < 0) {
	    if (hash == -312334590085693526L) {
		opnum = 0;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    // For calls made by index, the interface hash must match, otherwise the stub and the
	    // skeleton disagree about the interface.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	COM.pribefen.cdsdoc.ServerPeer server = (COM.pribefen.cdsdoc.ServerPeer) obj;
	switch (opnum) {
	case 0: // showLibrary()
	    {
		// The argument stream is released before the call, since showLibrary takes no parameters.
		call.releaseInputStream();
		server.showLibrary();
		try {
		    // true marks a normal return; nothing follows because the method is void.
		    call.getResultStream(true);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("error marshalling return", ex);
		}
		break;
	    }
	    
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
