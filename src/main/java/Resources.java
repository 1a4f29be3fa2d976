/*
 * Shared app-wide values: a default system font, one placeholder Sprite reused under three names,
 * a small cache table, the current Display, and the OK and Cancel commands.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;

public final class Resources {

    public static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Anchor anchor = null;
    public static final Region region = null;
    /**
     * By the Sprite parameter order, frameHeight, cellHeight, baseline and frameWidth are zero,
     * the other numbers are one or zero, and anchor, region and both arrays are null.
     */
    public static final Sprite emptySprite = new Sprite(0,0,0,0,1,1,1,1,1,1,0,0, defaultFont, anchor,
            region ,null , null);
    public static final Sprite blankSprite = emptySprite;
    public static final Hashtable cache = new Hashtable(1);
    public static final Sprite defaultSprite = emptySprite;
    /**
     * Assigned in CatchRobin.startApp.
     */
    public static Display display;
    public final static Command okCommand = new Command("OK", Command.OK, 2);
    public final static Command cancelCommand = new Command("Cancel",
            Command.CANCEL, 3);
    
}
