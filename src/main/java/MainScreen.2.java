import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Canvas that draws each screen state into backBuffer2 from clipped cells of strip images and
 * keeps level and score records in the "Scores" record store.
 */
public class MainScreen extends Canvas implements Runnable
{
  /**
   * 引用class
   */
  private CatchRobin catchRobin;

  // ---------------------------------------------------------
  /**
   * main display
   */
  public Display display;

  // ---------------------------------------------------------
  /**
   * data
   */
  public Image bgImage1;
  public Image bgImage4; 
  public Image bgImage3; 
  public Image backdropImage;
  public Image arrowImage; 
  public Image bg2Image; 
  public Image bg4Image; 
  public Image bannerImage; 
  public Image bg4CropImage; 
  public Image birdImage; 
  public Image imgEffect; 
  public Image backdropImage2; 
  public Image blackHouseImage; 
  public Image digitImage2; 
  public Image ballImage; 
  public Image houseImage; 
  public Image doneImage; 

  /**
   * 画面状态
   */
  public int screenState;

  /**
   * Info Parameter
   */
  public int animPhase;

  private int screenWidth;

  private int screenHeight;

  private int originX;
  private int originY;

  private int centerX;
  private int centerY;

  private int bottomY;
  private Graphics backBuffer2;

  private int backgroundType;

  public int loopIndex;

  public int frameCount;

  private int bestRecordId;

  private byte[] levelData;

  private int progressRecordId;

  private byte[] musicBuffer;

  private int musicLength;

  private byte[] musicData;

  public RecordStore recordStore;

  // -----------------------------------------------

  private int[] pathXs = { 0, 24, 66, 90, 97, 139, 225, 246, 263, 286, 337};

  /**
   * Each table holds column boundaries in one strip image. Cell i runs from entry i to entry i +
   * 1, so a table of n entries gives n - 1 cells and the values must rise.
   */
  private int[] digitOffsets = { 0, 7, 13, 17, 35, 47, 60, 75, 83, 88, 95, 123, 140, 165, 178, 198, 212, 226, 236, 248, 265, 340, 372, 381, 404, 424, 453};

  private int[] dotOffsets = { 0, 2, 4, 11, 28, 63, 82, 96, 112, 127, 142, 186, 233, 277, 313};

  private int[] effectOffsets = { 0, 159, 269, 341, 406, 440, 473};

  private int[] roadYs = { 0, 20, 24, 27};

  private int[] labelOffsets = { 0, 24, 66, 90, 114, 156, 180, 204, 246, 270};

  // ---------------------------------------------------------

  // 画面の描画
  public void drawFrame(byte frame, Graphics graphics, int x, int y, int w, int h)
  {
    int x2 = graphics.getClipX();
    int y2 = graphics.getClipY();
    int w2 = graphics.getClipWidth();
    int h2 = graphics.getClipHeight();
    // The cell is clipped to the caller's rectangle, and the image is shifted so the wanted
    // 17-pixel cell sits at x, y. A frame number without a branch, or a backgroundType outside 1
    // to 4, draws nothing but still sets and restores the clip.
    graphics.setClip(x, y, w, h);
    switch(backgroundType)
    {
    case 1:
      if(frame == 0)
      {
        graphics.drawImage(arrowImage, x - 0, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 1)
      {
        graphics.drawImage(arrowImage, x - 17, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 2)
      {
        // The cell follows frameCount, 17 pixels per step. A frameCount of 0 picks the cell at
        // column 51, and 1 picks column 68.
        graphics.drawImage(arrowImage, x - (frameCount + 3) * 17, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 4)
      {
        graphics.drawImage(bgImage1, x - 17, y - 17, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 5)
      {
        graphics.drawImage(arrowImage, x - 0, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 6)
      {
        graphics.drawImage(arrowImage, x - 34, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 7)
      {
        graphics.drawImage(arrowImage, x - (frameCount + 6) * 17, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 8)
      {
        graphics.drawImage(arrowImage, x - 153, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 9)
      {
        graphics.drawImage(bannerImage, x - 102, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 10)
      {
        graphics.drawImage(arrowImage, x - 170, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 11)
      {
        graphics.drawImage(arrowImage, x - 187, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 12)
      {
        graphics.drawImage(bannerImage, x - 68, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 13)
      {
        graphics.drawImage(arrowImage, x - 204, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 14)
      {
        graphics.drawImage(arrowImage, x - 221, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 15)
      {
        graphics.drawImage(bannerImage, x - 34, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 16)
      {
        graphics.drawImage(arrowImage, x - 238, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 17)
      {
        graphics.drawImage(arrowImage, x - 8, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      break;

    case 2:
      if(frame == 0)
      {
        graphics.drawImage(bg2Image, x - 0, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 1)
      {
        graphics.drawImage(bg2Image, x - 17, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 2)
      {
        graphics.drawImage(bg2Image, x - 51, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 3)
      {
        graphics.drawImage(bg2Image, x - 34, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 4)
      {
        graphics.drawImage(birdImage, x - 17, y - 17, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 5)
      {
        graphics.drawImage(bg2Image, x - 0, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 6)
      {
        graphics.drawImage(bg2Image, x - 85, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 7)
      {
        graphics.drawImage(bg2Image, x - 68, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      break;

    case 3:
      if(frame == 0)
      {
        graphics.drawImage(bg2Image, x - 0, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 1)
      {
        graphics.drawImage(bg2Image, x - 17, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 2)
      {
        graphics.drawImage(bg2Image, x - 68, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 3)
      {
        graphics.drawImage(bg2Image, x - 34, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 4)
      {
        graphics.drawImage(birdImage, x - 17, y - 17, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 5)
      {
        graphics.drawImage(bg2Image, x - 0, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 7)
      {
        // Frame 7 starts at column (frameCount + 7) * 17, and frame 6 starts three cells further
        // right, at (frameCount + 10) * 17.
        graphics.drawImage(bg2Image, x - (frameCount + 7) * 17, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 6)
      {
        graphics.drawImage(bg2Image, x - (frameCount + 10) * 17, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      break;

    case 4:
      if(frame == 0)
      {
        graphics.drawImage(bg4Image, x - 0, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 1)
      {
        graphics.drawImage(bg4Image, x - 17, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 2)
      {
        graphics.drawImage(bg4Image, x - 34, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 4)
      {
        graphics.drawImage(birdImage, x - 17, y - 17, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 5)
      {
        graphics.drawImage(bg4Image, x - 0, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 6)
      {
        graphics.drawImage(bg4Image, x - 51, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 7)
      {
        graphics.drawImage(bg4Image, x - 68, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 8)
      {
        graphics.drawImage(bg4Image, x - 85, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 9)
      {
        graphics.drawImage(bg4CropImage, x - 204, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 11)
      {
        graphics.drawImage(bg4Image, x - 119, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 12)
      {
        graphics.drawImage(bg4CropImage, x - 170, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 13)
      {
        graphics.drawImage(bg4Image, x - 136, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 14)
      {
        graphics.drawImage(bg4Image, x - 153, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 15)
      {
        graphics.drawImage(bg4CropImage, x - 136, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 16)
      {
        graphics.drawImage(bg4Image, x - 170, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      if(frame == 17)
      {
        graphics.drawImage(bg4Image, x - 8, y - 0, Graphics.LEFT | Graphics.TOP);
      }
      break;
    }
    // Put back the clip saved on entry so later drawing on this Graphics is not limited to the
    // cell.
    graphics.setClip(x2, y2, w2, h2);
  }

  // ---------------------------------------------------------

  // 各画面状态の描画.
  public void drawScreen()
  {
    switch(screenState)
    {
    case 1:
      backBuffer2.setColor(19, 47, 62);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      drawClip(false, blackHouseImage, pathXs, originX + 35, centerY + 50, 0, 51);
      drawClip(false, houseImage, labelOffsets, originX + 65, centerY + 30, 8, 51);
      drawClip(false, houseImage, labelOffsets, originX + 70, centerY + 50, 3, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 100, centerY + 50, 0, 51);
      drawClip(false, houseImage, labelOffsets, originX + 130, centerY + 30, 7, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 147, centerY + 50, 0, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 165, centerY + 20, 2, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 185, centerY + 50, 0, 51);
      backBuffer2.setColor(0, 0, 0);
      // Tiles step 19 pixels while roadYs cell 0 is 20 wide, so neighbours overlap by one column
      // and leave no gap.
      for(loopIndex = 0; loopIndex < screenWidth; loopIndex += 19)
      {
        drawClip(false, backdropImage2, roadYs, loopIndex, 0, 0, 79);
      }
      drawClip(false, backdropImage2, roadYs, originX + 45, originY + 10, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 62, originY + 5, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 35, originY + 30, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 52, originY + 42, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 188, originY + 33, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 170, originY + 10, 1, 4);
      drawClip(false, imgEffect, effectOffsets, originX + 39, originY + 7, 0, 160);
      // Phases 4 and above 6 draw nothing more than the base scene.
      switch(animPhase)
      {
      case 1:
        drawClip(false, imgEffect, effectOffsets, originX + 99, originY + 82, 5, 32);
        drawClip(false, imgEffect, effectOffsets, 97, 57, 4, 39);
        break;

      case 2:
        drawClip(false, imgEffect, effectOffsets, originX + 99, originY + 82, 5, 32);
        drawClip(false, imgEffect, effectOffsets, 80, 37, 2, 93);
        break;

      case 3:
        drawClip(false, imgEffect, effectOffsets, originX + 99, originY + 82, 5, 93);
        break;

      case 5:
      case 6:
        drawClip(false, imgEffect, effectOffsets, originX + 99, originY + 82, 5, 93);
        break;
      }
      break;

    case 58:
      backBuffer2.setColor(19, 47, 62);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      for(loopIndex = 0; loopIndex < screenWidth; loopIndex += 19)
      {
        drawClip(false, backdropImage2, roadYs, loopIndex, 0, 0, 79);
      }
      backBuffer2.setColor(0);
      // The band starts 25 pixels above bottomY and runs 30 high, so it reaches 5 pixels below
      // bottomY.
      backBuffer2.fillRect(0, bottomY - 25, screenWidth, 30);
      break;

    case 2:
    case 18:
    case 34:
    case 44:
      backBuffer2.setColor(19, 47, 62);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      for(loopIndex = 0; loopIndex < screenWidth; loopIndex += 19)
      {
        drawClip(false, backdropImage2, roadYs, loopIndex, 35, 0, 79);
      }
      drawClip(false, backdropImage2, roadYs, originX + 55, originY + 40, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 72, originY + 45, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 45, originY + 70, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 62, originY + 82, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 198, originY + 73, 1, 4);
      drawClip(false, backdropImage2, roadYs, originX + 180, originY + 50, 1, 4);
      drawClip(false, imgEffect, effectOffsets, originX + 75, originY + 38, 1, 75);
      drawClip(false, blackHouseImage, pathXs, originX + 35, screenHeight - 40, 0, 51);
      drawClip(false, houseImage, labelOffsets, originX + 65, screenHeight - 50, 8, 51);
      drawClip(false, houseImage, labelOffsets, originX + 70, screenHeight - 32, 3, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 100, screenHeight - 36, 0, 51);
      drawClip(false, houseImage, labelOffsets, originX + 130, screenHeight - 52, 7, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 147, screenHeight - 40, 0, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 165, screenHeight - 60, 2, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 185, screenHeight - 40, 0, 51);
      break;

    case 72:
    case 73:
    case 74:
      backBuffer2.setColor(0);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      backBuffer2.setColor(19, 47, 62);
      backBuffer2.fillRect(55, 75, centerX + 10, 87);
      backBuffer2.setColor(0);
      drawClip(false, digitImage2, digitOffsets, 138, 80, 19, 18);
      // Steps of 26 give copies at 0, 26, 52, 78 and 104. Each copy is 32 wide, so they overlap by
      // 6 pixels.
      for(loopIndex = 0; loopIndex < 112; loopIndex += 26)
      {
        drawClip(false, digitImage2, digitOffsets, 53 + loopIndex, 65, 21, 16);
      }
      break;

    case 63:
      // This overwrites the shared origin, and the new values stay in place for every later screen
      // state that draws relative to originX and originY.
      originX = 30;
      originY = 50;
      backBuffer2.setColor(0);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      backBuffer2.drawImage(doneImage, originX + 28, originY + 50, Graphics.LEFT | Graphics.TOP);
      break;

    case 76:
      originX = 30;
      originY = 50;
      backBuffer2.setColor(0);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      backBuffer2.setColor(7517931);
      backBuffer2.fillRect(55, 65, centerX + 45, 57);
      backBuffer2.setColor(13311);
      backBuffer2.fillRect(25, 82, centerX + 45, 30);
      // 67 copies of a 2-pixel cell at 2-pixel steps form one unbroken 134-pixel row.
      for(loopIndex = 0; loopIndex < 134; loopIndex += 2)
      {
        drawClip(false, ballImage, dotOffsets, originX + 25 + loopIndex, originY + 25, 0, 21);
      }
      for(loopIndex = 0; loopIndex < 134; loopIndex += 2)
      {
        drawClip(false, ballImage, dotOffsets, originX + 25 + loopIndex, originY + 82, 1, 21);
      }
      drawClip(false, ballImage, dotOffsets, originX + 115, originY + 35, 5, 21);
      for(loopIndex = 0; loopIndex < 112; loopIndex += 26)
      {
        drawClip(false, digitImage2, digitOffsets, originX + 23 + loopIndex, originY + 15, 21, 16);
      }
      break;

    case 70:
      backBuffer2.setColor(0);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      backBuffer2.setColor(19, 47, 62);
      backBuffer2.fillRect(55, 75, centerX + 10, 87);
      backBuffer2.setColor(0);
      drawClip(false, digitImage2, digitOffsets, 138, 80, 19, 18);
      for(loopIndex = 0; loopIndex < 112; loopIndex += 26)
      {
        drawClip(false, digitImage2, digitOffsets, 53 + loopIndex, 65, 21, 16);
      }
      break;

    case 19:
    case 20:
    case 21:
    case 22:
    case 25:
    case 27:
    case 28:
    case 29:
    case 36:
    case 40:
      backBuffer2.setColor(19, 47, 62);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      for(loopIndex = 0; loopIndex < screenWidth; loopIndex += 19)
      {
        drawClip(false, backdropImage2, roadYs, loopIndex, 0, 0, 79);
      }
      drawClip(false, blackHouseImage, pathXs, originX + 35, screenHeight - 40, 0, 51);
      drawClip(false, houseImage, labelOffsets, originX + 65, screenHeight - 50, 8, 51);
      drawClip(false, houseImage, labelOffsets, originX + 70, screenHeight - 32, 3, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 100, screenHeight - 36, 0, 51);
      drawClip(false, houseImage, labelOffsets, originX + 130, screenHeight - 52, 7, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 147, screenHeight - 40, 0, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 165, screenHeight - 60, 2, 51);
      drawClip(false, blackHouseImage, pathXs, originX + 185, screenHeight - 40, 0, 51);
      break;

    case 75:
      originX = 30;
      originY = 50;
      backBuffer2.setColor(0);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      backBuffer2.fillRect(55, 65, centerX + 45, 87);
      for(loopIndex = 0; loopIndex < 112; loopIndex += 26)
      {
        drawClip(false, digitImage2, digitOffsets, originX + 23 + loopIndex, originY + 15, 21, 16);
      }
      break;

    case 77:
      originX = 30;
      originY = 50;
      backBuffer2.setColor(0);
      backBuffer2.fillRect(0, 0, screenWidth, screenHeight);
      for(loopIndex = 0; loopIndex < 112; loopIndex += 26)
      {
        drawClip(false, digitImage2, digitOffsets, originX + 23 + loopIndex, originY + 15, 21, 16);
      }
      break;
    }
  }

  // 図形の描画
  public void drawClip(boolean flip, Image image, int[] offsets, int x, int y, int index, int height)
  {
    int clipX = backBuffer2.getClipX();
    int clipY = backBuffer2.getClipY();
    int clipWidth = backBuffer2.getClipWidth();
    int clipHeight = backBuffer2.getClipHeight();
    if(flip)
    {
      // Clip to one cell of a horizontal strip image, then shift the image left so that cell's
      // first column lands at x. Cell index spans columns offsets[index] to offsets[index + 1], so
      // index must be below offsets.length - 1. For example, digitOffsets index 21 spans 340 to
      // 372, giving a 32-pixel-wide clip with the image drawn at x - 340.
      backBuffer2.setClip(x, y, offsets[index] - offsets[index + 1], height);
      backBuffer2.drawImage(image, x - offsets[index + 1], y, Graphics.LEFT | Graphics.TOP);
    }
    else
    {
      backBuffer2.setClip(x, y, offsets[index + 1] - offsets[index], height);
      backBuffer2.drawImage(image, x - offsets[index], y, Graphics.LEFT | Graphics.TOP);
    }
    // Restoring the caller's clip keeps each cell's clip from cutting off later draws on the
    // shared back buffer.
    backBuffer2.setClip(clipX, clipY, clipWidth, clipHeight);
  }

  public void drawClipTo(boolean flip, Graphics graphics, Image image, int[] offsets, int x, int y, int index, int height)
  {
    int clipX = graphics.getClipX();
    int clipY = graphics.getClipY();
    int clipWidth = graphics.getClipWidth();
    int clipHeight = graphics.getClipHeight();
    if(flip)
    {
      graphics.setClip(x, y, offsets[index] - offsets[index + 1], height);
      graphics.drawImage(image, x - offsets[index + 1], y, Graphics.LEFT | Graphics.TOP);
    }
    else
    {
      graphics.setClip(x, y, offsets[index + 1] - offsets[index], height);
      graphics.drawImage(image, x - offsets[index], y, Graphics.LEFT | Graphics.TOP);
    }
    graphics.setClip(clipX, clipY, clipWidth, clipHeight);
  }

  public void initData()
  {
    recordStore = null;
    // Record id 0 stands for none found or none written yet.
    bestRecordId = 0;
    // Each buffer starts with a tag byte (1, 2 or 3), and the int fields follow from offset 1.
    // Five bytes leave room for one four-byte value after the tag, and nine bytes leave room for
    // two.
    levelData = new byte[5];
    levelData[0] = 1;
    writeInt(levelData, 1, 0);
    progressRecordId = 0;
    musicBuffer = new byte[13];
    musicBuffer[0] = 2;
    writeInt(musicBuffer, 1, 0);
    musicLength = 0;
    musicData = new byte[9];
    musicData[0] = 3;
  }

  public boolean openScoreStore()
  {
    try
    {
      recordStore = RecordStore.openRecordStore("Scores", true); //open
    } catch(Exception e)
    {
      System.out.println("RecordStoreOpen Fail");
    }
    if(recordStore == null)
    {
      // Opening failed and was only logged, so callers must treat false as having no store.
      return false;
    }
    try
    {
      bestRecordId = 0;
      RecordEnumeration recordEnum = recordStore.enumerateRecords(null,
          null, false);
      //扫描记录库
      while(recordEnum.hasNextElement()) //遍历
      {
        int recordID = recordEnum.nextRecordId(); //记录ID
        // getRecord copies into levelData before the tag is checked. A 5-byte record with another
        // tag still overwrites the defaults set in initData.
        if(recordStore.getRecordSize(recordID) == 5 && //判断
            recordStore.getRecord(recordID, levelData, 0) == 5 &&
            levelData[0] == 1) //标志
        {
          // Only the first record of size 5 with tag 1 is taken. levelData then holds its bytes
          // and bestRecordId keeps its id.
          bestRecordId = recordID;
          return true;
        }
      }
    } catch(RecordStoreException rsoe)
    {
      rsoe.printStackTrace();
      return false;
    }
    // Reaching here means no matching record exists. This still counts as success, with
    // bestRecordId left at 0 and levelData as last read.
    return true;
  }

  private int readLevel()
  {
    // This is 0 from initData unless openScoreStore loaded a stored record.
    return readInt(levelData, 1);
  }

  private boolean saveProgress(int level, int score)
  {
    // The buffer is filled before the store check, so it holds the new level and score even when
    // saving fails. Level goes at offset 1 and score at offset 5, after the tag byte.
    writeInt(musicData, 1, level);
    writeInt(musicData, 5, score);
    if(recordStore == null)
    {
      return false;
    }
    try
    {
      // A value of 0 means no record has been added yet. The id returned by addRecord is kept
      // here, so every later save overwrites the same record instead of adding another one.
      if(musicLength == 0) //添加 不存在
      {
        musicLength = recordStore.addRecord(musicData, 0, musicData.length);
      }
      else
      {
        recordStore.setRecord(musicLength, musicData, 0, musicData.length);
      }
    } catch(RecordStoreException rce)
    {
      System.out
          .println("RecordStoreException");
      return false;
    }
    return true;
  }
}
