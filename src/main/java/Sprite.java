/*
 * Immutable description of a sprite frame: position, size, origin, advance, spacing and baseline
 * numbers, plus a font, an anchor, a region and two attached arrays, all fixed at construction.
 */
import javax.microedition.lcdui.Font;

public class Sprite {
    public final int frameX;
    public final int frameY;
    public final int frameWidth;
    public final int frameHeight;
    public final int baseline;
    public final int advance;
    public final int originX;
    public final int originY;
    public final int pixelWidth;
    public final int pixelHeight;
    public final int spacing;
    public final int cellHeight;
    public final Font font;
    public final Anchor anchor;
    public final Region region;
    /**
     * Boxed Boolean constants, created once and shared by the class.
     */
    public final static Boolean TRUE = new Boolean(true);
    public final static Boolean FALSE = new Boolean(false);
    private final Object[] objectData;
    
    /**
     * Parameter order differs from field order: frameHeight comes third, but frameWidth comes
     * twelfth, after baseline. Callers must follow this list exactly. Both arrays are stored as
     * the same references, not copied.
     */
    public Sprite(int frameX, int frameY, int frameHeight, int cellHeight, int originX, int originY,
            int advance, int pixelWidth, int pixelHeight, int spacing, int baseline, int frameWidth, Font font,
            Anchor anchor, Region region, short[] shortData, Object[] objectData) {
        this.frameX = frameX;
        this.frameY = frameY;
        this.frameHeight = frameHeight;
        this.cellHeight = cellHeight;
        this.originX = originX;
        this.originY = originY;
        this.advance = advance;
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
        this.spacing = spacing;
        this.baseline = baseline;
        this.frameWidth = frameWidth;
        this.font = font;
        this.anchor = anchor;
        this.region = region;
        this.objectData = objectData;
        this.shortData = shortData;
    }

    /**
     * Declared after the constructor, but as a final field it is still assigned exactly once
     * there.
     */
    private final short[] shortData;


}
