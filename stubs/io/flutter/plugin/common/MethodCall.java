// Stand-in for Flutter's MethodCall (i_2): a method name and a map of arguments.
package f.a.d.a;

import java.util.Map;

public class i_2 {
    // method
    public final String a;
    private final Map<String, ?> arguments;

    public i_2(String method, Map<String, ?> arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    // argument
    @SuppressWarnings("unchecked")
    public <T> T a(String key) {
        return arguments == null ? null : (T) arguments.get(key);
    }
}
