package COM.pribefen.cdsdoc;

/**
* Contains the application-wide presentation values:
*  The name of the application.
*  The version of the application.
*  The copyright years.
*  The name of the company.
* This is placed in the about dialog.
*/
public class AppContext
{
    // application name and version
    public String appName() {
        return appName_;
    }
    public void appName(String appName) {
        appName_ = appName;
    }
    private String appName_;
    
    public double appVersion() {
        return appVersion_;
    }
    public void appVersion(double appVersion) {
        appVersion_ = appVersion;
    }
    private double appVersion_;
    
    // copyright years and company
    public int copyrightYear() {
        return copyrightYear_;
    }
    public void copyrightYear(int copyrightYear) {
        copyrightYear_ = copyrightYear;
    }
    private int copyrightYear_;
    
    public int copyrightStartYear() {
        return copyrightStartYear_;
    }
    public void copyrightStartYear(int copyrightStartYear) {
    	copyrightStartYear_ = copyrightStartYear;
    }
    private int copyrightStartYear_;
    
    public String company() {
        return company_;
    }
    public void company(String company) {
        company_ = company;
    }
    private String company_;
    
    // initialization
    public AppContext(
        String appName,
        double appVersion,
        int copyrightYear,
        String company) {
        initArgs(appName, appVersion, 0, copyrightYear, company);
        initialize();
    }
    
    public AppContext(
        String appName,
        double appVersion,
        int copyrightStartYear,
        int copyrightYear,
        String company) {
        initArgs(appName, appVersion, copyrightStartYear, copyrightYear, company);
        initialize();
    }

    private void initArgs(
            String appName,
            double appVersion,
            int copyrightStartYear,
            int copyrightYear,
            String company) {
            appName(appName);
            appVersion(appVersion);   
            copyrightStartYear(copyrightStartYear);
            copyrightYear(copyrightYear);
            company(company);   
    }

    /**
     * Empty hook that both constructors call last, after the arguments are stored.
     */
    private void initialize() { };

    // public methods
    public String copyright() {
    	String copyright =
            "Copyright \u00a9 ";
    	// A positive start year turns the single year into a range: start year, a hyphen, then the
    	// end year; zero or a negative value leaves just the end year, followed by a comma, a
    	// space and the company name.
    	if (copyrightStartYear() > 0) {
    	    copyright += copyrightStartYear() + "-";
    	}
    	
        return copyright +
            copyrightYear() +
            ", " +
            company();
    }
    
    public String appNameString() {
        return appName();
    }
    
    public String versionString() {
        // The version is a double, so it prints with Java's default formatting; for example 2.0
        // becomes "version 2.0".
        return "version " + appVersion();
    }
    
}
