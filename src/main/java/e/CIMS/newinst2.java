// Service "newinst2": the installer service that main stops once the update check is done.
package e.CIMS;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class newinst2 extends Service {
    public static Class<?> getObject() {
		return newinst2.class;
	}
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started or stopped through the class that
        // getObject returns.
        return null;
    }
public static String  _process_globals() throws Exception{
return "";
}
}
