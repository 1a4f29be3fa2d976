import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Game canvas that draws the menus and the 10×10 board, and keeps level progress in the record
 * store.
 */
public class MainScreen extends Canvas implements Runnable
{
public Random random;

private byte[][] board;
private int levelIndex;
private byte[] saveData;
public byte cellValue;
private static String cellCodes = " :o#@XHBabcdefghiJ,";
private int pushCount;
private int levelSolved;
public int targetCount;
private byte facing;
public int cursorX;
private int cameraY;
private int coins;
private int cursorRow;
private int clueCount;
public int keyState;

private int screenWidth;
private int screenHeight;
private int originX;
private int originY;
private int centerX;
private int centerY;
private int bottomY;
private Image backBuffer;
private boolean hasOption;
private boolean levelComplete;
private int currentLevel;
public int lineHeight;
public int menuGap;
public int buttonY;
public int textY;
public int screenState;
public int menuIndex;
public String levelText;
public int loopIndex;
public int frameCount;
public int offsetX = 0;
private int direction;
private int backgroundType;
private int moveLimit;

public Image bgImage4;
public Image bgImage1;
public Image bgImage3;
public Image finalBgImage;
public Image birdImage;
public Image brownCropImage;
public Image brownImage;
public Image titleImage;
public Image backdropImage;
public Image heartImage;
public Image arrowImage;
public Image doorImage;
public Image buttonImage;
public Image characterSheet;
private int soundEnabled;

public String[] mainMenuText = {"开始游戏", "设置", "积分榜", "帮助", "关于", "退出游戏"};
private int[] buttonSourceX = {0, 15, 30, 45, 60, 75, 90, 105};
private int[] selectedButtonSourceX = {0, 26, 52, 78, 104, 130};
private int[] flagFrames = {0, 14, 28, 42, 56, 70, 84, 98, 112};
private int[] slotYs = {0, 155, 159, 165, 168, 323, 340, 346, 350, 357, 360};
private int[] doorXs = {360, 205, 201, 195, 192, 37, 20, 14, 10, 3, 0};
private int[] doorYs = {0, 152, 219, 260, 263};

private int bestRecordId;
private int progressRecordId;
private byte[] musicBuffer;
private byte[] levelData;
private int musicLength;
private byte[] musicData;

public RecordStore recordStore;

private CatchRobin game;

/**
 * Puts cellSlot at offset 1 of both levelData and musicBuffer first, so the buffers change even
 * when there is no record store and false is returned.
 */
private boolean saveSettings(final int cellSlot)
{
	 writeInt(levelData, 1, cellSlot);
     writeInt(musicBuffer, 1, cellSlot);
     if(recordStore == null)
     {
         return false;
     }
     try
     {
         // Record ids start at 1, so 0 means the record has not been added yet. Once addRecord
         // returns an id, later calls overwrite that record with setRecord.
         if(bestRecordId == 0)
         {
             bestRecordId = recordStore.addRecord(levelData, 0, levelData.length);
         }
         else
         {
             recordStore.setRecord(bestRecordId, levelData, 0, levelData.length);
         }
     }
     catch(RecordStoreException exception)
     {
         System.out.println("RecordStoreException");
         return false;
     }
     // Loads the progress record of the new slot into musicBuffer; its result does not affect the
     // return value.
     findProgressRecord(cellSlot);
     return true;
}

/**
 * Looks for the 13-byte progress record of level cellSlot. Byte 0 is the tag 2, followed by ints
 * at offsets 1 (the level), 5 and 9. On a match the record stays in musicBuffer and its id is kept
 * in progressRecordId.
 */
private boolean findProgressRecord(final int cellSlot)
{
    try
    {
        progressRecordId = 0;
        RecordEnumeration recordEnumeration = recordStore.enumerateRecords(null, null, false);
        do
        {
            if(!recordEnumeration.hasNextElement())
            {
            	break;
            }
            // A record is skipped unless its size and the bytes read are both 13, its tag is 2 and
            // its level int equals cellSlot.
            final int cellRow = recordEnumeration.nextRecordId();
            // 找到与当前推箱子关卡编号匹配的进度记录
            if(recordStore.getRecordSize(cellRow) != 13 || recordStore.getRecord(cellRow, musicBuffer, 0) != 13 || musicBuffer[0] != 2 || readInt(musicBuffer, 1) != cellSlot)
            {
            	continue;
            }
            progressRecordId = cellRow;
            return true;
        } while(true);
    }
    catch(RecordStoreException exception)
    {
        exception.printStackTrace();
        return false;
    }
    // Reached only when no record matched. musicBuffer becomes a fresh progress record with both
    // counters at 0, and progressRecordId stays 0, so the next saveProgress2 adds a record instead
    // of overwriting one.
    musicBuffer[0] = 2;
    writeInt(musicBuffer, 1, cellSlot);
    writeInt(musicBuffer, 5, 0);
    writeInt(musicBuffer, 9, 0);
    return true;
}

/**
 * 查找当前记录数据
 */
private boolean findScoreRecord()
{
    // Finds the 9-byte record tagged 3 whose ints at offsets 1 and 5 are read by getBestMoves and
    // getBestPushes. musicLength receives its record id and stays 0 when none exists. That case
    // still returns true, so callers have to check musicLength rather than the result.
    try
    {
        musicLength = 0;
        RecordEnumeration recordEnumeration = recordStore.enumerateRecords(null, null, false);
        do
        {
            if(!recordEnumeration.hasNextElement())
            {
                return true;
            }
            final int cellRow = recordEnumeration.nextRecordId();
            if(recordStore.getRecordSize(cellRow) != 9 || recordStore.getRecord(cellRow, musicData, 0) != 9 || musicData[0] != 3)
            {
            	continue;
            }
            musicLength = cellRow;
            return true;
        } while(true);
    }
    catch(RecordStoreException exception)
    {
        System.out.println("RecordStoreException");
        exception.printStackTrace();
        return false;
    }
}

/**
 * Writes the two counters at offsets 5 and 9, keeping the tag and level set by findProgressRecord,
 * then stores the whole buffer. It adds a record when progressRecordId is 0.
 */
private boolean saveProgress2(int cellIndex, int cellColumn)
{
    writeInt(musicBuffer, 5, cellIndex);
    writeInt(musicBuffer, 9, cellColumn);
    try
    {
        if(progressRecordId == 0)
        {
            progressRecordId = recordStore.addRecord(musicBuffer, 0, musicBuffer.length);
        }
        else
        {
            recordStore.setRecord(progressRecordId, musicBuffer, 0, musicBuffer.length);
        }
    }
    catch(RecordStoreException exception)
    {
        exception.printStackTrace();
        return false;
    }
    return true;
}

private int getSavedLevel()
{
    return readInt(musicBuffer, 5);
}

private int getSavedPushes()
{
    return readInt(musicBuffer, 9);
}

private int getBestMoves()
{
    return readInt(musicData, 1);
}

private int getBestPushes()
{
    return readInt(musicData, 5);
}

/**
 * Reads a big-endian int from four bytes starting at i. The & 0xFF keeps each byte unsigned;
 * without it a byte such as 0x80 would sign-extend and fill the upper bits with ones. Example:
 * bytes 00 00 01 2C read as 300.
 */
private int readInt(byte[] byteArray, int i){
	return (((byteArray[i+0] & 0xFF) << 24) |
			 ((byteArray[i+1] & 0xFF) << 16) |
			 ((byteArray[i+2] & 0xFF) << 8)  |
			 ((byteArray[i+3] & 0xFF) << 0));
}

/**
 * Writes p big-endian into byteArray[i..i+3] and is the inverse of readInt, so 300 becomes 00 00
 * 01 2C. The array needs at least i + 4 bytes.
 */
private void writeInt(byte[] byteArray, int i, int p){
	byteArray[i + 0] = (byte)((p >> 24) & 0xFF); // 24
	byteArray[i + 1] = (byte)((p >> 16) & 0xFF); // 16
	byteArray[i + 2] = (byte)((p >>  8) & 0xFF); // 8
	byteArray[i + 3] = (byte)((p >>  0) & 0xFF); // 0
	//(byte)当int转换成byte的时候，java会取int的最低8位,byte占8个二进制
}

public void closeStore()
{
    try
    {
        if(recordStore != null){
            recordStore.closeRecordStore();
        }
    }
    catch(RecordStoreException _ex)
    {
    	
    }
}

/**
 * 初始化游戏画布
 * @param levelAdjustment 在当前关卡基础上的增减值
 * @return 是否成功载入关卡
 */
public boolean changeLevel(int levelAdjustment)
{
    levelSolved = 0;
    pushCount  = 0;
    direction = 2;
    currentLevel = readLevel();
    try
    { 
        // 记而未使之前的levelIndex
        moveLimit = levelIndex;
        levelIndex += levelAdjustment;
        // Valid levels are 0 to 59; anything outside falls back to level 0, which is saved at
        // once.
        if(levelIndex < 0 || levelIndex > 59){
            levelIndex = 0;
            saveSettings(levelIndex);
        }
        levelText = pixelArtRows[levelIndex];
    }
    catch(ArrayIndexOutOfBoundsException e)
    {
        // If the level string lookup fails, the index drops to 0 and no board is loaded.
        levelIndex -= levelIndex;
        return false;
    }
    loopIndex = 0;
    //重置画布上每个区域
    while(loopIndex <= 9){
        buttonY = 0;
        while(buttonY <= 9){
            board[loopIndex][buttonY] = 0;
            buttonY++;
        }
        loopIndex++;
    } 
    buttonY = 0;
    cursorX = 0;
    loopIndex = 0;
    // Decodes the level string row by row, and each character's position in cellCodes becomes the
    // cell value. A ',' (index 18), or an 11th cell in a row, ends the row and is itself consumed;
    // decoding stops after row 9. Example: "#@ ," gives cells 3, 4, 0 and then ends the row.
    while(loopIndex < levelText.length()){
        // 遍历当前游戏关卡中的到每个格子
    	cellValue = (byte)cellCodes.indexOf(levelText.charAt(loopIndex));
    	if(cellValue <= 17 && buttonY <= 9){
        	if(cellValue < 0) cellValue = 0; // 在字符集中找不到会返回-1
        	// board is indexed [row][column]; cursorX is the row and buttonY the column here.
        	board[cursorX][buttonY] = cellValue;
            buttonY++;
        }else{
            buttonY = 0;
            cursorX++;
            if(cursorX > 9){
                break;
            }
        }
        loopIndex++;
    }
    targetCount = 0;
    loopIndex = 0;
    while(loopIndex <= 9){
        buttonY = 0;
        while(buttonY <= 9){
        	// 统计目标点数量
            if(board[loopIndex][buttonY] == 6){
                    targetCount++;
            }
            buttonY++;
        }
        loopIndex++;
    }
    if(facing == 1){
        facing = 0;
        loopIndex = 0;
        while(loopIndex < 20){
            saveData[loopIndex] = 0;
            loopIndex++;
        }
    }
    loopIndex = 0;
    while(loopIndex < saveData.length){
        saveData[loopIndex] = 0;
        loopIndex++;
    }
    // Only a forward move from the level equal to currentLevel records the new level with
    // saveSettings. Any other change just loads the progress record of the target level.
    if(levelIndex > moveLimit && currentLevel == moveLimit){
    	saveSettings(levelIndex);
    }else{
    	findProgressRecord(levelIndex);
    }
    // 每15关一个游戏背景场景图片
    if(levelIndex >= 0 && levelIndex < 15){
        // Bands are 0–14 type 1, 15–29 type 2, 30–44 type 3, 45 and up type 4.
        bgImage4 = bgImage1;
        // The abs of a remainder in -2..2 gives a frame from 0 to 2 for the flag animation.
        frameCount = Math.abs(random.nextInt() % 3);
        backgroundType = 1;
    }else if(levelIndex > 14 && levelIndex < 30){
        bgImage4 = titleImage;
        backgroundType = 2;
    }else if(levelIndex > 29 && levelIndex < 45){
        bgImage4 = bgImage3;
        frameCount = Math.abs(random.nextInt() % 3);
        backgroundType = 3;
    }else{
        bgImage4 = finalBgImage;
        backgroundType = 4;
    }
    return true;
}

/**
 * Redraws the whole play screen on each call. It also picks up the player position from the board
 * and sets screenState to 48.
 */
public void drawGame(Graphics a_Graphics){
        a_Graphics.setColor(0, 0, 0);
        a_Graphics.fillRect(0, 0, screenWidth, screenHeight);
        clueCount = 49; // 背景的绘制区域Y轴起始位置
        offsetX = 0;
        loopIndex = 4;
        // Covers the screen with 17-pixel background tiles starting at (4, 4).
        while(loopIndex <= screenWidth){
        	buttonY = 4;
            while(buttonY <= screenHeight){
            	// 绘制背景格子
                drawFrame((byte)0, a_Graphics, loopIndex, buttonY, 17, 17);
                buttonY += 17;
            }
            loopIndex += 17;
        }
        loopIndex = 0;
        while(loopIndex <= 9){
            // Each board row starts at x = 34, and rows are 17 pixels apart from y = 49, so row r
            // sits at y = 49 + 17r.
            coins = 34; // 背景的绘制区域X轴起始位置
            buttonY = 0;
            while(buttonY <= 9){
                cellValue = board[loopIndex][buttonY];
                // Values 4 and 5 mark the player; cameraY takes its column and cursorRow its row,
                // and the last such cell wins.
                if(cellValue == 4 || cellValue == 5){
                    cameraY = buttonY;
                    cursorRow = loopIndex;
                    System.out.println("g_Pusher_StandPosX :  " + cameraY);
                    System.out.println("g_Pusher_StandPosY :  " + cursorRow);
                }
                // While facing is 1, every cell draws as tile 0; values above 17 also draw as 0.
                if(facing == 1 || cellValue > 17){
                    cellValue = 0;
                }
                // Tile 17 is only 7 pixels wide, so the next cell moves 8 pixels instead of 17,
                // and offsetX records the -9 difference.
                if(cellValue == 17){
                    drawFrame(cellValue, a_Graphics, coins, clueCount, 7, 17);
                    coins += 8;
                    offsetX = -9;
                }else{
                    drawFrame(cellValue, a_Graphics, coins, clueCount, 17, 17);
                    coins += 17;
                }
                
                buttonY++;
            }
            clueCount += 17;
            loopIndex++;
        }
        if(backgroundType == 1){
            loopIndex = 0;
            while(loopIndex < screenHeight)
            {
                drawClipTo(true, a_Graphics, brownCropImage, doorXs, loopIndex, originY, 9,4);
                drawClipTo(false, a_Graphics, brownImage, slotYs, originX, loopIndex, 7,3);
                drawClipTo(true, a_Graphics, brownCropImage, doorXs, screenWidth - 4, loopIndex, 7,3);
                loopIndex += 3;
            }
            loopIndex = 0;
            while(loopIndex < screenWidth)
            {
                drawClipTo(false, a_Graphics, brownImage, slotYs, loopIndex, bottomY - 10, 8,10);
                loopIndex += 7;
            }
            drawClipTo(false, a_Graphics, brownImage, slotYs, originX + 40, originY + 10, 4,18);

            drawClipTo(false, a_Graphics, brownImage, slotYs, originX, originY, 5,16);
            drawClipTo(true, a_Graphics, brownCropImage, doorXs, screenWidth - 16, 0, 5,16);
            drawClipTo(false, a_Graphics, brownImage, slotYs, originX, bottomY - 15, 6,15);
            drawClipTo(true, a_Graphics, brownCropImage, doorXs, originX + screenWidth - 6, bottomY - 15, 6,15);
            drawClipTo(false, a_Graphics, characterSheet, flagFrames, 105, 13, frameCount + 5,17);
        }else if(backgroundType == 4){
            a_Graphics.setColor(204,153,51);
            a_Graphics.fillRect(originX, originY, screenWidth, 2);
            a_Graphics.setColor(102,51,0);
            a_Graphics.fillRect(originX + 2, originY + 2, screenWidth, 2);
            loopIndex = 0;
            while(loopIndex < screenHeight){
                drawClipTo(false, a_Graphics, brownImage,slotYs, originX, loopIndex, 1,3);
                drawClipTo(true, a_Graphics, brownCropImage,doorXs, screenWidth - 4, loopIndex, 1,3);
                loopIndex += 3;
            }
            drawClipTo(false, a_Graphics, brownImage, slotYs, originX + 40, originY + 10, 0,17);
            loopIndex = 0;
            while(loopIndex < screenWidth){
                drawClipTo(false, a_Graphics, brownImage, slotYs, loopIndex, bottomY - 10, 2,10);
                loopIndex += 6;
            }
            drawClipTo(false, a_Graphics, characterSheet, flagFrames, 105, 12, 4,17);
        }else{
            drawClipTo(false, a_Graphics, doorImage, doorYs, originX + 135, screenHeight - 9, 1,13);
            drawClipTo(false, a_Graphics, doorImage, doorYs, originX + 68, screenHeight - 9, 1,13);
            drawClipTo(false, a_Graphics, doorImage, doorYs, originX + 1, screenHeight - 9, 1,13);
            drawClipTo(false, a_Graphics, doorImage, doorYs, originX + 202, screenHeight - 9, 1,13);
            loopIndex = 0;
            while(loopIndex < screenWidth){
                drawClipTo(false, a_Graphics, doorImage, doorYs, loopIndex, originY, 2,4);
                loopIndex += 41;
            }
            loopIndex = 0;
            while(loopIndex < screenHeight){
                drawClipTo(false, a_Graphics, doorImage, doorYs, originX, loopIndex, 3,39);
                drawClipTo(false, a_Graphics, doorImage, doorYs, screenWidth - 3, loopIndex, 3,39);
                loopIndex += 39;
            }
            drawClipTo(false, a_Graphics, doorImage, doorYs, originX + 40, originY + 10, 0,13);
            if(backgroundType == 2)
                drawClipTo(false, a_Graphics, characterSheet, flagFrames, 100, 11, 3,17);
            else
                drawClipTo(false, a_Graphics, characterSheet, flagFrames, 100, 11, frameCount,17);
        }
        // The clip is limited to the bottom 18-pixel strip and not reset, so the soft-key labels
        // and numbers below are drawn inside it.
        a_Graphics.setClip(0, screenHeight - 18, screenWidth, 18);
        a_Graphics.setColor(255, 255, 255);
        a_Graphics.setFont(Font.getFont(32, 0, 8));
        a_Graphics.drawString("后退", 4, screenHeight - 18, 16 | Graphics.LEFT);
        a_Graphics.drawString("选项", screenWidth - 4, screenHeight - 18, 16 | Graphics.RIGHT);
        drawNumber(a_Graphics, levelSolved, 77, 15, 15);
        // The level is shown counting from 1.
        drawNumber(a_Graphics, levelIndex + 1, 180, 15, 10);
        screenState = 48; // 游戏标识
}

public void drawMainMenu(Graphics a_Graphics){
    lineHeight = 18;
    menuGap = 5;
    // buttonY here is an indent step, not a y position. It runs 2, 1, 0 for the first three items
    // and -1, 0, 1 for the rest, so icons sit at centerX - 50 - 5·step, giving x shifts of -60,
    // -55, -50, -45, -50, -55 along a curve.
    buttonY = 2;
    a_Graphics.drawImage(backBuffer, 0, 0, 20);
    for(int i = 0; i < mainMenuText.length; i++)
    {
        if(menuIndex != i)
        {
            textY = centerY - 22;
            int i1;
            // The last item reuses icon 0.
            if(i != mainMenuText.length - 1){
                i1 = i;
            } else {
                i1 = 0;
            }
            // Each item sits 23 pixels (lineHeight 18 plus 5) below the previous one.
            drawClipTo(false, a_Graphics, buttonImage, buttonSourceX, centerX - 50 - menuGap * buttonY, textY + lineHeight *  i + 5 * i + 3, i1, 15);
            
            a_Graphics.setClip( centerX - 16, textY + lineHeight *  i + 5 * i, 100, 20);
            a_Graphics.setColor(189, 192, 192);
            a_Graphics.setFont(Font.getFont(0, 0, 8));
            a_Graphics.drawString(mainMenuText[i], centerX - 8, textY + lineHeight *  i + 5 * i, 16 | Graphics.LEFT);
            if(i < 3){
                buttonY--;
            } else {
                buttonY++;
            }
        }
        if(menuIndex == i)
        {
            // The selected item starts 4 pixels higher, with a 26-pixel-wide icon and a larger
            // font.
            textY = centerY - 26;
            int j1;
            if(i != mainMenuText.length - 1){
                j1 = i;
            } else {
                j1 = 0;
            }

            drawClipTo(false, a_Graphics, heartImage, selectedButtonSourceX, centerX - 52 - menuGap * buttonY, textY + lineHeight *  i + 5 * i, j1, 26);
            
            a_Graphics.setClip( centerX - 15, textY + lineHeight *  i + i * 5  + 2, 100, 22);
            a_Graphics.setColor(255, 204, 0);
            a_Graphics.setFont(Font.getFont(0, 0, 16));
            a_Graphics.drawString(mainMenuText[i], centerX - 7, textY + lineHeight *  i + i * 5 + 2, 16 | Graphics.LEFT);
            if(i < 3){
                buttonY--;
            } else {
                buttonY++;
            }
        }
    }
}

public void drawStartScreen(Graphics a_Graphics){
    String aString[] = {
        "新游戏", "继续游戏"
    };
    textY = centerY - 10;
    a_Graphics.drawImage(backBuffer, 0, 0, 20);
    a_Graphics.setColor(255, 204, 0);
    a_Graphics.setFont(Font.getFont(32, 0, 16));
    a_Graphics.drawString("开 始 游 戏", screenWidth / 2, textY, 16 | Graphics.HCENTER);
    loopIndex = 0;
    while(loopIndex < 2)
    {
        if(loopIndex == 1)
        {
            // The clip is set only from the second option on, so the first option draws unclipped;
            // both options share the 25-pixel spacing.
            a_Graphics.setClip( centerX - 45, textY + 45 + loopIndex * 20, 80, 30);
        }
        if(menuIndex == loopIndex)
        {
            drawClipTo(false, a_Graphics, buttonImage, buttonSourceX, centerX - 50, textY + 47 + loopIndex * 25, 0,15);
            a_Graphics.setColor(255, 204, 0);
            a_Graphics.setFont(Font.getFont(32, 1, 0));
            a_Graphics.drawString(aString[loopIndex], centerX - 25, textY + 45 + loopIndex * 25, 16 | Graphics.LEFT);
        }
        if(menuIndex != loopIndex)
        {
            a_Graphics.setColor(189, 192, 192);
            a_Graphics.setFont(Font.getFont(32, 1, 8));
            a_Graphics.drawString(aString[loopIndex], centerX - 25, textY + 45 + loopIndex * 25, 16 | Graphics.LEFT);
        }
        loopIndex++;
    }
    a_Graphics.setClip(0, screenHeight - 18, screenWidth, 18);
    a_Graphics.setFont(Font.getFont(32, 0, 8));
    a_Graphics.setColor(255, 204, 0);
    a_Graphics.drawString("返回", screenWidth - 2, screenHeight - 18, 16 | Graphics.RIGHT);
}

public void drawSettings(Graphics a_Graphics){
    textY = centerY - 10;
    a_Graphics.drawImage(backBuffer, 0, 0, 20);
    a_Graphics.setColor(255, 204, 0);
    a_Graphics.setFont(Font.getFont(32, 0, 16));
    a_Graphics.drawString("设    置", screenWidth / 2, textY, 16 | Graphics.HCENTER);

    drawClipTo(false, a_Graphics, buttonImage, buttonSourceX, centerX - 62, textY + 37 + loopIndex * 17, 1,15);
    if(soundEnabled == 1)
    {
        a_Graphics.setColor(189, 192, 192);
        a_Graphics.setFont(Font.getFont(32, 0, 8));
        a_Graphics.drawString("音效", centerX - 45, textY + 45, 16 | Graphics.LEFT);
        a_Graphics.setColor(255, 0, 0);
        a_Graphics.drawString("开", centerX + 30, textY +  45, 16 | Graphics.LEFT);
    } else 
    {
        a_Graphics.setColor(189, 192, 192);
        a_Graphics.setFont(Font.getFont(32, 0, 8));
        a_Graphics.drawString("音效", centerX - 45, textY + 45, 16 | Graphics.LEFT);
        a_Graphics.setColor(255, 255, 0);
        a_Graphics.drawString("关", centerX + 30, textY + 45, 16 | Graphics.LEFT);
    }
    a_Graphics.setClip(0, screenHeight - 18, screenWidth, 18);
    a_Graphics.setFont(Font.getFont(32, 0, 8));
    a_Graphics.setColor(255, 204, 0);
    a_Graphics.drawString("选择", 2, screenHeight - 18, 16 | Graphics.LEFT);
    a_Graphics.drawString("返回", screenWidth - 2, screenHeight - 18, 16 | Graphics.RIGHT);
}

public void drawScoreBoard(Graphics a_Graphics){
    textY = centerY - 21;
    lineHeight = 17;
    a_Graphics.drawImage(backBuffer, 0, 0, 20);
    a_Graphics.setColor(255, 204, 0);
    a_Graphics.setFont(Font.getFont(32, 0, 16));
    a_Graphics.drawString("积 分 榜", screenWidth / 2, textY - 25, 16 | Graphics.HCENTER);
    loopIndex = 0;
    // Four entries, 20 pixels apart; the selected one also gets a button icon, and its clip starts
    // 2 pixels higher.
    while(loopIndex < 4) {
        String s = "     任务 " + (loopIndex + 1);
        if(menuIndex == loopIndex)
        {
            drawClipTo(false, a_Graphics, buttonImage, buttonSourceX, centerX - 40, textY + 17 + loopIndex * 20, 2,15);
            a_Graphics.setClip( centerX - 30, textY + 13 + loopIndex * 20, 80, 20);
            a_Graphics.setColor(255, 204, 0);
            a_Graphics.setFont(Font.getFont(32, 0, 8));
            a_Graphics.drawString(s, centerX - 30, textY + 13 + loopIndex * 20, 16 | Graphics.LEFT);
        }
        if(menuIndex != loopIndex)
        {
            a_Graphics.setClip( centerX - 30, textY + 15 + loopIndex * 20, 80, 20);
            a_Graphics.setColor(189, 192, 192);
            a_Graphics.setFont(Font.getFont(32, 0, 8));
            a_Graphics.drawString(s, centerX - 30, textY + 13 + loopIndex * 20, 16 | Graphics.LEFT);
        }
        loopIndex++;
    }
    a_Graphics.setClip(0, screenHeight - 18, screenWidth, 18);
    a_Graphics.setFont(Font.getFont(32, 0, 8));
    a_Graphics.setColor(255, 204, 0);
    a_Graphics.drawString("返回", screenWidth - 2, screenHeight - 18, 16 | Graphics.RIGHT);
}

}
