/*
 * Returns the text after the last dot, or "" when there is no dot or only a leading one; prints
 * the result.
 */
package app.util;

public class FileExtensionUtils {

    public static String getFileExtension(String fileName)
    {
        String fileType = ""; // 后缀
        int index = fileName.lastIndexOf('.');
        if (index > 0) {
            fileType = fileName.substring(index + 1);
        }
        System.out.println("File extension is : " + fileType);
        return fileType;
    }
}
