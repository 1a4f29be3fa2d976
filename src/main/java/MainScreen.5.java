import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One canvas draws every screen. paint() picks a drawing routine from screenState. run() keeps
 * asking for repaints as long as each paint reports a finished frame through levelSolved.
 */
public class MainScreen extends Canvas implements Runnable {

    private CatchRobin game;

    public Display display;

    public Image bgImage1;

    public Image titleImage;

    public Image bgImage4;

    public Image bgImage3;

    public Image backdropImage;

    public Image cursorImage;

    public Image alleyImage;

    public Image bushImage;

    public Image arrowImage;

    public Image bg2Image;

    public Image bg4Image;

    public Image bannerImage;

    public Image bg4CropImage;

    public Image birdImage;

    public Image brownImage;

    public Image brownCropImage;

    public Image doorImage;

    public Image digitImage;

    public Image imgEffect;

    public Image backdropImage2;

    public Image buttonImage;

    public Image blackHouseImage;

    public Image heartImage;

    public Image dancingTrioImage;

    public Image dancingTrioCropImage;

    public Image digitImage2;

    public Image charactersImage;

    public Image catchSheet;

    public Image ballImage;

    public Image ballSheet;

    public Image doneImage;

    public Image[] menuImages = new Image[5];

    // 游戏状态枚举
    public int screenState;

    private int[] pathXs = new int[] { 0, 24, 66, 90, 97, 139, 225, 246, 263, 286, 337 };

    private int selectedIndex;

    private int[] digitOffsets = new int[] { 0, 7, 13, 17, 35, 47, 60, 75, 83, 88, 95, 123, 140, 165, 178, 198, 212, 226,
            236, 248, 265, 340, 372, 381, 404, 424, 453 };

    private byte[] saveData;

    private byte[][] board;

    private byte facing;

    private int animFrame;

    private int lives2;

    private int caughtCount;

    private int droppedCount;

    private int frameToggle;

    /**
     * In the cutscene states this is the frame number. Each scene adds one per paint and sets it
     * back to 0 when it hands over to the next state.
     */
    private int bonus;

    private int frameParity;

    /**
     * stopThread() sets this to null, and run() re-queues itself only while it is non-null.
     */
    public Thread gameThread;

    private boolean paused;

    /**
     * paint() sets this after every frame and run() clears it. While it is true, run() requests
     * the next full-screen repaint.
     */
    private boolean levelSolved;

    private int screenWidth;

    private int screenHeight;

    // 偏移
    private int originX;

    private int originY;

    private int centerX;

    private int centerY;

    private int choiceIndex;

    public int animPhase;

    private int bottomY;

    private Graphics backBuffer2;

    private Image backBuffer;

    private boolean levelComplete;

    private int direction;

    public int loopIndex;

    public int buttonY;

    public int cursorX;

    public int cursorY;

    public int hitCount;

    public int blinkCounter;

    public int menuIndex;

    public Random random;

    public boolean loading;

    public int lineIndex;

    public int gameFinished;

    private int difficulty;

    private int soundEnabled;

    private int keyState;

    private int moveLimit;

    /**
     * State 74 cutscene, one frame per call. The 20 ms sleep paces the frames and runs while paint
     * holds the canvas lock. After frame 50 it resets every offset it moved, then loads level 1
     * and draws it in the same paint.
     */
    public void drawOpeningScene(Graphics graphics) {
        try {
            Thread.sleep(20L);
        } catch (Exception localException1) {
        }
        // The prepared background is copied first so each frame starts clean. 0x10|0x4 is
        // TOP|LEFT.
        graphics.drawImage(this.backBuffer, 0, 0, 0x10 | 0x4);

        this.bonus += 1;
        // The scene is drawn relative to 30,50. Both values go back to 0 on exit.
        this.originX = 30;
        this.originY = 50;
        if (this.bonus < 13) {
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 110, this.originY + 99, 24,
                    13);
        }
        if ((this.bonus > 0) && (this.bonus < 18)) {
            // The frame index alternates by parity, e.g. 11 and 12, so the sprite animates between
            // two adjacent cells.
            this.frameParity = (this.bonus % 2);
            drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 124 + this.caughtCount,
                    this.originY + 92, 11 + this.frameParity, 19);
            drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 140 + this.lives2,
                    this.originY + 90, 9 + this.frameParity, 21);
            // During frames 1–13 both sprites move 6 px left per frame, so caughtCount and lives2
            // each reach -78.
            if (this.bonus < 14) {
                this.lives2 -= 6;
                this.caughtCount -= 6;
            }
        }
        if (this.bonus < 13) {
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 131, this.originY + 90, 25,
                    22);
        }
        // Frames 13–15 draw with buttonY at 0, 10 and 20. It ends at 30 and is cleared on frame 16
        // so the later block starts from 0.
        if ((this.bonus > 12) && (this.bonus < 16)) {
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 110 + this.buttonY,
                    this.originY + 99, 24, 13);
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 131 + this.buttonY,
                    this.originY + 90, 25, 22);
            this.buttonY += 10;
        }
        if (this.bonus == 16) {
            this.buttonY = 0;
        }
        // cursorX grows 6 per frame over frames 16–34, up to 114. Tiles go down every 12 px while
        // below it, so the row grows to ten tiles (0 through 108).
        if (this.bonus > 14) {
            loopIndex = 0;
            while (loopIndex < this.cursorX) {
                drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 26 + loopIndex,
                        this.originY + 104, 4, 8);
                loopIndex += 12;
            }
            if (this.bonus > 15 && this.bonus < 35) {
                this.cursorX += 6;
            }
        }
        if (this.bonus == 17) {
            drawClipTo(false, graphics, this.charactersImage, this.bridgeFrameX, this.originX + 25, this.originY + 88, 5,
                    17);
        }
        if (this.bonus == 18) {
            drawClipTo(false, graphics, this.charactersImage, this.bridgeFrameX, this.originX + 25, this.originY + 88, 5,
                    17);
        }
        // From frame 20, buttonY grows 6 per frame and stops after frame 34.
        if (this.bonus > 19) {
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 25 + this.buttonY,
                    this.originY + 78, 18, 29);
            if (this.bonus < 35) {
                this.buttonY += 6;
            }
        }
        if (this.bonus > 23) {
            drawClipTo(false, graphics, this.blackHouseImage, this.pathXs, -40 + this.cursorY, this.originY + 64, 5,
                    42);
            if (this.bonus < 35) {
                this.cursorY += 6;
            }
        }
        // The condition below is true for every frame in this range, so animFrame drops 5 per
        // frame here.
        if (this.bonus > 18 && this.bonus < 35) {
            this.frameParity = (this.bonus % 2);
            drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 30 + this.animFrame,
                    this.originY + 88, 5 + this.frameParity, 17);
            if (this.bonus < 20 || this.bonus > 19) {
                this.animFrame -= 5;
            }
        }
        if (this.bonus > 17 && this.bonus < 35) {
            this.frameParity = (this.bonus % 2);
            drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 124 + this.caughtCount,
                    this.originY + 88, 11 + this.frameParity, 19);
            drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 140 + this.lives2,
                    this.originY + 86, 9 + this.frameParity, 21);
            // caughtCount pauses on frames 19 and 20. lives2 below pauses on frames 20 and 21.
            if (this.bonus < 19 || this.bonus > 20) {
                this.caughtCount -= 6;
            }
        }
        if (this.bonus > 18 && this.bonus < 35) {
            this.frameParity = (this.bonus % 2);
            drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 140 + this.lives2,
                    this.originY + 86, 9 + this.frameParity, 21);
            if (this.bonus < 20 || this.bonus > 21) {
                this.lives2 -= 6;
            }
        }
        // Over frames 31–36, droppedCount drops 4 per frame, -24 in total. Frames 31 and 32 draw 4
        // px lower than the rest.
        if (this.bonus > 30 && this.bonus < 37) {
            this.frameParity = (this.bonus % 2);
            if (this.bonus > 30 && this.bonus < 33) {
                drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 140 + this.droppedCount,
                        this.originY + 94, 0 + this.frameParity, 17);
            } else {
                drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 140 + this.droppedCount,
                        this.originY + 90, 0 + this.frameParity, 17);
            }
            if (this.bonus > 30 && this.bonus < 38) {
                this.droppedCount -= 4;
            }
        }
        // After frame 36 the sprite holds frame index 2 at its final offset.
        if (this.bonus > 36) {
            drawClipTo(true, graphics, this.catchSheet, this.catchSourceX, this.originX + 140 + this.droppedCount,
                    this.originY + 90, 0 + 2, 17);
        }
        // The black strip and the side columns are drawn after the sprites, so they cover anything
        // that slides over the edges.
        graphics.setColor(0);
        graphics.fillRect(0, 0, 25, 120);
        loopIndex = 0;
        // loopIndex takes 0, 26, 52 and 78, giving four tiles per side spaced 26 px apart.
        while (loopIndex < 104) {
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 20,
                    this.originY + 15 + loopIndex, 22, 28);
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 156,
                    this.originY + 15 + loopIndex, 22, 28);
            loopIndex += 26;
        }
        drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 15, this.originY + 150, 20, 24);
        drawClipTo(true, graphics, this.catchSheet, this.outlineYs, this.originX + 90, this.originY + 150, 20, 24);
        // cursorX and cursorY are cleared here as well, because this scene is the one that
        // advanced them.
        if (this.bonus > 50) {
            this.bonus = 0;
            this.animFrame = 0;
            this.lives2 = 0;
            this.caughtCount = 0;
            this.droppedCount = 0;
            this.loopIndex = 0;
            this.buttonY = 0;
            this.cursorY = 0;
            this.cursorX = 0;
            changeLevel(1);
            this.originX = 0;
            this.originY = 0;
            drawGame(graphics);
        }
    }

    private int[] outlineYs = { 453, 447, 441, 437, 418, 406, 393, 378, 370, 365, 358, 330, 313, 288, 275, 255, 242,
            228, 217, 205, 188, 113, 81, 72, 49, 0 };

    private int[] bridgeFrameX = new int[] { 0, 19, 38, 57, 76, 95, 114, 133, 152, 171, 190, 209, 228, 247, 266, 285,
            304, 325, 337 };

    private int[] catchSourceX = new int[] { 337, 318, 299, 280, 261, 242, 223, 204, 185, 166, 147, 128, 109, 90, 71,
            52, 33, 0 };

    /**
     * State 75. It shows a fixed picture for 20 frames, then hands over to state 76.
     */
    public void drawBridgeScene(Graphics graphics) {
        try {
            Thread.sleep(20L);
        } catch (Exception localException1) {
        }
        graphics.drawImage(this.backBuffer, 0, 0, 0x10 | 0x4);

        this.bonus += 1;
        graphics.drawImage(this.doneImage, this.originX + 28, this.originY + 28, 0x10 | 0x4);
        loopIndex = 0;
        while (loopIndex < 104) {
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 20,
                    this.originY + 15 + loopIndex, 22, 28);
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 156,
                    this.originY + 15 + loopIndex, 22, 28);
            loopIndex += 26;
        }
        // On frame 21 the state switches and bonus resets. The two draws below still run for this
        // last frame.
        if (this.bonus > 20) {
            this.screenState = 76;
            this.originX = 0;
            this.originY = 0;
            this.bonus = 0;
        }
        drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 15, this.originY + 150, 20, 24);
        drawClipTo(true, graphics, this.catchSheet, this.outlineYs, this.originX + 90, this.originY + 150, 20, 24);
    }

    /**
     * Used together with ballImage in drawClipTo calls. fallYs below is used with ballSheet.
     */
    private int[] dotOffsets = new int[] { 0, 2, 4, 11, 28, 63, 82, 96, 112, 127, 142, 186, 233, 277, 313 };

    private int[] fallYs = new int[] { 313, 311, 309, 302, 285, 250, 231, 218, 201, 186, 171, 127, 80, 36, 0 };

    /**
     * State 76 cutscene. It hands over to state 77 after frame 48.
     */
    public void drawChaseScene(Graphics graphics) {
        try {
            Thread.sleep(20L);
        } catch (Exception localException1) {
        }
        graphics.drawImage(this.backBuffer, 0, 0, 0x10 | 0x4);

        this.bonus += 1;
        // From frame 6, droppedCount grows 10 per frame through frame 16, ending at 110.
        if (this.bonus > 5) {
            drawClipTo(false, graphics, this.ballImage, this.dotOffsets, -60 + this.droppedCount, this.originY + 75, 4,
                    18);
            drawClipTo(true, graphics, this.ballSheet, this.fallYs, -25 + this.droppedCount, this.originY + 75, 4, 18);
            if (this.bonus < 17) {
                this.droppedCount += 10;
            }
        }

        if (this.bonus > 5) {
            drawClipTo(false, graphics, this.ballImage, this.dotOffsets, -40 + this.animFrame, this.originY + 48, 2,
                    24);
            drawClipTo(false, graphics, this.ballImage, this.dotOffsets, -40 + this.animFrame, this.originY + 40, 3,
                    17);
            drawClipTo(true, graphics, this.ballSheet, this.fallYs, -57 + this.animFrame, this.originY + 40, 3, 17);
            drawClipTo(false, graphics, this.charactersImage, this.bridgeFrameX, -55 + this.animFrame,
                    this.originY + 65, 13, 17);
            drawClipTo(false, graphics, this.charactersImage, this.bridgeFrameX, -38 + this.animFrame,
                    this.originY + 65, 14, 19);
            drawClipTo(false, graphics, this.charactersImage, this.bridgeFrameX, -45 + this.animFrame, this.originY + 70,
                    7, 17);
            if (this.bonus < 17) {
                this.animFrame += 10;
            }
        }
        if (this.bonus > 2) {
            // Frames 15–19 and 30–34 play the same five-step sequence (15/30, 16/31, 17/32, 18/33,
            // 19/34), each step with its own index, height and y offset.
            if ((this.bonus == 15) || (this.bonus == 19) || (this.bonus == 30) || (this.bonus == 34)) {
                drawClipTo(false, graphics, this.ballImage, this.dotOffsets, this.originX + 130 + this.buttonY,
                        this.originY + 84 + this.cursorX, 12, 15);
            } else if ((this.bonus == 16) || (this.bonus == 18) || (this.bonus == 31) || (this.bonus == 33)) {
                drawClipTo(false, graphics, this.ballImage, this.dotOffsets, this.originX + 130 + this.buttonY,
                        this.originY + 72 + this.cursorX, 11, 30);
            } else if ((this.bonus == 17) || (this.bonus == 32)) {
                drawClipTo(false, graphics, this.ballImage, this.dotOffsets, this.originX + 130 + this.buttonY,
                        this.originY + 74 + this.cursorX, 10, 30);
            } else {
                drawClipTo(false, graphics, this.ballImage, this.dotOffsets, this.originX + 130 + this.buttonY,
                        this.originY + 87 + this.cursorX, 13, 18);
            }
            // buttonY drops 10 per frame from frame 3, reaching -260 by frame 28. There it goes
            // back to 0, and cursorX becomes 10, so the second pass runs 10 px lower.
            this.buttonY -= 10;
            if (this.bonus == 28) {
                this.buttonY = 0;
                this.cursorX = 10;
            }
        }
        // Over frames 31–42, caughtCount grows 10 per frame, ending at 120.
        if (this.bonus > 30 && this.bonus < 43) {
            drawClipTo(true, graphics, this.ballSheet, this.fallYs, this.originX + 15 + this.caughtCount,
                    this.originY + 87, 13, 18);
            this.caughtCount += 10;
        }
        if (this.bonus > 48) {
            this.screenState = 77;
            this.originX = 0;
            this.originY = 0;
            this.bonus = 0;
        }
        graphics.setColor(0);
        graphics.fillRect(0, 0, 25, 120);
        this.loopIndex = 0;
        while (this.loopIndex < 104) {
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 20,
                    this.originY + 15 + this.loopIndex, 22, 28);
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 156,
                    this.originY + 15 + this.loopIndex, 22, 28);
            this.loopIndex += 26;
        }
        drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 15, this.originY + 150, 20, 24);
        drawClipTo(true, graphics, this.catchSheet, this.outlineYs, this.originX + 90, this.originY + 150, 20, 24);
    }

    /**
     * State 77 cutscene. Frames 3–24 alternate two poses by parity. From frame 25 the caption is
     * shown. After frame 50 it resets and goes to state 63.
     */
    public void drawEndingScene(Graphics graphics) {
        try {
            Thread.sleep(20L);
        } catch (Exception localException1) {
        }
        graphics.drawImage(this.backBuffer, 0, 0, 0x10 | 0x4);
        this.bonus += 1;
        if ((this.bonus > 2) && (this.bonus < 25)) {
            drawClipTo(false, graphics, this.blackHouseImage, this.pathXs, this.originX + 65, this.originY + 54, 9, 51);
            this.frameParity = (this.bonus % 2);
            if (this.frameParity == 1) {
                drawClipTo(false, graphics, this.ballImage, this.dotOffsets, this.originX + 68, this.originY + 73, 6,
                        24);
                drawClipTo(false, graphics, this.ballImage, this.dotOffsets, this.originX + 100, this.originY + 68, 9,
                        24);
            } else {
                drawClipTo(false, graphics, this.ballImage, this.dotOffsets, this.originX + 68, this.originY + 73, 8,
                        24);
                drawClipTo(false, graphics, this.ballImage, this.dotOffsets, this.originX + 100, this.originY + 68, 7,
                        24);
            }
        }
        if (this.bonus > 24) {
            graphics.drawImage(this.backBuffer, 0, 0, 0x10 | 0x4);
            // 16777215 is 0xFFFFFF, white. getFont(0, 1, 16) is FACE_SYSTEM, STYLE_BOLD,
            // SIZE_LARGE.
            graphics.setColor(16777215);
            graphics.setFont(Font.getFont(0, 1, 16));
            graphics.drawString("结束", this.originX + 65, this.originY + 65, 0x10 | 0x4);
        }
        loopIndex = 0;
        while (loopIndex < 104) {
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 20,
                    this.originY + 15 + loopIndex, 22, 28);
            drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 156,
                    this.originY + 15 + loopIndex, 22, 28);
            loopIndex += 26;
        }
        if (this.bonus > 50) {
            this.bonus = 0;
            this.animFrame = 0;
            this.lives2 = 0;
            this.caughtCount = 0;
            this.droppedCount = 0;
            this.loopIndex = 0;
            this.buttonY = 0;
            this.screenState = 63;
            this.originX = 0;
            this.originY = 0;
        }
        drawClipTo(false, graphics, this.digitImage2, this.digitOffsets, this.originX + 15, this.originY + 150, 20, 24);
        drawClipTo(true, graphics, this.catchSheet, this.outlineYs, this.originX + 90, this.originY + 150, 20, 24);
    }

    /**
     * lineIndex counts frames. Frames 1–29 show menuImages 0 and 1, frames 30–60 show 2 to 4, and
     * frame 61 moves to state 1.
     */
    public void drawLoadingScreen(Graphics graphics) {
        this.lineIndex += 1;
        if (this.lineIndex < 30) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);

            // 1|0x10 is HCENTER|TOP. 0x14 and 0x11 below are TOP|LEFT and TOP|HCENTER.
            graphics.drawImage(this.menuImages[1], this.screenWidth / 2, this.screenHeight / 2 + 25, 1 | 0x10);
            graphics.drawImage(this.menuImages[0], this.screenWidth / 2, this.screenHeight / 2 - 45, 1 | 0x10);
        } else {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);

            graphics.drawImage(this.menuImages[2], 2, 2, 0x14);
            graphics.drawImage(this.menuImages[3], this.screenWidth / 2, this.screenHeight / 2 - 20, 0x11);
            graphics.drawImage(this.menuImages[4], this.screenWidth / 2, this.screenHeight - 30, 0x11);
        }
        if (this.lineIndex > 60) {
            this.screenState = 1;
            this.animPhase = 1;
            if (this.soundEnabled == 1) {
                playMusic(1);
            }

            // The images are released once the screen is left. State 0 must not be entered again,
            // since drawImage throws NullPointerException for a null image.
            this.menuImages[0] = null;
            this.menuImages[1] = null;
            this.menuImages[2] = null;
            this.menuImages[3] = null;
            this.menuImages[4] = null;
            this.blinkCounter = 0;
            this.lineIndex = 0;
        }
    }

    public MainScreen(CatchRobin game, Display display) {
        this.setFullScreenMode(true);
        this.game = game;
        this.display = display;
        this.levelSolved = false;
        this.caughtCount = 0;
        this.animFrame = 0;
        this.screenWidth = 240;
        this.screenHeight = 320;
        this.originX = 0;
        this.originY = 0;
        // For the fixed 240x320 size these come to 120 and 160.
        this.centerX = (this.screenWidth >> 1);
        this.centerY = (this.screenHeight >> 1);
        this.choiceIndex = this.screenWidth;
        this.bottomY = this.screenHeight;
        this.random = new Random();
        this.difficulty = 1;
        this.soundEnabled = 1;
        this.keyState = 0;
        this.selectedIndex = 0;
        this.facing = 1;
        this.menuIndex = 0;
        this.hitCount = 0;
        this.cursorY = 0;
        this.cursorX = 0;
        this.buttonY = 0;
        this.loopIndex = 0;
        this.moveLimit = -1;
        this.levelComplete = false;
        this.direction = 2;
        this.loading = false;
        loadImages();
        System.gc();
        initData();
        // The store is opened and its record found before the two getters run. Their results
        // replace the defaults of 1 set above for soundEnabled and difficulty.
        openScoreStore();
        findScoreRecord();
        soundEnabled = getBestMoves();
        difficulty = getBestPushes();
        this.board = new byte[10][10];
        this.saveData = new byte[20];
        // Off-screen image at the fixed screen size. backBuffer2 is the Graphics used to draw into
        // it.
        this.backBuffer = Image.createImage(this.screenWidth, this.screenHeight);
        this.backBuffer2 = this.backBuffer.getGraphics();

        // 0 is also the field's default, so a paint that arrives before the next line still shows
        // the loading screen.
        startThread();
        this.screenState = 0;
    }

    public void startThread() {
        // This guard keeps repeated calls from starting a second loop.
        if (this.gameThread == null) {
            this.gameThread = new Thread(this);

            this.gameThread.start();
        }
    }

    /**
     * Clearing gameThread stops run() from re-queuing itself after its current pass. Clearing
     * levelSolved ends its inner repaint loop.
     */
    public void stopThread() {
        this.paused = false;
        this.levelSolved = false;
        if (this.gameThread != null) {
            this.gameThread = null;
        }
    }

    /**
     * Frame pump. It first runs on gameThread; after that, callSerially queues it on the event
     * thread behind pending repaints, so it keeps polling. Each time paint has finished a frame,
     * one repaint is requested. Any exception ends only the current pass.
     */
    public void run() {
        try {
            while (this.levelSolved) {
                this.levelSolved = false;
                super.repaint(0, 0, this.screenWidth, this.screenHeight);
                Thread.sleep(10L);
            }
        } catch (Exception localException) {
        }
        if (this.gameThread != null) {
            this.display.callSerially(this);
        }
    }

    /**
     * Runs under the canvas lock, so state changes made by the routines below do not overlap with
     * each other.
     */
    public void paint(Graphics g) {
        synchronized (this) {
            switch (this.screenState) {
                case 0:
                    drawLoadingScreen(g);

                    break;
                case 1:
                    switch (this.animPhase) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            drawScreen();
                            drawAnimation(g);
                            break;
                    }

                    System.gc();
                    break;
                case 2:
                    // Entering the main menu clears keyState and sets gameFinished to 1. State 48
                    // sets gameFinished back to 0.
                    this.keyState = 0;
                    this.gameFinished = 1;
                    drawScreen();
                    drawMainMenu(g);
                    break;
                case 4:
                    drawStartScreen(g);
                    break;

                case 9:
                    drawSettings(g);
                    break;
                case 18:
                    drawScreen();
                    drawScoreBoard(g);
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                case 25:
                case 27:
                case 28:
                case 29:
                    drawScreen();
                    drawTaskScreen(g);
                    break;
                case 34:
                    drawScreen();
                    drawHelpScreen(g);
                    break;
                case 36:
                case 38:
                    drawScreen();
                    drawControlsScreen(g);
                    break;
                case 40:
                case 42:
                    drawScreen();
                    drawRulesScreen(g);
                    break;
                case 44:
                    drawScreen();
                    drawAboutScreen(g);
                    break;
                case 46:
                    this.blinkCounter += 1;
                    if (this.blinkCounter > 1) {
                        this.blinkCounter = 0;
                    }
                    selectedIndex = 0;
                    // A result of 0 starts the opening cutscene (state 70) instead of a level.
                    // Otherwise that level is loaded, falling back to level 0 if changeLevel
                    // rejects it.
                    selectedIndex = readLevel();
                    if (selectedIndex == 0) {
                        this.screenState = 70;
                        if (soundEnabled == 1) {
                            playMusic(2);
                        }
                    } else {
                        if (!changeLevel(selectedIndex)) {
                            selectedIndex = 0;
                            changeLevel(selectedIndex);
                        }
                        drawGame(g);
                    }

                    break;

                case 48:
                    gameFinished = 0;
                    drawGameBoard(g);
                    break;
                case 50:
                    changeLevel(-1);
                    drawGame(g);
                    break;
                case 52:
                    // Post-increment: calls that find animFrame at 0 to 3 go on, and the call that
                    // finds 4 only resets it. So one paint in five does nothing here.
                    if (this.animFrame++ > 3) {
                        this.animFrame = 0;
                    } else {
                        // These keyState values each hand over to a cutscene state with its own
                        // music. Any other value goes to the next level through changeLevel(1).
                        if (this.keyState == 14) {
                            this.screenState = 72;
                            if (soundEnabled == 1) {
                                playMusic(2);
                            }
                            break;
                        }
                        if (this.keyState == 29) {
                            this.screenState = 73;
                            if (soundEnabled == 1) {
                                playMusic(3);
                            }
                            break;
                        }
                        if (this.keyState == 44) {
                            this.screenState = 74;
                            if (soundEnabled == 1) {
                                playMusic(3);
                            }
                            break;
                        }
                        if (this.keyState == 59) {
                            this.screenState = 63;
                            if (soundEnabled == 1) {
                                playMusic(4);
                            }
                            break;
                        }
                        changeLevel(1);
                        drawGame(g);
                    }
                    break;
                case 53:
                    if (this.keyState == 0) {
                        changeLevel(0);
                    } else {
                        changeLevel(1);
                    }
                    drawGame(g);
                    break;
                case 54:
                    changeLevel(0);
                    drawGame(g);
                    break;

                case 56:
                    undoMove(g);

                    break;
                case 58:
                    drawScreen();
                    drawGameScreen(g);
                    break;
                case 62:
                    // Only forwards the state. The credits are drawn on the next paint.
                    this.screenState = 63;
                    break;
                case 63:
                    drawScreen();
                    drawScrollCredits(g);
                    break;
                case 65:
                    drawOptionsMenu(g);
                    break;
                case 66:
                    drawExitConfirm(g);
                    break;
                case 68:
                    drawGame(g);
                    break;
                case 70:
                    drawScreen();
                    drawOpening(g);
                    System.gc();
                    break;
                case 72:
                    drawScreen();
                    drawMiddle(g);
                    System.gc();
                    break;
                case 73:
                    drawScreen();
                    drawEnding(g);
                    System.gc();
                    break;
                case 74:
                    drawScreen();
                    drawOpeningScene(g);
                    System.gc();
                    break;
                case 75:
                    drawScreen();
                    drawBridgeScene(g);
                    break;
                case 76:
                    drawScreen();
                    drawChaseScene(g);
                    System.gc();
                    break;
                case 77:
                    drawScreen();
                    drawEndingScene(g);
                    System.gc();
            }

            // Alternates between 0 and 1 on each paint.
            this.frameToggle += 1;
            if (this.frameToggle > 1) {
                this.frameToggle = 0;
            }
            System.gc();

            // This must run at the end of every paint. Without it run() never requests another
            // frame and the screen freezes.
            this.levelSolved = true;
        }
    }

}
