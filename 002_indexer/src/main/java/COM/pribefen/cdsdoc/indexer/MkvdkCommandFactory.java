package COM.pribefen.cdsdoc.indexer;

public class MkvdkCommandFactory {
    
    /*
     * cdsInstDir_
     *
     * The absolute path of the CDS installation root directory.
     *
     */
    private static String cdsInstDir_;
    
    /*
     * cdsInstDir
     *
     * Accessor method for the cdsInstDir_ state variable. 
     *
     */
    protected String cdsInstDir() {
    
        // cdsInstDir_ is static, so constructing any factory changes the root seen by every
        // instance.
        return cdsInstDir_;
    
    }
    
    private void cdsInstDir(String cdsInstDir) {
    
        cdsInstDir_ = cdsInstDir;
    
    }
    
    /**
     * styleDir and collectionDir must be set before commands are generated. They are concatenated
     * as they stand, and null appears as the text "null".
     */
    private String styleDir_;
    
    public String styleDir() {
    
        return styleDir_;
    
    }
    
    public void styleDir(String styleDir) {
    
        styleDir_ = styleDir;
    
    }
    
    private String collectionDir_;
    
    public String collectionDir() {
    
        return collectionDir_; 
    
    }
    
    public void collectionDir(String collectionDir) {
    
        collectionDir_ = collectionDir;
    
    }
    
    /*
     * MkvdkCommandFactory
     *
     * A factory pattern for creating mkvdk commands for platform.
     *
     */
    public MkvdkCommandFactory(String cdsInstDir) {
        
        cdsInstDir(cdsInstDir);
    
    }
    
    /*
     * generateMkvdkCreateCommand
     *
     * Creates an mkvdk command to create a Verity collection. 
     *
     */
    public String generateMkvdkCreateCommand() {
        
        // The base class returns null from both generators. The platform subclasses override them.
        return null;
    
    }
    
    /*
     * generateMkvdkUpdateCommand
     *
     * Creates an mkvdk command to update a Verity collection. 
     *
     */
    public String generateMkvdkUpdateCommand(String tmpFile) {
        
        return null;
    
    }
    
}
