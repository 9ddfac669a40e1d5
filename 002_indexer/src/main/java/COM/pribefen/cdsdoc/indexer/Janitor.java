/*
 * Deletes a file or a whole directory tree depth first, returning whether every deletion
 * succeeded.
 */
package COM.pribefen.cdsdoc.indexer;

import java.io.File;

public class Janitor {
    
    public static boolean cleanDir(String dirName) {
    
        boolean success = true;
        
        File file = new File(dirName);
        
        // A missing path counts as success, so callers can clean a directory that was never
        // created.
        if (!file.exists()) {
        
            return success;
        
        }
        
        if (file.isDirectory()) {
        
            // Dropping a trailing separator avoids doubled separators in child paths, e.g. "tmp/"
            // with child "a" gives "tmp/a".
            if (dirName.endsWith(File.separator)) {
            
                dirName = dirName.substring(0, dirName.length() - 1);
            
            }
        
            String[] children = file.list();
           
            for (int i = 0; i < children.length; i++) {
                
                // Recursive delete
                
                success = cleanDir(dirName + File.separator + children[i]) && success;
            
            }
        
        }
        
        // The directory is now empty so delete it
        
        return file.delete() && success;
    
    }

}
