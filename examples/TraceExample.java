import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASAdmin;
import com.ibm.eNetwork.HODUtil.services.ras.NCoDRASInterface;

/**
 * Creates the trace admin, registers a component, writes a few trace and log
 * records and opens the trace window.
 */
public class TraceExample
{
    public static void main(String[] args)
    {
        NCoDRASAdmin admin = NCoDRASAdmin.createRASAdmin();
        admin.setEnvironment(Environment.createEnvironment());

        // A component registered at a level other than 0 turns tracing on.
        admin.registerComponent("Example", "Greeter", null, null, 1);

        NCoDRASInterface ras = admin.getNCoDRASLog("Example", "Greeter", "demo", null);
        ras.traceEntry("Greeter", "greet", "world");
        ras.traceMessage("Hello, world");
        ras.traceExit("Greeter", "greet", null);
        ras.logMessage("EX0001", 1, "Greeting done");

        // Console in the trace window shows the trace, Settings... its settings.
        admin.show();
    }
}
