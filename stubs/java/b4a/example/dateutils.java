// Stand-in for the toolkit library's dateutils code module: it holds no process globals here.
package b4a.example;

public class dateutils {
    public static String _process_globals() throws Exception {
        return "";
    }
}
