package COM.pribefen.cdsdoc;

import java.util.Observable;
import java.util.Observer;

/**
* Accesses the application context to find the values
* for the about dialog.
* Displays the dialog.
*/
public class AboutBox implements Observer
{
    public SCView scView() {
        return scView_;
    }
    private void scView(SCView scView) {
    	scView_ = scView; } 
    private SCView scView_;
    
    // abstracted dialog view and its fields
    private AboutDialog aboutDialog() {
        return aboutDialog_;
    }
    private void aboutDialog(AboutDialog aboutDialog) {
        aboutDialog_ = aboutDialog;
    }
    private AboutDialog aboutDialog_;

    private String appName() {
        return appName_;
    }
    private void appName(String appName) {
        appName_ = appName;
    }
    private String appName_;
    
    private double appVersion() {
        return appVersion_;
    }
    private void appVersion(double appVersion) {
        appVersion_ = appVersion;
    }
    private double appVersion_;
    
    private String copyright() {
        return copyright_;
    }
    private void copyright(String copyright) {
        copyright_ = copyright;
    }
    private String copyright_;
    
    // initialization
    public AboutBox(SCView scView) {
    	scView(scView);
    }
    
    // Observer interface
    public void update(Observable model, Object arg) {
        // The notification argument must be an AppContext; any other object fails this cast.
        AppContext appContext =
            (AppContext) arg;
        text(appContext);
    }
    
    // copies the values from the application context
    public void text(AppContext appContext) {
        appName(appContext.appName());
        appVersion(appContext.appVersion());
        copyright(appContext.copyright());
    }
    
    // public methods
    public void showDialog() {
        // A new dialog is built on each call, so repeated showDialog calls never reuse an earlier
        // window.
        aboutDialog(new AboutDialog(scView()));
        aboutDialog().text(
            appName(), appVersion(), copyright());
        aboutDialog().setVisible(true);    }
}
