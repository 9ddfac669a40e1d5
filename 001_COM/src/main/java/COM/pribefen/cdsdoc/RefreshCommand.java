/*
 * Forwards execution to the receiver's refresh handler, so the receiver must be a
 * DynamicMenusView.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class RefreshCommand extends Command {
    public RefreshCommand(Object receiver) {
        super(receiver);
    }

    public void execute() {
        ((DynamicMenusView)receiver()).refreshItemPressed();
    }
}
