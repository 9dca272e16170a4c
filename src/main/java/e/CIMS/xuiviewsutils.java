// Code module: view helpers of the table view; the app only initialises its process globals.
package e.CIMS;

public class xuiviewsutils {
/**
 * No process globals here, so the method returns an empty string.
 */
public static String _process_globals() throws Exception{
return "";
}
}
