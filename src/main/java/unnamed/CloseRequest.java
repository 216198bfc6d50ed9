package unnamed;

public class CloseRequest {
    /**
     * Looks up this class by name; returns null if it cannot be found.
     */
    public static Class getSelfClass() {
        try {
            return Class.forName("unnamed.CloseRequest");
        } catch (ClassNotFoundException classnotfoundexception) {
            classnotfoundexception.printStackTrace();
        }
        return null;
    }
}
