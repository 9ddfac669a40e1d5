package COM.pribefen.cdsdoc.indexer;

import java.io.File;

public class Mover {
    
    /**
     * Moves srcName to destName by renaming it. An existing destination must be a readable
     * directory and is deleted first. Any failure prints a message and returns false. If a later
     * check fails, the destination may already be gone.
     */
    public static boolean moveDir(String srcName, String destName) {
        
        File destNameFile = new File(destName);
        
        if (destNameFile.exists()) {
            
            if ((!destNameFile.isDirectory()) || (!destNameFile.canRead())) {
            
                System.out.println("Can't open destnation directory \"" + destNameFile.toString() + "\"");
            
                return false;
            
            }
            
            if (!Janitor.cleanDir(destName)) {
            
                System.out.println("Can't remove destnation directory \"" + destNameFile.toString() + "\"");
            
                return false;
            
            }        
        
        }
        
        File srcNameFile = new File(srcName);
        
        if ((!srcNameFile.isDirectory()) || (!srcNameFile.canRead())) {
        
            System.out.print("Can't read " + srcName);
        
            return false;
        
        }
        
        // renameTo can fail when source and destination are on different file systems.
        if (!srcNameFile.renameTo(destNameFile)) {
        
            System.out.print("Can't rename source directory \"" + srcNameFile.toString() + "\"" + " to destnation directory \"" + destNameFile.toString() + "\"");
        
            return false;
        
        }
        
        return true;
    
    }
    
}
