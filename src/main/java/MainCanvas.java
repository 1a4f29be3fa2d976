import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Touch input drives a numbered screen state machine. A press only moves the highlight
 * (menuIndex), and the matching release performs the action or changes screenState.
 */
public class MainCanvas extends Canvas implements Runnable {
	private CatchRobin robin;
    public Image titleImage;
    public Image backdropImage;
    public Image cursorImage;
    public int screenState;
    public int menuIndex;
    private int difficulty;
    private int soundEnabled;
    private int cameraY;
    private int cursorRow;
    private int hasOption;
    private byte facing;
    private int animFrame;
    private int lives2;
    private int caughtCount;
    private int droppedCount;
    private int bonus;
    private int screenWidth;
    private int screenHeight;
    private int originX;
    private int originY;
    private int centerX;
    private int centerY;
    public int loopIndex;
    public int buttonY;
    public int cursorX;
    public boolean fastMode;
    public int offsetX = 0;
    public int gameFinished;
    
    public int pointerX, pointerY;

	public void pointerPressed(int x, int y) {
		pointerX=x;
		pointerY=y;
		
		switch (screenState) {
				case 1:
					if(x>0&&x<screenWidth&&y>0&&y<screenHeight){
						// Press already moves to screen 2 and loads the backdrop. The release that
						// follows is then handled by case 2 using the release coordinates.
						System.gc();
						screenState = 2;
						loadBackgroundImages();
					}
					return;
				case 2:
					// Main menu rows are 46/2 = 23 px tall, starting at centerY-23. For example,
					// row 5 spans centerY+92 to centerY+115. All bounds are strict, so a tap
					// exactly on a row edge selects nothing.
					if (x > this.centerX - 25 && x < this.centerX + 60 && y > this.centerY - 23 && y < this.centerY) {
						menuIndex = 0;
					}
					if (x > this.centerX - 25 && x < this.centerX + 60 && y > this.centerY && y < this.centerY + 46 / 2) {
						this.menuIndex = 1;
					}
					if (x > this.centerX - 25 && x < this.centerX + 60 && y > this.centerY + 46 / 2 && y < this.centerY + 46) {
						this.menuIndex = 2;
					}
					if (x > this.centerX - 25 && x < this.centerX + 60 && y > this.centerY + 46 && y < this.centerY + 46/2*3) {
						this.menuIndex = 3;
					}

					if (x > this.centerX - 25 && x < this.centerX + 60 
					&& y > this.centerY + 46/2*3 && y < this.centerY + 46*2) {
						this.menuIndex = 4;
					}
					if (x > this.centerX - 25 && x < this.centerX + 60 
						&& y > this.centerY + 46*2 && y < this.centerY + 46/2*5) {
						this.menuIndex = 5;
					}
					
					return;
				case 4:
					if (x > this.centerX - 26 && x < this.centerX + 60 / 2 && y > this.centerY + 34 && y < this.centerY + 54) {
							this.menuIndex = 0;
						
					}
					if (x > this.centerX - 26 && x < this.centerX + 60 / 2 && y > this.centerY + 59 && y < this.centerY + 60 + 20) {
							this.menuIndex = 1;
					}
					return;

				case 65:
					// This menu uses fixed pixel rows rather than ones relative to centerX and
					// centerY. There are small gaps between the rows where taps select nothing.
					if (x > 50 && x < 140 && y > 105 && y < 120) {
						menuIndex = 0;
					}
					if (x > 50 && x < 140 && y > 125 && y < 145) {
						this.menuIndex = 1;
					}
					if (x > 50 && x < 140 && y > 150 && y < 165) {
						this.menuIndex = 2;
					}
					if (x > 50 && x < 140 && y > 170 && y < 185) {
						this.menuIndex = 3;
					}
					if (x > 50 && x < 140 && y > 190 && y < 205) {
						this.menuIndex = 4;
					}
					if (x > 50 && x < 140 && y > 210 && y < 225) {
						this.menuIndex = 5;
					}
					if (x > 50 && x < 140 && y > 230 && y < 245) {
						this.menuIndex = 6;
					}
					return;
				case 18:
					if (x > this.centerX - 30 && x < this.centerX + 80 / 2 && y > this.centerY - 8 && y < this.centerY + 12) {
						this.menuIndex = 0;
					}
					if (x > this.centerX - 30 && x < this.centerX + 80 / 2 && y > this.centerY + 12 && y < this.centerY + 32) {
						this.menuIndex = 1;
					}
					if (x > this.centerX - 30 && x < this.centerX + 80 / 2 && y > this.centerY + 32 && y < this.centerY + 52) {
						this.menuIndex = 2;
					}
					if (x > this.centerX - 30 && x < this.centerX + 80 / 2 && y > this.centerY + 52 && y < this.centerY + 72) {
						this.menuIndex = 3;
					}
					return;
				case 34:
					if (x > this.centerX - 35 && x < this.centerX + 60 / 2 && y > this.centerY + 27 && y < this.centerY + 47) {
						this.menuIndex = 0;
					}
					if (x > this.centerX - 35 && x < this.centerX + 60 / 2 && y > this.centerY + 47 && y < this.centerY + 67) {
						this.menuIndex = 1;
					}
					return;

				case 66:
					// These hit boxes must match the ones in pointerReleased case 66. The left box
					// quits and the right box goes back.
					if (x > this.originX + 70 && x < this.originX + 130 && y > this.centerY - 5 && y < this.centerY + 25) {
						this.menuIndex = 0;
					}
					if (x > this.originX + 130
							&& x < this.originX + 180
							&& y > this.centerY - 5
							&& y < this.centerY + 20 + 5) {
						menuIndex = 1;
					}

					return;
			}
		
	}

	public void pointerReleased(int x, int y) {
		
		switch (screenState) {
				case 1:
					if(x>0&&x<screenWidth&&y>0&&y<screenHeight){
						this.screenState = 2;
					}
					return;
				case 2:
					// These rectangles must stay identical to the ones in pointerPressed, so the
					// row that is highlighted is the row that is acted on.
					if (x > this.centerX - 25 && x < this.centerX + 60 && y > this.centerY - 23 && y < this.centerY) {
						this.screenState = 4;
						menuIndex=0;
					}
					if (x > this.centerX - 25 && x < this.centerX + 60 && y > this.centerY && y < this.centerY + 46/2) {
						this.screenState = 9;
						menuIndex=0;
					}
					if (x > this.centerX - 25 && x < this.centerX + 60 && y > this.centerY + 46/2 && y < this.centerY + 46) {
						this.screenState = 18;
						menuIndex=0;
					}
					if (x > this.centerX - 25 && x < this.centerX + 60 && y > this.centerY + 46 && y < this.centerY + 46/2*3) {
						this.screenState = 34;
						menuIndex=0;
					}

					if (x > this.centerX - 25 && x < this.centerX + 60 
					&& y > this.centerY + 46/2*3 && y < this.centerY + 46*2) {
						this.screenState = 44;
						menuIndex=0;
					}
					if (x > this.centerX - 25 && x < this.centerX + 60 
						&& y > this.centerY + 46*2 && y < this.centerY + 46/2*5) {
						this.screenState = 66;
						menuIndex=0;
					}
					return;
				case 4:
					// From here on, x > 200, y > 290 is the lower-right back area, and x < 40, y >
					// 290 is the lower-left area.
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 2;
						menuIndex=0;
					}
					if (x > this.centerX - 26 && x < this.centerX + 60 / 2
							&& y > this.centerY + 34 && y < this.centerY + 54) {
						// Only the first option calls saveSettings(0). Both options lead to screen
						// 46.
						this.saveSettings(0);
						this.screenState = 46;
					}
					if (x > this.centerX - 26 && x < this.centerX + 60 / 2
							&& y > this.centerY + 59 && y < this.centerY + 60 + 20) {
						this.screenState = 46;
					}
					return;
				case 9:
					// Sound and difficulty are written out only when leaving this screen. The
					// toggle below changes the value in memory only.
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.saveProgress(this.soundEnabled, this.difficulty);
						this.screenState = 2;
						// Each return path sets menuIndex to the row that opened the screen being
						// left, so the highlight lands back on that row.
						menuIndex=1;
					}
					if (x > 0 && x < 40 && y > 290 && y < screenHeight) {
						if (this.soundEnabled == 0) {
							this.soundEnabled = 1;
						} else {
							this.soundEnabled = 0;
						}
					}
					return;

				case 65:
					// This reset runs on every release in this screen, before any row is tested.
					this.fastMode=false;
					if (x > 50 && x < 140 && y > 105 && y < 120) {
						this.screenState = 68;
					}
					if (x > 50 && x < 140 && y > 125 && y < 145) {
						// The facing flip happens only when hasOption is 0. Both branches end on
						// screen 54.
						if (this.hasOption == 0) {
							this.facing = (byte) (1 - this.facing);
							screenState = 54;
						} else {
							this.screenState = 54;
						}
					}
					if (x > 50 && x < 140 && y > 150 && y < 165) {
						screenState = 50;
					}
					if (x > 50 && x < 140 && y > 170 && y < 185) {
						this.screenState = 52;
					}
					if (x > 50 && x < 140 && y > 190 && y < 205) {
						if (this.soundEnabled == 0) {
							this.soundEnabled = 1;
						} else {
							this.soundEnabled = 0;
						}
						// Unlike screen 9, this toggle is saved right away.
						this.saveProgress(this.soundEnabled, this.difficulty);
					}
					if (x > 50 && x < 140 && y > 210 && y < 225) {
						 
						if (fastMode == false) {
							fastMode = true;
						} else {
							fastMode = false;
						}
					}
					if (x > 50 && x < 140 && y > 230 && y < 245) {
						this.screenState = 2;
						menuIndex=0;
					}
					return;
				case 18:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 2;
						menuIndex=2;
					}
					if (x > this.centerX - 30 && x < this.centerX + 80 / 2 && y > this.centerY - 8 && y < this.centerY + 12) {
						this.screenState = 19;
					}
					if (x > this.centerX - 30 && x < this.centerX + 80 / 2 && y > this.centerY + 12 && y < this.centerY + 32) {
						this.screenState = 20;
					}
					if (x > this.centerX - 30 && x < this.centerX + 80 / 2 && y > this.centerY + 32 && y < this.centerY + 52) {
						this.screenState = 21;
					}
					if (x > this.centerX - 30 && x < this.centerX + 80 / 2 && y > this.centerY + 52 && y < this.centerY + 72) {
						this.screenState = 22;
					}
					return;

				case 19:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 18;
						menuIndex=0;
					}
					return;
				case 20:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 18;
						menuIndex=1;
					}
					return;
				case 21:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 18;
						menuIndex=2;
					}
					return;
				case 22:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 18;
						menuIndex=3;
					}
					return;
				case 44:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 2;
						menuIndex=4;
					}
					return;
				case 34:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 2;
						menuIndex=3;
					}
					if (x > this.centerX - 35 && x < this.centerX + 60 / 2 && y > this.centerY + 27 && y < this.centerY + 47) {
						this.screenState = 40;
						menuIndex=0;
					}
					if (x > this.centerX - 35 && x < this.centerX + 60 / 2 && y > this.centerY + 47 && y < this.centerY + 67) {
						this.screenState = 36;
						menuIndex=0;
					}
					return;
				case 40:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 34;
						menuIndex=0;
					}
					return;
				
				case 36:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 34;
						menuIndex=1;
					}
					return;
				case 38:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 34;
						menuIndex=1;
					}
					if (x > 0 && x < 40 && y > 290 && y < screenHeight) {
						this.screenState = 36;
						menuIndex=0;
					}
					return;
				case 42:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 34;
						menuIndex=0;
					}
					if (x > 0 && x < 40 && y > 290 && y < screenHeight) {
						this.screenState = 40;
						menuIndex=0;
					}
					return;
				case 25:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 18;
						menuIndex=0;
					}
					if (x > 0 && x < 40 && y > 290 && y < screenHeight) {
						// The lower-left area moves to another screen instead of going back up.
						this.screenState = 20;
					}
					return;
				case 27:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 18;
						menuIndex=1;
					}
					if (x > 0 && x < 40 && y > 290 && y < screenHeight) {
						this.screenState = 21;
					}
					return;
				case 28:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 18;
						menuIndex=2;
					}
					if (x > 0 && x < 40 && y > 290 && y < screenHeight) {
						this.screenState = 22;
					}
					return;
				case 29:
					if (x > 200 && x < screenWidth && y > 290 && y < screenHeight) {
						this.screenState = 18;
						menuIndex=3;
					}
					if (x > 0 && x < 40 && y > 290 && y < screenHeight) {
						this.screenState = 19;
					}
					return;
				case 48:
					// taps above, below, left or right of the cursor cell act as the device's direction keys
					if (x > 34 + 17 * cameraY+offsetX && x < 34 + 17 * cameraY + 17 +offsetX&& y > 0
							&& y < 49 + 17 * cursorRow) {
						this.keyPressed(-1);
					}
					if (x > 34 + 17 * cameraY+offsetX && x < 34 + 17 * cameraY + 17 +offsetX
							&& y > 49 + 17 * cursorRow + 17 && y < screenHeight) {
						this.keyPressed(-2);
					}
					if (x > 0 && x < 34 + 17 * cameraY+offsetX
							&& y > 49 + 17 * cursorRow
							&& y < 49 + 17 * cursorRow + 17) {
						this.keyPressed(-3);
					}
					if (x > 34 + 17 * cameraY + 17+offsetX && x < screenWidth
							&& y > 49 + 17 * cursorRow
							&& y < 49 + 17 * cursorRow + 17) {
						this.keyPressed(-4);
					}
					// This corner overlaps the down and right tap areas, so one release can send a
					// direction key and also open screen 65.
					if (x > 200 && x < screenWidth && y > 200 && y < screenHeight) {
						menuIndex=0;
						screenState = 65;
					}
					if (x > 0 && x < 40 && y > 200 && y < screenHeight) {
						// 49 is the key code Canvas uses for the '1' key.
						this.keyPressed(49);
					}
					return;
				// A release anywhere on this screen calls updateBest before moving on to screen
				// 52.
				case 58:
					this.updateBest();
					this.screenState = 52;
					return;
				case 63:
					// The origin is reset before returning to the main menu.
					this.originX = 0;
					this.originY = 0;
					this.screenState = 2;
					menuIndex=0;
					return;
				case 70:
				case 72:
				case 73:
				case 74:
					// A release anywhere on these screens clears the round counters and position
					// before moving to screen 53.
					screenState = 53;
					loopIndex =0;
					cursorX=0;
					lives2=0;
					buttonY=0;
					droppedCount=0;
					caughtCount=0;
					bonus=0;
					originX=0;
					originY=0;
					animFrame=0;
					return;
				case 66:
					if(x>originX+70&&x<originX+130&&y>centerY-5&&y<centerY+25){
						robin.quit();
					}
					
					if(x>originX+130&&x<originX+180&&y>centerY-5&&y<centerY+25){
						// Without a finished game this goes to screen 68. Otherwise it goes back
						// to the main menu.
						if(gameFinished==0)
						screenState=68;
						else screenState=2;
						menuIndex=1;
					
					}
					return;
				}
		}
}
