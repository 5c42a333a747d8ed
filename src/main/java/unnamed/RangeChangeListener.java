package unnamed;

/** Told the new value of a MyRange. */
public interface RangeChangeListener {
    /**
     * Receives the range's new value as an int.
     */
    void onRangeChanged(int value);
}
