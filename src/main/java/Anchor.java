/**
 * Abstract holder of a public integer offset, which starts at zero.
 */
public abstract class Anchor {
    public int offset;

    public Anchor() {
        offset = 0;
    }
}
