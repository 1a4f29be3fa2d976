import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that plays the scenes one frame per call. bonus is the frame counter, and the other int
 * fields are position offsets shared across drawOpening, drawMiddle and drawEnding.
 */
public class MainScreen extends Canvas implements Runnable
{   
    private CatchRobin midlet;
    
    public Thread gameThread;
    
    public Image backdropImage;
    public Image digitImage;
    public Image imgEffect;
    public Image backdropImage2;
    public Image blackHouseImage;
    public Image digitImage2;
    public Image imgLeaf;
    public Image characterSheet;
    public Image charactersImage;
    public Image catchSheet;

    
    private int originX;
    private int originY;
    private Image backBuffer;
    

    //---------------------
    public int slideOffset;
    public int loopOffset;
    public int columnOffset;
    
    private int animFrame;
    private int lives2;
    private int caughtCount;
    private int droppedCount;                                   
    private int bonus;
    private int frameParity;

    private int pathXs[] = {0, 24, 66, 90, 97, 139, 225, 246, 263, 286, 337};
    private int digitOffsets[] = {0, 7, 13, 17, 35, 47, 60, 75, 83, 88, 95, 123, 140, 165, 178, 198, 212, 226, 236, 248, 265, 340, 372, 381, 404, 424, 453};
    private int outlineYs[] = {453, 447, 441, 437, 418, 406, 393, 378, 370, 365, 358, 330, 313, 288, 275, 255, 242, 228, 217, 205, 188, 113, 81, 72, 49, 0};
    private int bridgeFrameX[] = {0, 19, 38, 57, 76, 95, 114, 133, 152, 171, 190, 209, 228, 247, 266, 285, 304, 325, 337};
    /**
     * This table has the same 19-pixel step as bridgeFrameX but counts down from 337, ending at 0.
     * catchSheet frames are drawn with it and with the true flag.
     */
    private int catchSourceX[] = {337, 318, 299, 280, 261, 242, 223, 204, 185, 166, 147, 128, 109, 90, 71, 52, 33, 0};
    private int effectOffsets[] = {0, 159, 269, 341, 406, 440, 473};
    private int flagFrames[] = {0, 14, 28, 42, 56, 70, 84, 98, 112};
        

/**
 * Each call draws one frame of the opening: sleep, copy backBuffer, advance bonus, then draw by
 * bonus. originX is not set here and keeps its last value, which is 0 by default and after the
 * other scenes' resets.
 */
public void drawOpening(Graphics g)
        {
             try {
               // The sleep makes a frame take at least 20 ms. An interrupt or other exception is
               // ignored and the frame is still drawn.
               Thread.sleep(20);
           } catch (Exception e) {
           }
               
             // backBuffer is drawn first so every sprite after it lands on top.
             g.drawImage(backBuffer, 0, 0, Graphics.TOP|Graphics.LEFT);    
             bonus++;
            //установка постоянных точек отсчета   
            originY = 50;
            //ПАНЕЛЬ
           
            //The blotch left
            drawClipTo(false, g, blackHouseImage, pathXs,originX+138,originY+73, 3, 37);
            //The blotch right
            drawClipTo(false, g, blackHouseImage, pathXs, originX+144, originY+73, 4, 39);
            
         /////////////////////////////////////////////////////////////
         //RobinMovements
            //moves to the right
          if(bonus == 1)drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 44, originY + 94,5,17);
          if(bonus == 2)drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 50, originY + 94,6,17);
          if(bonus == 3)drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 52, originY + 94,5,17);
          if(bonus == 4 || bonus == 13)drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 58, originY + 94,6,17);
          if((bonus > 4 && bonus < 7)||bonus == 12) drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 80, originY + 94,5,17);
          if(bonus == 9 || bonus == 11){
              drawClipTo(true, g, catchSheet,catchSourceX,originX + 60, originY + 94,5,17);
                drawClipTo(false, g, digitImage2,digitOffsets,originX + 59, originY + 86,6,11);
            }
          if(bonus == 10)drawClipTo(true, g, catchSheet,catchSourceX,originX + 60, originY + 94,5,17);
            
          //с апельсином
         if(bonus > 13 && bonus < 30){
             // Even and odd frames alternate indices 6 and 5 as a two-step cycle. animFrame gains
             // 5 per frame over frames 14-29, ending at 80.
             if(bonus%2 == 0) { 
                 drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 58+animFrame, originY + 94,6,17);
             } else {
                 drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 58+animFrame, originY + 94,5,17);
             }
                 animFrame+=5;
        }
            
            
            
         //апельсин
         if(bonus > 13 && bonus < 37){
             if(bonus%2 == 0) { 
                 drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 41+lives2, originY + 90,9,21);
             } else {
                 drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 41+lives2, originY + 90,10,21);
             }
                     // lives2 gains 5 per frame over frames 14-36, which is 23 frames, ending at
                     // 115.
                     lives2+=5;
        }
            
           //дракон       
             if((bonus > 17 && bonus < 30)||(bonus > 38 && bonus < 46)){
                 if(bonus%2 == 0) { 
                     drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 92,11,19);
                 } else {
                     drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 92,12,19);
                 }
                       // caughtCount grows only in frames 18-29 and 39-45, so it holds 60 through
                       // frames 30-38. The figure of those frames sits at originX + 105.
                       caughtCount+=5;
                }
            
        if(bonus == 30)
            drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 93,16,19);
        
        if(bonus == 31){
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 93,16,19);
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX +122, originY + 99,17,8);
        }
        
        if(bonus == 32){
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 93,16,19);
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX +123, originY + 104,17,8);
          drawClipTo(false, g, digitImage2,digitOffsets,originX+ 119, originY + 93,9,12);
        }
        if(bonus == 33){
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 93,16,19);
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 123, originY + 104,17,8);
          drawClipTo(false, g, digitImage2,digitOffsets,originX+ 119, originY + 98,9,12);
        }
        if(bonus == 34){
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 93,16,19);
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 123, originY + 104,17,8);
          drawClipTo(false, g, digitImage2,digitOffsets,originX+ 119, originY + 103,9,12);
        }
        if(bonus > 34 && bonus < 38){
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 93,16,19);
          drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 123, originY + 104,17,8);
        }  
        if(bonus == 38)
            drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 45+caughtCount, originY + 93,15,19);
        
         //ЭТОчасть должна идти в конце(но после отрисовки рубина) !!!
         if(bonus > 7){
                 //The blotch right
                 drawClipTo(false, g, blackHouseImage, pathXs, originX+144, originY + 73, 4, 39);
                 drawClipTo(false, g, digitImage2,digitOffsets,originX+151, originY + 93,3,9);
         }
    //-------------------------------------------------------------------------------   
        
        //СЕРЕДИНА--------------------------
         //корректировки
           g.setColor(0);   
        g.fillRect(0, 0, 25, 120);
           // This loop also uses loopOffset, which drawMiddle uses as its slide offset. Every
           // frame here leaves it at 104, and only the reset below returns it to 0. The four
           // passes draw the side columns at originY + 15, 41, 67 and 93.
           for (loopOffset = 0; loopOffset < 104; loopOffset+=26){
               
                drawClipTo(false, g, digitImage2,digitOffsets,originX + 50, originY + 15+loopOffset,22,28);
                drawClipTo(false, g, digitImage2,digitOffsets,originX +186, originY + 15+loopOffset,22,28);
                
            }
                     
         //The blotch is here
         drawClipTo(false, g, digitImage2,digitOffsets,originX + 45, originY + 150,20,24);
         drawClipTo(true, g, catchSheet,outlineYs,originX + 120, originY + 150,20,24);
          
            
            // Frame 51 ends the opening. Every shared offset is zeroed before changeLevel(0) and
            // drawGame(g) run in this same call, because drawMiddle and drawEnding move their
            // figures from whatever these fields hold and never zero them on entry.
            if(bonus>50){
                bonus = 0;
                loopOffset = 0;
                animFrame = 0;
                lives2 = 0;
                caughtCount = 0;
                droppedCount = 0;
                changeLevel(0);
                originY = 0;
                drawGame(g);
            }
        }
        
public void drawMiddle(Graphics g)
        {
        
            try {
               Thread.sleep(20);
           } catch (Exception e) {
           }
         g.drawImage(backBuffer, 0, 0, Graphics.TOP|Graphics.LEFT);  
        //////////////////////////////////////////////////////////////////////
        bonus++;    
        originX = 30;
        originY = 50;
        
          
            // The house pieces slide right only in frames 47-51. From frame 52 on, neither branch
            // draws them.
            if(bonus > 46 && bonus < 52){
                //The blotch is here
                drawClipTo(false, g, blackHouseImage, pathXs, originX+108+loopOffset, originY + 73, 3, 37);
                //The blotch is here
                drawClipTo(false, g, blackHouseImage, pathXs, originX+114+loopOffset, originY + 73, 4, 39);
                drawClipTo(false, g, digitImage2,digitOffsets,originX+121+loopOffset, originY + 93,3,9);
                // loopOffset is never zeroed inside drawMiddle, and the column loop below uses
                // columnOffset, so this value carries over between frames. Starting from 0 it is
                // 0, 10, 20, 30 and 40 over frames 47-51.
                loopOffset+=10;
            }else if( bonus < 47 ){
                drawClipTo(false, g, blackHouseImage, pathXs, originX+108, originY + 73, 3, 37);
                drawClipTo(false, g, blackHouseImage, pathXs, originX+114, originY + 73, 4, 39);
                drawClipTo(false, g, digitImage2,digitOffsets,originX+121, originY + 93,3,9);
            }
    /////////////////////////////////////////////////////////////////        
     //RobinMovements
                        //все исчезает
                        if((bonus > 0) && (bonus < 18)){
                            // frameParity is 0 on even frames and 1 on odd ones. Added to the base
                            // index, it alternates two frames, for example 6 on frame 1 and 5 on
                            // frame 2.
                            if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                             drawClipTo(true, g,catchSheet,catchSourceX,originX + 120+animFrame,originY+94,5 + frameParity,17);
                             // Frames 1-17 each subtract 5, so animFrame is -85 for the still
                             // figure of frames 18-34, drawn at originX + 35 (x = 65). Frames
                             // 35-41 take it to -120.
                             animFrame-=5;
                        }
                        if((bonus > 5) && (bonus < 18)){
                            if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                             drawClipTo(true, g,catchSheet,catchSourceX,originX + 118+lives2,originY+90,9 + frameParity,21);
                             // lives2 falls by 5 in frames 6-17 (to -60) and 39-44 (to -90), then
                             // by 4 in frames 52-63 (to -138) before frame 65 sets it to 0.
                             lives2-=5;
                        }
                        if((bonus > 11) && (bonus < 18)){
                            if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                             drawClipTo(true, g,catchSheet,catchSourceX,originX + 110+caughtCount,originY+92,11 + frameParity, 19);
                             // caughtCount falls to -30 by frame 17, to -60 in frames 39-44 and to
                             // -108 in frames 52-63.
                             caughtCount-=5;
                        }
                        // For frames 1-12 the right piece and its overlay are drawn again after
                        // the figures, so they cover the figures where they overlap.
                        if( bonus < 13 ){
                             //The blotch is here
                            drawClipTo(false, g, blackHouseImage, pathXs, originX+114, originY + 73, 4, 39); 
                            drawClipTo(false, g, digitImage2,digitOffsets,originX+121, originY + 93,3,9);
                        }
                       //и появляется back 
                        if((bonus > 17) && (bonus < 35)){
                           drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 120+animFrame,originY+94,6,17);
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 118+lives2,originY+90,10,21);
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 110+caughtCount,originY+92,12,19);
                       }
                        if(bonus == 19 || bonus == 21)
                            drawClipTo(false, g, digitImage2,digitOffsets,originX + 38, originY + 86,6,11);
                         if(bonus == 20)
                            drawClipTo(false, g, digitImage2,digitOffsets,originX + 58, originY + 86,6,11);
                         if(bonus == 22)
                            drawClipTo(false, g, digitImage2,digitOffsets,originX + 78, originY + 86,6,11);              
                       //drakon fly       
                        if((bonus > 18) && (bonus < 30)){
                            if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                            drawClipTo(true, g,catchSheet,catchSourceX,originX + 145+droppedCount, originY + 94,3 + frameParity,17);
                             // droppedCount falls by 2 in frames 19-29 (to -22), by 6 in frames
                             // 40-44 (to -52) and by 6 in frames 52-63 (to -124). Frames 30-39
                             // draw the sitting figure at -22.
                             droppedCount-=2;
                        }
                        //drakon sit
                        if(bonus > 29 && bonus < 40)
                          drawClipTo(true, g, catchSheet,catchSourceX,originX + 145+droppedCount, originY + 94,3,17);                        
                        if(bonus == 30){
                            drawClipTo(false, g, digitImage2,digitOffsets,originX + 38, originY + 90,9,12);
                            drawClipTo(false, g, digitImage2,digitOffsets,originX + 130, originY + 90,9,12);
                        }
                        if(bonus == 31){
                            drawClipTo(false, g, digitImage2,digitOffsets,originX + 38, originY + 95,9,12);
                            drawClipTo(false, g, digitImage2,digitOffsets,originX + 130, originY + 95,9,12);
                        }
                 /// и появляется оранжева        
                        if(bonus > 34 && bonus < 39){
                           drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 118+lives2,originY+90,10,21);
                           drawClipTo(false, g, charactersImage,bridgeFrameX,originX + 110+caughtCount,originY+92,12,19);
                       }
                        if(bonus > 34 && bonus < 37) 
                            drawClipTo(false, g, digitImage2,digitOffsets,originX+ 90, originY + 84,5,12);
                        if(bonus > 36 && bonus < 39) 
                            drawClipTo(true, g, imgLeaf,digitOffsets,originX+120, originY + 84,5,12);
                    ////и начинает прыгать и убегать       
                        if((bonus > 34) && (bonus < 42)){
                            if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                          drawClipTo(true, g,catchSheet,catchSourceX,originX + 120+animFrame,originY+94,5 + frameParity,17);
                          animFrame-=5;
                        }
                        //rooobin убегает 
                        if((bonus > 38) && (bonus < 45)){
                            if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 118+lives2,originY+90,9 + frameParity,21);
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 110+caughtCount,originY+92,11 + frameParity,19);
                           lives2-=5; caughtCount-=5;
                       }
                       //drakon тоже
                        if((bonus > 39) && (bonus < 45)){
                            if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                             drawClipTo(true, g,catchSheet,catchSourceX,originX + 145+droppedCount,originY+94,3,17);
                             droppedCount-=6;
                        }
                        // убегают оба
                        if((bonus > 44) && (bonus < 52)){
                           if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 118+lives2,originY+90,9 + frameParity,21);
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 110+caughtCount,originY+92,11 + frameParity,19);
                          }
                          if((bonus > 44) && (bonus < 52)){
                           if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 145+droppedCount,originY+94,3 + frameParity,17);
                          }
                          // а потом убегают
                          if((bonus > 51) && (bonus < 64)){
                           if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 118+lives2,originY+90,9 + frameParity,21);
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 110+caughtCount,originY+92,11 + frameParity,19);
                           drawClipTo(true, g,catchSheet,catchSourceX,originX + 145+droppedCount,originY+94,3 + frameParity,17);
                           lives2-=4; caughtCount-=4; droppedCount-=6;
                         }
                        ///появление двух дружков--------------------!!!!!
                        if(bonus == 64 || bonus == 66){
                           drawClipTo(false, g, digitImage2,digitOffsets,originX + 25, originY + 87,13,25);
                           drawClipTo(false, g, digitImage2,digitOffsets,originX + 39, originY + 97,11,15);
                       }
                       if(bonus == 65){
                           drawClipTo(false, g, digitImage2,digitOffsets,originX + 25, originY + 85,14,30);
                           drawClipTo(false, g, digitImage2,digitOffsets,originX + 50, originY + 95,11,15);
                            drawClipTo(false, g, digitImage2,digitOffsets,originX + 36, originY + 46,12,21);
                          // These are the start values for the walk-in of frames 69-79. Figures
                          // are at originX + 25, originX + 10 and originX - 6, and each offset
                          // then grows by 6 for nine frames, to 54, 54 and 48.
                          lives2 = 0; 
                          caughtCount = 0;
                          droppedCount = -6;
                        }
                        if(bonus == 67 ){
                           drawClipTo(false, g, digitImage2,digitOffsets,originX + 25, originY + 87,13,25); 
                       }
                       ///движение - два друганича
                        if((bonus > 68) && (bonus < 80)){
                            if(bonus%2 == 0) 
                                frameParity =0; else frameParity=1;
                            drawClipTo(false, g,charactersImage,bridgeFrameX,originX + 25+lives2,originY+94,13,17);
                            drawClipTo(false, g,charactersImage,bridgeFrameX,originX + 10+caughtCount,originY+94,14,17);  
                            drawClipTo(false, g,charactersImage,bridgeFrameX,originX + droppedCount,originY+94,3 + frameParity,17);
                           // Movement stops after frame 77 while drawing goes on through frame 79,
                           // when slideOffset starts moving the pieces.
                           if(bonus < 78){
                                lives2 += 6; caughtCount += 6; droppedCount += 6;
                            }
                        }
                        ////Бегут все
                         if((bonus > 77) && (bonus < 80)){
                            //all three blotches are here
                            drawClipTo(false, g, blackHouseImage, pathXs, originX+150-slideOffset, originY + 72, 7, 40);
                            drawClipTo(false, g, blackHouseImage, pathXs, originX+167-slideOffset, originY + 67, 8, 45);
                            drawClipTo(false, g, blackHouseImage, pathXs, originX+165-slideOffset, originY + 37, 6, 30);
                            drawClipTo(false, g, digitImage2,digitOffsets,originX+155-slideOffset, originY +89,15,20);
                            // slideOffset grows only in frames 78 and 79, reaching 22. Frames
                            // 80-99 draw the pieces at that fixed shift, and only the drawMiddle
                            // reset zeroes it.
                            slideOffset+=11;
                        }
                        
                        if((bonus > 79) && (bonus < 100)){
                            //ЭТА часть должна идти после отрисовки дружков
                            drawClipTo(false, g, blackHouseImage, pathXs, originX+150-slideOffset, originY + 72, 7, 40);
                            drawClipTo(false, g, blackHouseImage, pathXs, originX+167-slideOffset, originY + 67, 8, 45);
                            drawClipTo(false, g, blackHouseImage, pathXs, originX+165-slideOffset, originY + 37, 6, 30);
                           // At frames 81 and 92 two overlays land on the same spot: this one,
                           // plus index 15 at frame 81 or index 17 at frame 92 from the if/else
                           // below.
                           if(bonus == 81 || bonus == 92)
                               drawClipTo(false, g, digitImage2,digitOffsets,originX+155-slideOffset, originY + 89,16,12);
                           if((bonus > 81 )&&(bonus < 93))
                              drawClipTo(false, g, digitImage2,digitOffsets,originX+155-slideOffset, originY +89,17,7);
                           else 
                               drawClipTo(false, g, digitImage2,digitOffsets,originX+155-slideOffset, originY + 89,15,20);
                        }
                         // The three offsets stop at different frames (86, 88 and 91), so the
                         // figures spread apart. From 54, 54 and 48 they end at 104, 124 and 148.
                         if((bonus > 79) && (bonus < 92)){
                                drawClipTo(false, g, charactersImage ,bridgeFrameX,originX +25+lives2, originY + 94,13,17);
                                drawClipTo(false, g, charactersImage ,bridgeFrameX,originX +10+caughtCount, originY + 94,14,17);
                                drawClipTo(false, g, charactersImage ,bridgeFrameX,originX + droppedCount, originY + 94,3,17);
                                if((bonus > 81)&&(bonus < 87)) lives2 += 10;
                                if((bonus > 81)&&(bonus < 89)) caughtCount += 10;
                                if((bonus > 81)&&(bonus < 92)) droppedCount += 10;
                          }
                        // Piece 8 is drawn again after the characters, so in frames 82-92 they
                        // pass under it. In frames 80 and 81 the characters are drawn over it.
                        if((bonus > 81) && (bonus < 93)){
                            drawClipTo(false, g, blackHouseImage, pathXs, originX+167-slideOffset, originY + 67, 8, 45);
                        }
        
        //-----------------------------------      
         //корректировки
                        g.setColor(0);   
                     // The black bands at x 0-24 and 159-183 and the side columns are drawn after
                     // all figures, so they sit over anything that has moved to the edges.
                     g.fillRect(0, 0, 25, 120);
                     g.fillRect(159, 0, 25, 120);
                     for (columnOffset = 0; columnOffset < 104; columnOffset+=26){
                         drawClipTo(false, g, digitImage2,digitOffsets,originX + 20, originY + 15+columnOffset,22,28);
                         drawClipTo(false, g, digitImage2,digitOffsets,originX +156, originY + 15+columnOffset,22,28);
                     }
                     //The blotch is here
                     drawClipTo(false, g, digitImage2,digitOffsets,originX+15, originY + 150,20,24);
                     drawClipTo(true, g, catchSheet,outlineYs,originX+90, originY + 150,20,24);
                    
                    // The ranges above reach frame 99, but the reset fires at frame 98, so 98 is
                    // the last frame drawn. The offsets are zeroed and changeLevel(1) and
                    // drawGame(g) run in this same call. loopOffset is not zeroed here.
                    if(bonus>97){
                        bonus = 0;
                        columnOffset = 0;
                        animFrame = 0;
                        lives2 = 0;
                        caughtCount = 0;
                        droppedCount = 0;
                        changeLevel(1);
                        originX = originY = 0;
                         slideOffset = 0;
                    drawGame(g);
                    }
        }
        
public void drawEnding(Graphics g)
        {
            try {
               Thread.sleep(20);
           } catch (Exception e) {
           }
                    g.drawImage(backBuffer, 0, 0, Graphics.TOP|Graphics.LEFT);               
            bonus++;
            //установка постоянных точек отсчета   
            originX = 30;
            originY = 50;
           
             //tux walks   
            if(bonus > 1 && bonus < 10){
                //tux walks
                if(bonus%2 == 0){
                     drawClipTo(false, g, charactersImage ,bridgeFrameX,originX + 14+animFrame,originY+94,6,17);
                }else{
                     drawClipTo(false, g, charactersImage ,bridgeFrameX,originX + 14+animFrame,originY+94,5,17);
                }
                // Eight steps of 3 in frames 2-9 make animFrame 24, so frame 10 draws the figure
                // at originX + 38 and the flag at originX + 37.
                animFrame+=3;
            }
            if(bonus  == 10){
               drawClipTo(false, g, charactersImage ,bridgeFrameX,originX + 14+animFrame,originY+94,5,17);
               //0 - знаменосец   первый флаг
              drawClipTo(false, g,characterSheet,flagFrames, originX + 13+animFrame, originY + 94,0,17);              
            }
           if(bonus == 11){
               //paws
              drawClipTo(false, g, charactersImage ,bridgeFrameX,originX + 38, originY + 84,8,27);
              //второй флаг
              drawClipTo(false, g, characterSheet,flagFrames, originX + 59, originY + 75,0,17);
               
            }
           if(bonus == 12){
             drawClipTo(false, g, charactersImage ,bridgeFrameX,originX + 38, originY + 84,8,27);
             //третий флаг
             drawClipTo(false, g, characterSheet,flagFrames, originX + 73, originY + 65,0,17);
            }
           //tux
           if(bonus > 12 && bonus < 17){
            drawClipTo(false, g, charactersImage ,bridgeFrameX,originX +41, originY + 94,6,27);
            }
        //появление флагов    
            if(bonus == 13){
                //0 выбор-флаг
              drawClipTo(false, g, characterSheet,flagFrames, originX + 98, originY + 50,0,17);              
            }
            if(bonus == 14){
               //дважды 0-з-й выбор
              drawClipTo(false, g, characterSheet,flagFrames, originX + 105, originY + 55,0,17);
            }
            if(bonus == 15){
              drawClipTo(false, g, characterSheet,flagFrames, originX + 120, originY + 60,0,17);
            }
           //tux backwalks    
                    if(bonus > 16 && bonus < 27){
                        if(bonus%2 == 0){
                             drawClipTo(true, g, catchSheet ,catchSourceX,originX+ 41-lives2, originY + 94,6,27);
                        }else{
                             drawClipTo(true, g, catchSheet ,catchSourceX,originX + 41-lives2, originY + 94,5,27);
                        }
                        // lives2 is subtracted, so the figure walks left. Frames 17-26 draw it
                        // from originX + 41 down to originX + 14, and lives2 ends at 30.
                        lives2+=3;
                    }
    
                //Сверчки
                   if(bonus > 24) drawClipTo(false, g, imgEffect ,effectOffsets,originX+ 100, 35,2,83);
            
                //ПАНЕЛЬ
           
                 //The blotch is here
             drawClipTo(false, g, blackHouseImage, pathXs, originX+120, originY + 72, 7, 40);
                 //The blotch is here
             drawClipTo(false, g, blackHouseImage, pathXs, originX+137, originY + 67, 8, 45);
                 //The blotch is here
             drawClipTo(false, g, blackHouseImage, pathXs, originX+139, originY + 37, 6, 30);
             drawClipTo(false, g, digitImage2,digitOffsets,originX+125, originY + 89,15,20);
                 
        //светлячки
                 if(bonus > 25){
                    // From frame 26 the y alternates between 52 and 59 each frame. These y values,
                    // like 35 above, are absolute and do not follow originY.
                    if(bonus%2 == 0){
                       drawClipTo(false, g, imgEffect ,effectOffsets,originX +95, 52,3,39); 
                    }else{ 
                       drawClipTo(false, g, imgEffect ,effectOffsets,originX + 95, 59,3,39);
                    }
                }
                 
        //корректировки
                 g.setColor(0);   
                 g.fillRect(0, 0, 25, 120);
                 g.fillRect(159, 0, 25, 120);  
                 for (loopOffset = 0; loopOffset < 104; loopOffset+=26){
                     drawClipTo(false, g, digitImage2,digitOffsets,originX + 20, originY + 15+loopOffset,22,28);
                     drawClipTo(false, g, digitImage2,digitOffsets,originX +156, originY + 15+loopOffset,22,28);
                }  
                 //The blotch is here
                 drawClipTo(false, g, digitImage2,digitOffsets,originX+15, originY + 150,20,24);
                 drawClipTo(true, g, catchSheet,outlineYs,originX+90, originY + 150,20,24);    
        
                  // Frame 36 ends this scene with the same zeroing and changeLevel(1) call as
                  // drawMiddle. slideOffset is left as it is.
                  if(bonus>35){    
                        bonus = 0;
                        loopOffset = 0;
                        animFrame = 0;
                        lives2 = 0;
                        caughtCount = 0;
                        droppedCount = 0;
                        changeLevel(1);
                        originX = originY = 0;
                        drawGame(g);
                    }
        }

}
