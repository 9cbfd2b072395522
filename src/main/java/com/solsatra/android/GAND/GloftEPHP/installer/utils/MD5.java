/*
 * Computes a file's MD5 digest by streaming it in 1 KB blocks, then renders it as lowercase hex to
 * compare with an expected checksum. createChecksum returns null on any read or digest error, and
 * getMD5Checksum turns that into an empty string.
 */
package com.solsatra.android.GAND.GloftEPHP.installer.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 
{
  public static byte[] createChecksum(String filename) 
  {
      byte[] complete = null;
      try 
      {
          InputStream fis =  new FileInputStream(filename);

          byte[] buffer = new byte[1024];
          MessageDigest complete1 = MessageDigest.getInstance("MD5");
          int numRead;
          do {
              numRead = fis.read(buffer);
              if (numRead > 0) 
              {
                  complete1.update(buffer, 0, numRead);
              }
          } while (numRead != -1);

          fis.close();
          complete = complete1.digest();
      } catch (Exception ex) 
      {
      }
      return complete;
  }

    public static String getMD5Checksum(String filename)
    {
        byte[] b = createChecksum(filename);
        String result = "";
        if (b == null) return "";

        for (int i=0; i < b.length; i++) 
        {
            // Adding 0x100 forces three hex digits, so dropping the first keeps a leading zero:
            // 0x0a becomes "10a", then "0a".
            result += Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 );
        }
        return result;
    }    
    
    public static boolean isValidChecksum(String filePath, String expectedChecksum)
    {
        // Comparison is exact and case-sensitive, so an uppercase expected value never matches.
        return (MD5.getMD5Checksum(filePath)).equals(expectedChecksum);
    }
}
