/*
 * Forwards execute to the receiver's cancelButtonClicked; the receiver must be a PreferencesDialog
 * or the cast fails.
 */
package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

public class CancelPreferencesCommand extends Command {
    public CancelPreferencesCommand(Object receiver) {
        super(receiver); }

    public void execute() {
        ((PreferencesDialog) receiver()).
            cancelButtonClicked(); } }
