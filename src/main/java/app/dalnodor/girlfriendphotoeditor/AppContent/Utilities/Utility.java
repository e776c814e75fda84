/*
 * A single static, non-final field; assigning it changes the folder for every reader.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Utilities;

public class Utility {

    /**
     * Folder under external storage that saved images go into and that My creations lists.
     */
    public static String Edit_Folder_name = "PhotoEditor";
}
