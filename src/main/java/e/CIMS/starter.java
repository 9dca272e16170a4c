// Module starter: the app's starter module; it keeps no process globals of its own.
package e.CIMS;

public class starter {
/**
 * Nothing to initialise, so it just returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
