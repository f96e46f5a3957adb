/*
 * Orders File objects newest first by last-modified time, so after sorting index 0 is the most
 * recent and the last index the oldest.
 */
package cn.jpush.android.util;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {  
    
    @Override
    public final int compare(Object x, Object y) {  
        File file1 = (File) x;  
        File file2 = (File) y;  
  
        if (file1.lastModified() > file2.lastModified())  
            return -1;  
        else if (file1.lastModified() < file2.lastModified())  
            return 1;  
        else  
            return 0;  
    }  
}
