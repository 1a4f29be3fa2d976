/**
 * Abstract holder of a public integer extent, which starts at one.
 */
public abstract class Region {
    public int extent;

    public Region() {
        extent = 1;
    }
}
