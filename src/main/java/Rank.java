//a pilot's military rank
public final class Rank {
    String label;

    /**
     * The label is kept as given; nothing here checks it for null.
     */
    public Rank(String label) {
        this.label = label;
    }
}
