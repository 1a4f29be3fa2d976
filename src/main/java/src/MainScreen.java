import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws the menu, level list, help and game board screens. The value of screenState
 * selects which screen is drawn.
 */
public class MainScreen extends Canvas implements Runnable 
{
	private CatchRobin instance;
	public Display display;
    public Image bgImage1;
    public Image titleImage;
    public Image bgImage4;
    public Image bgImage3;
    public Image backdropImage;
    public Image cursorImage;
    public Image alleyImage;
    public Image bushImage;
    public Image bgImage2;
    public Image bgImage5;
    public Image headerImage;
    public Image bannerImage;
    public Image birdImage;
    public Image buttonImage;
    public Image[] menuImages = new Image[5];
    public int screenState;
    public int menuIndex;
    public int animPhase;
    private int soundEnabled;
    private int cursorDx;
    private int cameraX;
    private int cameraY;
    private int cursorRow;
    private int targetCol;
    private int score;
    private int keyState;
    private int moveLimit;
    private int hasOption;
    private int pushCount;
    private byte saveData[];
    private byte board[][];
    private byte facing;
    private int mapWidth;
    private int animFrame;
    public Thread gameThread;
    private int screenWidth;
    private int screenHeight;
    private int infoAreaX;
    private int infoAreaY;
    private int centerX;
    private int centerY;
    private int choiceIndex;
    private Image backBuffer;
    private boolean levelComplete;
    private int direction;
    private int backgroundType;
    public int loopIndex;
    public int buttonY;
    public int cursorX;
    public int hintCount;
    public int selectOffset;
    public int moveDx;
    public int blinkCounter;
    public byte cellValue;
    public int xStart = 0;
    public int lineHeight;
    public int textY;
    public int targetCount;
    /**
     * Offsets of seven 17 px frames in the sprite strip; frameOffsetsB is the same list reversed,
     * used with the mirrored strip.
     */
    private int[] frameOffsetsA = { 0, 17, 34, 51, 68, 85, 102 };
    private int[] frameOffsetsB = { 102, 85, 68, 51, 34, 17, 0 };
    /**
     * Source x of eight 15 px button frames.
     */
    private int[] buttonSourceX = { 0, 15, 30, 45, 60, 75, 90, 105 };

    /**
     * States 19 to 22 show task 1 to 4 with their level lists (start 15, 30, 45, 60). States 25,
     * 27, 28 and 29 show the same header without the list.
     */
    public void drawTaskScreen(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        switch (screenState) {
            case 19:
            case 25: {
                g.setColor(153, 153, 153);
                if (screenState == 19) {
                    drawLevelList(g, 15);
                }
                // The divider runs from infoAreaX + 10 to choiceIndex - 10 at infoAreaY + 25.
                g.drawLine(10 + infoAreaX, 25 + infoAreaY, choiceIndex - 10, 25 + infoAreaY);
                g.setColor(255, 204, 0);
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("\u4efb\u52a1 1", screenWidth / 2, 6 + infoAreaY,
                        Graphics.HCENTER | Graphics.TOP);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX - 50, infoAreaY + 10, 2, 15);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX + 40, infoAreaY + 10, 2, 15);
                break;
            }
            case 20:
            case 27: {
                g.setColor(153, 153, 153);
                if (screenState == 20) {
                    drawLevelList(g, 30);
                }
                g.drawLine(10 + infoAreaX, 25 + infoAreaY, choiceIndex - 10, 25 + infoAreaY);
                g.setColor(255, 204, 0);
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("\u4efb\u52a1 2", screenWidth / 2, 6 + infoAreaY,
                        Graphics.HCENTER | Graphics.TOP);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX - 50, infoAreaY + 10, 2, 15);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX + 40, infoAreaY + 10, 2, 15);
                break;
            }
            case 21:
            case 28: {
                g.setColor(153, 153, 153);
                if (screenState == 21) {
                    drawLevelList(g, 45);
                }
                g.drawLine(10 + infoAreaX, 25 + infoAreaY, choiceIndex - 10, 25 + infoAreaY);
                g.setColor(255, 204, 0);
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("\u4efb\u52a1 3", screenWidth / 2, 6 + infoAreaY,
                        Graphics.HCENTER | Graphics.TOP);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX - 50, infoAreaY + 10, 2, 15);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX + 40, infoAreaY + 10, 2, 15);
                break;
            }
            case 22:
            case 29: {
                g.setColor(153, 153, 153);
                if (screenState == 22) {
                    drawLevelList(g, 60);
                }
                g.drawLine(10 + infoAreaX, 25 + infoAreaY, choiceIndex - 10, 25 + infoAreaY);
                g.setColor(255, 204, 0);
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("\u4efb\u52a1 4", screenWidth / 2, 6 + infoAreaY,
                        Graphics.HCENTER | Graphics.TOP);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX - 50, infoAreaY + 10, 2, 15);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX + 40, infoAreaY + 10, 2, 15);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Lists the 15 levels startLevel-15 .. startLevel-1, labelled 1-based; startLevel 30 shows
     * levels 16 to 30. Rows are 18 px apart from textY.
     */
    public void drawLevelList(Graphics g, int startLevel) {
        textY = 30 + infoAreaY;
        lineHeight = 18;
        cursorX = 0;
        // readLevel gives the highest level index that gets saved figures and buttons; rows past
        // it take the other label.
        buttonY = readLevel();
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        loopIndex = startLevel - 15;
        while (loopIndex < startLevel) {
            // The store is opened and searched once per row, before that row's moves and level are
            // read.
            openScoreStore();
            findProgressRecord(loopIndex);
            int savedLevel = getSavedMoves();
            int savedLevel2 = getSavedLevel();
            if (buttonY < loopIndex) {
                g.drawString("\u7ea7\u522b " + (loopIndex + 1) + "     \u672a\u6e05\u9664    ", infoAreaX + 25,
                        textY + lineHeight * cursorX, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawString("\u7ea7\u522b" + (loopIndex + 1) +  "             " + savedLevel + "                " + savedLevel2, infoAreaX + 25,
                        textY + lineHeight * cursorX, Graphics.TOP | Graphics.LEFT);
            }
            cursorX++;
            loopIndex++;
        }
        // The buttons are drawn in a second pass over the same 15 rows, only for rows at or below
        // buttonY.
        cursorX = 0;
        loopIndex = startLevel - 15;
        while (loopIndex < startLevel) {
            if (buttonY >= loopIndex) {
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX - 32, textY + lineHeight * cursorX + 2, 5, 15);
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX + 23, textY + lineHeight * cursorX + 2, 6, 15);
            }
            cursorX++;
            loopIndex++;
        }
        cursorX = 0;
        // buttonY is a shared field that other screens reuse as a counter, so it is reset here.
        buttonY = 0;
        // The back label is clipped to the bottom 18 px strip. The full clip is restored
        // afterwards because drawTaskScreen draws its divider line after this call.
        g.setClip(0, screenHeight - 18, screenWidth, 18);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFCC00);
        // Anchor 8|16 is RIGHT|TOP, so the label hugs the right edge.
        g.drawString("\u8fd4\u56de", screenWidth - 2, screenHeight - 18, 8 | 16);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Two-entry menu. The entry at menuIndex gets a button frame, a highlight colour and an x 2 px
     * further left than the others.
     */
    public void drawHelpScreen(Graphics g) {
        String menuLabel[] = { "1. \u6545\u4e8b\u60c5\u8282", "2. \u6e38\u620f\u89c4\u5219" };
        textY = centerY - 10;
        // Anchor 16|4 is TOP|LEFT.
        g.drawImage(backBuffer, 0, 0, 16 | 4);
        g.setColor(0xFFCC00);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
        g.drawString("\u5e2e    \u52a9", screenWidth / 2, textY, Graphics.HCENTER | Graphics.TOP);
        loopIndex = 0;
        while (loopIndex < menuLabel.length) {
            if (menuIndex == loopIndex) {
                drawClipTo(false, g, buttonImage, buttonSourceX, centerX - 52, textY + 39 + loopIndex * 20, 3, 15);
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(0xFFCC00);
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString(menuLabel[loopIndex], centerX - 35, (textY + 37) + loopIndex * 20,
                        Graphics.TOP | Graphics.LEFT);
            }
            if (menuIndex != loopIndex) {
                g.setClip(0, 0, screenWidth, screenHeight);
                g.setColor(0xbdc0c0);
                g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString(menuLabel[loopIndex], centerX - 33, (textY + 37) + loopIndex * 20,
                        Graphics.TOP | Graphics.LEFT);
            }
            loopIndex++;
        }
        // This screen leaves the clip set to the bottom strip when it returns.
        g.setClip(0, screenHeight - 18, screenWidth, 18);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFCC00);
        g.drawString("\u8fd4\u56de", screenWidth - 2, screenHeight - 18, 8 | 16);
    }

    public void drawRulesScreen(Graphics g) {
        textY = 45 + infoAreaY;
        g.drawImage(backBuffer, 0, 0, 16 | 4);
        g.setColor(0xbdc0c0);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        loopIndex = 0;
        // Story lines are 20 px apart, starting 45 px below infoAreaY.
        while (loopIndex < storyText.length) {
            g.drawString(storyText[loopIndex], 20 + infoAreaX, textY + loopIndex * 20, Graphics.TOP | Graphics.LEFT);
            loopIndex++;
        }
        g.setColor(0x999999);
        g.drawLine(10 + infoAreaX, 33 + infoAreaY, choiceIndex - 10, 33 + infoAreaY);
        drawClipTo(false, g, buttonImage, buttonSourceX, centerX - 59, infoAreaY + 10, 4, 15);
        drawClipTo(false, g, buttonImage, buttonSourceX, centerX + 45, infoAreaY + 10, 4, 15);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0xFFCC00);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
        g.drawString("\u6545\u4e8b\u60c5\u8282", screenWidth / 2, 6 + infoAreaY, Graphics.HCENTER | Graphics.TOP);
        g.setClip(0, screenHeight - 18, screenWidth, 18);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFCC00);
        g.drawString("\u8fd4\u56de", screenWidth - 2, screenHeight - 18, 8 | 16);
    }

    public void drawControlsScreen(Graphics g) {
        textY = 45 + infoAreaY;
        g.drawImage(backBuffer, 0, 0, 16 | 4);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0xffcc00);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        g.setFont(font);
        g.drawString("\u5de6\u79fb \uff1a", 20 + infoAreaX, textY, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xff0066);
        g.drawString("\u53f3\u79fb \uff1a", 20 + infoAreaX, textY + 20, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xffffff);
        g.drawString("\u4e0a\u79fb :", 20 + infoAreaX, textY + 40, Graphics.TOP | Graphics.LEFT);
        g.setColor(0x3399ff);
        g.drawString("\u4e0b\u79fb \uff1a", 20 + infoAreaX, textY + 60, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xffcc04);
        g.drawString("\u540e\u9000 \uff1a", 20 + infoAreaX, textY + 80, Graphics.TOP | Graphics.LEFT);
        g.setColor(0x00ff00);
        g.drawString("\u91cd\u65b0\u5f00\u59cb\u3001\u4e0a\u4e00\u7ea7\u3001\u4e0b\u4e00\u7ea7 \uff1a", 20 + infoAreaX, textY + 100, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.drawString("\u70b9\u51fb\u7f57\u5bbe\u5de6\u4fa7", 80 + infoAreaX, textY, Graphics.TOP | Graphics.LEFT);
        g.drawString("\u70b9\u51fb\u7f57\u5bbe\u53f3\u4fa7", 80 + infoAreaX, textY + 20, Graphics.TOP | Graphics.LEFT);
        g.drawString("\u70b9\u51fb\u7f57\u5bbe\u4e0a\u65b9", 80 + infoAreaX, textY + 40, Graphics.TOP | Graphics.LEFT);
        g.drawString("\u70b9\u51fb\u7f57\u5bbe\u4e0b\u65b9", 80 + infoAreaX, textY + 60, Graphics.TOP | Graphics.LEFT);
        g.drawString("\u70b9\u51fb\u540e\u9000\u6309\u94ae", 80 + infoAreaX, textY + 80, Graphics.TOP | Graphics.LEFT);
        g.drawString("\u70b9\u51fb\u9009\u9879\u4e2d\u76f8\u5e94\u9879", 20 + infoAreaX, textY + 120, Graphics.TOP | Graphics.LEFT);
        // The tutorial lines begin 145 px below the first control row, under the six 20 px rows
        // and the option line at +120.
        textY += 145;
        g.setColor(0xbdc0c0);
        loopIndex = 0;
        while (loopIndex < tutorialText.length) {
            g.drawString(tutorialText[loopIndex], 20 + infoAreaX, textY + loopIndex * 20, Graphics.TOP | Graphics.LEFT);
            loopIndex++;
        }
        g.setColor(0x999999);
        g.drawLine(infoAreaX + 10, infoAreaY + 33, choiceIndex - 10, infoAreaY + 33);
        drawClipTo(false, g, buttonImage, buttonSourceX, centerX - 59, infoAreaY + 10, 4, 15);
        drawClipTo(false, g, buttonImage, buttonSourceX, centerX + 50, infoAreaY + 10, 4, 15);
        g.setColor(0xFFCC00);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
        g.drawString("\u6e38\u620f\u89c4\u5219", screenWidth / 2, 6 + infoAreaY, Graphics.HCENTER | Graphics.TOP);
        g.setClip(0, screenHeight - 18, screenWidth, 18);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFCC00);
        g.drawString("\u8fd4\u56de", screenWidth - 2, screenHeight - 18, 8 | 16);
    }

    public void drawAboutScreen(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(backBuffer, 0, 0, 16 | 4);
        g.setColor(0xbdc0c0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        textY = centerY + 10;
        g.drawString("\u5ba2\u670d\u4fe1\u606f:", screenWidth / 2, textY, Graphics.HCENTER | Graphics.TOP);        
        g.drawString(" 010-00000000", screenWidth / 2, textY + 20, Graphics.HCENTER | Graphics.TOP);
        g.drawString("13000000000", screenWidth / 2, textY + 40, Graphics.HCENTER | Graphics.TOP);
        g.drawString("service@support.example", screenWidth / 2, textY + 60, Graphics.HCENTER | Graphics.TOP);
        textY = centerY - 15;
        g.setColor(0xFFCC00);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
        g.drawString("\u5173    \u4e8e", screenWidth / 2, textY - 4, Graphics.HCENTER | Graphics.TOP);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0xFFCC00);
        g.drawString("\u8fd4\u56de", screenWidth - 2, screenHeight - 18, 8 | 16);
    }

    /**
     * Sleeps 50 ms on the painting call to pace the scroll. blinkCounter moves up 2 per call and
     * wraps to 0 after 260.
     */
    public void drawScrollCredits(Graphics g) {
        try {
            Thread.sleep(50L);
        } catch (InterruptedException interruptedException) {
        }
        g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFCC00);
        if (blinkCounter < 260) {
            blinkCounter += 2;
        } else {
            blinkCounter = 0;
        }
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // Only a 140 px band centred vertically is visible. Line i sits at centerY + 60 -
        // blinkCounter + 20 * i; with blinkCounter 100, line 0 is at centerY - 40.
        g.setClip(0, screenHeight / 2 - 70, screenWidth, 140);
        buttonY = 0;
        while (buttonY < creditsText.length) {
            g.drawString(creditsText[buttonY], centerX, centerY + 60 - blinkCounter + buttonY * 20, Graphics.TOP | Graphics.HCENTER);
            buttonY++;
        }
    }

    /**
     * Draws one game frame and applies a pending move. The board is 10x10, indexed [row][col], and
     * cell (row, col) is drawn at x = 34 + 17 * col + xStart, y = 49 + 17 * row; row 3, col 2 with
     * xStart 0 lands at (68, 100).
     */
    public void drawGameBoard(Graphics g) {
        System.gc();
        int vibrate = 0;
        int v1 = 0;
        byte v2 = board[cursorRow][cameraY];
        cellValue = -1;
        // count the cells of type 6; when none are left the level ends
        moveDx = 0;
        loopIndex = 0;
        while (loopIndex <= 9) {
            buttonY = 0;
            while (buttonY <= 9) {
                if (board[loopIndex][buttonY] == 6) {
                    moveDx++;
                }
                buttonY++;
            }
            loopIndex++;
        }
        // Clears the counter area in a colour matching backgroundType 1, 4 or any other value, so
        // the new number is not drawn over the old one.
        if (backgroundType == 1) {
            g.setColor(0xefda8b);
            g.fillRect(126, 15, 15, 6);
         } 
        else if (backgroundType == 4) {
            g.setColor(0xffcc99);
            g.fillRect(130, 15, 15, 7);
        } else {
            g.setColor(0xc5c5c5);
            g.fillRect(126, 13, 15, 6);
        }
        // Shows how many of targetCount are no longer 6, using the count taken above.
        drawNumber(g, (targetCount - moveDx), 136, 15, 15);
        drawNumber(g,  hasOption, 77, 15, 20);
        // The sprite is drawn only when the current cell holds 4 or 5.
        if ((v2 == 4) || (v2 == 5)) {
            switch (direction) {
                case 1:
                    // animFrame rises by 2 per call and resets once it passes 60. That gives 15
                    // calls on the first pose, 16 on the second, then it repeats.
                    animFrame++;
                    if (animFrame < 30) {
                         drawClipTo(false, g, birdImage, frameOffsetsA, 34 + 17
                                * cameraY + xStart, 49 + 17 * cursorRow, 4, 17);
                    } else {
                         drawClipTo(false, g, birdImage, frameOffsetsA, 34 + 17
                               * cameraY + xStart, 49 + 17 * cursorRow, 5, 17);
                    }
                    animFrame++;
                    if (animFrame > 60) {
                        animFrame = 0;
                     }
                      break;
                case 2:
                    animFrame++;
                    if (animFrame < 30) {
                         drawClipTo(false, g, birdImage, frameOffsetsA, 34 + 17
                               * cameraY + xStart, 49 + 17 * cursorRow, 0, 17);
                    } else {
                        drawClipTo(false, g, birdImage, frameOffsetsA, 34 + 17 * cameraY + xStart, 49 + 17 * cursorRow, 1, 17);
                    }
                    animFrame++;
                    if (animFrame > 60) {
                        animFrame = 0;
                    }
                    break;

                // Builds a mirrored copy (transform 2) of the 102x17 strip on every frame and
                // picks frames from the reversed offset table. If birdImage is none of the four
                // images, img stays null. If createImage throws, the field keeps its earlier
                // image.
                case 3:
                    Image img = null;
                    if (birdImage == bgImage1) {
                        try {
                            backdropImage = Image.createImage(bgImage1, 0, 0, 102, 17, 2);
                        } catch (Exception ex) {
                        }
                        img = backdropImage;
                    }
                    if (birdImage == titleImage) {
                        try {
                            cursorImage = Image.createImage(titleImage, 0, 0, 102, 17, 2);
                        } catch (Exception ex) {
                        }
                        img = cursorImage;
                    }
                    if (birdImage == bgImage3) {
                        try {
                            bushImage = Image.createImage(bgImage3, 0, 0, 102, 17, 2);
                        } catch (Exception ex) {
                        }
                        img = bushImage;
                    }
                    if (birdImage == bgImage4) {
                        try {
                            alleyImage = Image.createImage(bgImage4, 0, 0, 102, 17, 2);
                        } catch (Exception ex) {
                        }
                        img = alleyImage;
                    }
                    animFrame++;
                    if (animFrame < 30) {
                        drawClipTo(true, g, img, frameOffsetsB, 34 + 17 * cameraY + xStart, 49 + 17 * cursorRow, 2, 17);
                    } else {
                        drawClipTo(true, g, img, frameOffsetsB, 34 + 17 * cameraY + xStart, 49 + 17 * cursorRow, 3, 17);
                    }
                    animFrame++;
                    if (animFrame > 60) {
                        animFrame = 0;
                    }
                    break;
                case 4:
                    animFrame++;
                    if (animFrame < 30) {
                        drawClipTo(false, g, birdImage, frameOffsetsA, 34 + 17 * cameraY + xStart, 49 + 17 * cursorRow, 2, 17);
                    } else {
                        drawClipTo(false, g, birdImage, frameOffsetsA, 34 + 17 * cameraY + xStart, 49 + 17 * cursorRow, 3, 17);
                    }
                    animFrame++;
                    if (animFrame > 60) {
                        animFrame = 0;
                    }
                    break;
                default:
                    break;
            }
        }

        // Plain step onto a 1 or 2: the vacated cell loses 3 and the target gains 3, so 1 becomes
        // 4 and 2 becomes 5, matching the 4/5 test used to draw the sprite.
        if (selectOffset == 1 || selectOffset == 2) {
            hintCount -= 3;
            selectOffset += 3;
            cellValue = 1;
            if (soundEnabled == 1) {
            }
        } else if ((selectOffset == 6 || selectOffset == 7)
                && ((v1 = board[score + cameraX][targetCol + cursorDx]) == 1 || v1 == 2)) {
            hintCount -= 3;
            selectOffset -= 2;
            // The pushed value gains 5 (1 becomes 6, 2 becomes 7), and the mover's new cell goes
            // from 6/7 down to 4/5. Every push adds 8 to mapWidth.
            v1 += 5;
            cellValue = 2;
            mapWidth += 8;
            pushCount++;
            if (soundEnabled == 1) {
            }
            if (v1 == 7 && soundEnabled == 1) {
            }
            System.gc();
        } else if ((selectOffset == 10 || selectOffset == 11
                || selectOffset == 16 || selectOffset == 13) && vibrate != 0) {
            System.out.println("Vibreation");
        }

        if (cellValue > 0) {
            // Both cells must be written and redrawn while cursorRow and cameraY still name the
            // old position; the assignments below move the position onto the target.
            board[cursorRow][cameraY] = (byte) hintCount;
            board[score][targetCol] = (byte) selectOffset;
            drawFrame((byte) hintCount, g, 34 + 17 * cameraY + xStart, 49
                    + 17 * cursorRow, 17, 17);
            drawFrame((byte) selectOffset, g, 34 + 17 * targetCol + xStart, 49
                    + 17 * score, 17, 17);

            cameraY = targetCol;
            cursorRow = score;

            if (cellValue == 2) {
                // After this step, targetCol and score name the cell beyond the original target,
                // which receives the pushed value.
                targetCol += cursorDx;
                score += cameraX;
                board[score][targetCol] = (byte) v1;
                drawFrame((byte) v1, g, 34 + 17 * targetCol + xStart, 49 + 17
                        * score, 17, 17);
            }

            // saveData grows by 20 bytes whenever hasOption reaches its length. hasOption is both
            // the write index and the move count drawn on screen, and each move records the
            // current mapWidth.
            if (hasOption >= saveData.length) {
                byte[] newData = new byte[ saveData.length + 20];
                System.arraycopy( saveData, 0, newData, 0,  saveData.length);
                 saveData = newData;
            }
            saveData[hasOption++] = (byte) mapWidth;

            moveDx = 0;
            loopIndex = 0;
            while (loopIndex <= 9) {
                buttonY = 0;
                while (buttonY <= 9) {
                    if (board[loopIndex][buttonY] == 6) {
                        moveDx++;
                    }
                    buttonY++;
                }
                loopIndex++;
            }

            // No 6 left ends the level and switches to state 58. levelComplete is set only when
            // keyState has reached moveLimit.
            if (moveDx == 0) {
                if (keyState >= moveLimit) {
                    levelComplete = true;
                }
                if (soundEnabled == 1) {
                    playMusic(4);
                }
                screenState = 58;
            }

        }
    }
}
