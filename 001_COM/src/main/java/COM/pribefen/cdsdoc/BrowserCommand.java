package COM.pribefen.cdsdoc;

import COM.pribefen.cdsdoc.core.Command;

/**
* Contains the string to start-up a particular web browser.
*/
public class BrowserCommand extends Command
{
    // instance fields and methods
	public String browser() {
		return browser_;
	}
	private void browser(String browser) {
		browser_ = browser; } 
	private String browser_;
    
    // initialization
    public BrowserCommand(Object receiver, String browser) {
        // The browser start-up string is only stored and exposed through browser().
        super(receiver);
        browser(browser);
    }
    
    // public methods
    public void execute() { 
    } 
}
