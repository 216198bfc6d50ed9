package unnamed;

public class ClassRef {
    /**
     * Looks up class "e" by name; returns null if it cannot be found.
     */
    public static Class getSelfClass() {
        try {
            return Class.forName("e");
        } catch (ClassNotFoundException classnotfoundexception) {
            classnotfoundexception.printStackTrace();
        }
        return null;
    }
}
