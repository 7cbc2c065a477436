//who pilots a unit
public final class Profile {
    String name;
    String title;

    /**
     * Both strings are kept as given; nothing here checks them for null.
     */
    public Profile(String name, String title) {
        this.name = name;
        this.title = title;
    }
}
