import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class MainScreen extends Canvas implements Runnable {

	private CatchRobin midlet;
	public Image titleImage;
	public Image backdropImage;
	public Image cursorImage;
	public Image[] menuImages   = new Image[5];
	public int    screenState;
	public int    menuIndex;
	private int   difficulty;
	private int   soundEnabled;
	private int   cursorDx;
	private int   cameraX;
	private int   cameraY;
	private int   cursorRow;
	private int   targetCol;
	private int   score;
	private int   hasOption;
	private byte[][] board;
	private byte facing;	
	private int   mapWidth;
	private int   animFrame;
	private int   lives2;
	private int   caughtCount;
	private int   droppedCount;
	private int   bonus;
	private int   originX;
	private int   originY;
	private int   direction;	
	public  int   loopIndex;
	public  int   buttonY;
	public  int   cursorX;
	public  int   hintCount;
	public  int   selectOffset;
	public  boolean fastMode;
	public  int   gameFinished;	
	public InputStream midiStream = null; 
	public  Player musicPlayer2 = null;

	// -----------------------------------------------------------------------
	// User input handling
	// -----------------------------------------------------------------------
	public void keyPressed(int key)
	{
		// Both offsets are cleared before every key so that in screen 48 one press moves at most
		// one step, and the board lookups below never see a stale offset.
		cursorDx = 0;
		cameraX  = 0;
		// Locking the canvas keeps a screen change from interleaving with any other code that
		// synchronizes on this screen.
		synchronized (this) 
		{
			switch (screenState) 
			{
			case 1: /* title screen */
				// Collecting garbage first frees memory before the background images are loaded.
				System.gc();
				screenState = 2;
				loadBackgroundImages();
				break;

			case 2: /* main menu */
				switch (key) 
				{
				case -7:
				case 35:
					screenState = 66;
					menuIndex = 0;
					break;
					
				case -6:
				case -5:
				case 42:
					switch (menuIndex) 
					{
					case 0:
						screenState = 4;
						menuIndex   = 0;
						break;

					case 1:
						screenState = 9;
						menuIndex   = 0;
						break;

					case 2:
						screenState = 18;
						menuIndex   = 0;
						break;

					case 3:
						screenState = 34;
						menuIndex   = 0;
						break;

					case 4:
						screenState = 44;
						menuIndex   = 0;
						break;

					case 5:
						screenState = 66;
						menuIndex   = 0;
						break;					
					}
					break;

				// Down and up wrap the highlight around the six entries, 0 to 5.
				case -2:
					if (soundEnabled == 1) 
						{
						}
					menuIndex++;
					if (menuIndex > 5)
						menuIndex = 0;
					break;

				case -1:
					if (soundEnabled == 1) 
						{
						}
					menuIndex--;
					if (menuIndex < 0)
						menuIndex = 5;
					break;
					
				// Keys 1 to 6 jump straight to the screen of the matching menu entry, without
				// moving the highlight first.
				case 49:
					if (menuIndex != 0)
						menuIndex = 0;
				screenState = 4;
		        menuIndex = 0;
				break;

				case 50:
					if (menuIndex != 1)
						menuIndex = 1;
					screenState = 9;
					menuIndex = 0;
					break;

				case 51:
					if (menuIndex != 2)
						menuIndex = 2;
					screenState = 18;
					menuIndex = 0;				
					break;

				case 52:
					if (menuIndex != 3)
						menuIndex = 3;
					screenState = 34;
					menuIndex = 0;
					break;

				case 53:
					if (menuIndex != 4)
					menuIndex = 4;
					screenState = 44;
					break;

				case 54:
					screenState = 66;
					menuIndex = 0;
					break;
				}
				break;

			case 4:
				switch (key) {
				case -7:
				case 35:
					screenState = 2;
					menuIndex   = 0;
					break;

				case -6:
				case -5:
				case 42:
					switch (menuIndex) {
					case 0:
						saveSettings(0);
						screenState = 46;
						break;
						
					case 1:
						screenState = 46;
						break;
					}
					menuIndex = 0;
					break;
                
				case -2:
					if (soundEnabled == 1) 
					{
					}
					menuIndex++;
					if (menuIndex > 1)
						menuIndex = 0;
					break;

				case -1:
					if (soundEnabled == 1) 
						{
						}
					menuIndex--;
					if (menuIndex < 0)
						menuIndex = 1;
					break;

					case 49:
						if (menuIndex != 0)
							menuIndex = 0;
					saveSettings(0);
					screenState = 46;
					break;

					case 50:
						if (menuIndex != 1)
							menuIndex = 1;
						screenState = 46;
					menuIndex = 0;
					break;
				}
				break;
				
			case 9: /* sound setting */
				switch (key) {
				case -7:
				case 35:
				case 49:

					// The sound choice is stored only when leaving this screen. Fire only flips it
					// in memory.
					saveProgress(soundEnabled, difficulty);
					screenState = 2;
					// The highlight returns to entry 1 of the main menu, the entry that opens this
					// screen. The help pages do the same, restoring entries 0 to 3.
					menuIndex = 1;
					break;

				case -5:
					if (soundEnabled == 0) {
						soundEnabled = 1;
						break;
					} else {
						soundEnabled = 0;
						break;
					}
				}
				break;				
				
			case 18: /* help menu */
				switch (key) 
				{
				case -7:
				case 35:
					screenState = 2;
					menuIndex   = 2;
					break;

				case -6:
				case -5:
				case 42:
					switch (menuIndex) {
					case 0:
						screenState = 19;
						break;

					case 1:
						screenState = 20;
						break;
					
					case 2:
						screenState = 21;
						break;
					
					case 3:
						screenState = 22;
						break;					
					}
					menuIndex = 0;
					break;
                
				case -2:			
					if (soundEnabled == 1) 
					{
					}
					menuIndex++;
					if (menuIndex > 3)
						menuIndex = 0;
					break;

				case -1:
					if (soundEnabled == 1) 
						{
						}
					menuIndex--;
					if (menuIndex < 0)
						menuIndex = 3;
					break;

					case 49:
						if (menuIndex != 0)
							menuIndex = 0;
					screenState = 19;
			        menuIndex = 0;
					break;

					case 50:
						if (menuIndex != 1)
							menuIndex = 1;
						screenState = 20;
						menuIndex = 0;
						break;

					case 51:
						if (menuIndex != 2)
							menuIndex = 2;
						screenState = 21;
						menuIndex = 0;				
						break;

					case 52:
						if (menuIndex != 3)
							menuIndex = 3;
						screenState = 22;
						menuIndex = 0;
						break;
				}
				break;
				
			case 19:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 18;
					menuIndex   = 0;
					break;
				
				case -6:
				case 42:
					screenState = 25;
					break;				
				}
				break;
				
			case 20:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 18;
					menuIndex   = 1;
					break;
				
				case -6:
				case 42:
					screenState = 27;
					break;				
				}
				break;
				
			case 21:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 18;
					menuIndex   = 2;
					break;
				
				case -6:
				case 42:
					screenState = 28;
					break;				
				}
				break;
				
			case 22:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 18;
					menuIndex   = 3;
					break;
				
				case -6:
				case 42:
					screenState = 29;
					break;				
				}
				break;
				
			// Confirming on a help page walks the chain 19, 25, 20, 27, 21, 28, 22, 29 and then
			// back to 19. Back always returns to the help menu, screen 18.
			case 25:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 18;
					break;
				
				case -6:
				case 42:
					screenState = 20;
					break;				
				}
				break;
				
			case 27:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 18;
					break;
				
				case -6:
				case 42:
					screenState = 21;
					break;				
				}
				break;
				
			case 28:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 18;
					break;
				
				case -6:
				case 42:
					screenState = 22;
					break;				
				}
				break;
				
			case 29:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 18;
					break;
				
				case -6:
				case 42:
					screenState = 19;
					break;				
				}
				break;				
				
			case 34:
				switch (key) 
				{
				case -7:
				case 35:
					screenState = 2;
					menuIndex = 3;
					break;

				case -6:
				case -5:
				case 42:
					switch (menuIndex) 
					{
					case 0:
					screenState = 40;
					break;
                    case 1:
					  screenState = 36;
					  break;
					}
					break;
				
				case -2:
					if (soundEnabled == 1) 
					{
					}
					menuIndex++;
					if (menuIndex > 1)
						menuIndex = 0;
					break;

				case -1:
					if (soundEnabled == 1) 
					{
					}
					menuIndex--;
					if (menuIndex < 0)
						menuIndex = 1;
					break;
				
					case 49:
					    if (menuIndex != 0)
				        menuIndex = 0;
				    screenState = 40;
				    break;

				    case 50:
					if (menuIndex != 1)
						menuIndex = 1;
					screenState = 36;
					menuIndex = 0;
				    break;
				}
				break;
				
			case 36:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 34;
					break;

				case -6:
				case 42:
				  screenState = 38;
				break;
				}
				break;
				
			// Screens 38 and 42 end two branches (34, 36, 38 and 34, 40, 42), and any of these
			// keys returns to screen 34.
			case 38:
			case 42:
				switch (key) 
				{
				case -7:
				case -6:
				case 35:
				case 42:
				  screenState = 34;
				break;
				}
				break;
				
			case 40:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 34;
					break;

				case -6:
				case 42:
				  screenState = 42;
				break;
				}
				break;
				
			case 44:
				switch (key) 
				{				
				case -7:
				case 35:
					screenState = 2;
					menuIndex = 4;
					break;

				case -6:
				case 42:
				  screenState = 2;
				break;
				}
				break;

			case 48: /* main ingame screen */
				switch (key) 
				{				
				case -7:
				case 35:
					menuIndex = 0;
					screenState = 65;
					break;

				// The soft-key codes are device specific. Keypad 6, 4, 8 and 2 mirror the same
				// four moves.
				case -4:
				case 54:
					cursorDx++;
					mapWidth   = 7;
					direction = 4;
					break;

				case -3:
				case 52:
					cursorDx--;
					mapWidth   = 5;
					direction = 3;
					break;

				case -2:
				case 56:
					cameraX++;
					mapWidth   = 3;
					direction = 2;
					break;

				case -1:
				case 50:
					cameraX--;
					mapWidth   = 1;
					direction = 1;
					break;
					
				// Key 0 flips facing between 0 and 1, but only while hasOption is 0. Screen 54 is
				// entered either way.
				case 48:
					if(hasOption==0)
					{facing=(byte)(1-facing);
					screenState=54;		
					break;
					}
					else 
					{
						screenState=54;
						break;
					}
				case 49:
					screenState=56;
					break;
					
				case 55:
					screenState=50;
					break;

				case 57:
					screenState=52;
					break;					
					
				}
				// This runs after every key in screen 48, even keys that switch screens. The new
				// column is cameraY plus cursorDx and the row is cursorRow plus cameraX; for
				// example, pressing 6 with cameraY 3 gives targetCol 4.
				targetCol = cameraY + cursorDx;
				score   = cursorRow + cameraX;
				hintCount = board[cursorRow][cameraY];
				selectOffset = board[score][targetCol];
				break;

			case 58:
			        updateBest();
			        screenState = 52;
					break;
				
			// Clearing the origin here keeps a later round from starting at the old offset.
			case 63:
				originX = 0;
				originY = 0;
				screenState = 2;
				menuIndex   = 0;
				break;
							
			case 65: /* game menu */
				fastMode = false;
				switch(key)
				{				
				case -6:
				case -5:
				case 42:
					switch(menuIndex)
					{
						case 0:
							screenState=68;							
							break;

						case 1:
							
							if(hasOption==0)
						{	
							facing=(byte)(1-facing);
							screenState=54;		
							break;
						}
						else;
						{
							screenState=54;
							break;
						}
						
						case 2:
							screenState=50;
							break;
						
						case 3:
							screenState=52;
							break;
						
						case 4:
							if(soundEnabled==0)
								soundEnabled=1;
							else
								soundEnabled=0;
							// Toggling sound from the game menu saves at once, unlike the shortcut
							// on key 2 below, which changes it only in memory.
							saveProgress(soundEnabled, difficulty);
							break;
							
						case 5:
							if(!fastMode)
								{
								fastMode = true;
								}
							else
								{fastMode = false;}
							break;
						case 6:
						   screenState = 2;
							menuIndex = 0;
							break;
						}
				break;
					
				case -2:
					if(soundEnabled==1){}
					menuIndex++;
					if(menuIndex>6)
						menuIndex=0;
					break;

				case -1:
					if(soundEnabled==1) {}
					menuIndex--;
					if(menuIndex<0)
						menuIndex=6;
					break;
					
					case 49:
					    
                            screenState = 68;
							break;

							case 50:
								if(soundEnabled==0)
								soundEnabled=1;
							else
								soundEnabled=0;
								break;

								case 51:
									if(!fastMode)
								{
								fastMode = true;
								}
					              else
								{fastMode = false;}
								break;
								
								case 52:
							    screenState = 2;
					            menuIndex = 0;
								break;
				}
				break;
				
			case 66: /*quit game*/
				switch (key) 
				{				
				case -7:
				case 35:
					// Leaving the quit prompt goes to screen 68 while gameFinished is 0, and to
					// the main menu once it is set.
					if (gameFinished == 0)
					screenState = 68;
						else
					screenState = 2;
					menuIndex = 0;
					break;
					
				case -6:
				case -5:
				case 42:
 					switch (menuIndex) 
					{
					case 0:
					   CatchRobin.quit();
						break;
						
					case 1:
						if (gameFinished == 0)
					screenState = 68;
						else
					screenState = 2;
					menuIndex = 0;
						break;
					}
					break;

				case -2:
					if (soundEnabled == 1) 
					{
					}
					menuIndex++;
					if (menuIndex > 1)
						menuIndex = 0;
					break;

				case -1:
					if (soundEnabled == 1) 
					{
					}
					menuIndex--;
					if (menuIndex < 0)
						menuIndex = 1;
					break;
				
					case 49:
					   CatchRobin.quit();
						break;

						case 50:
							if (gameFinished == 0)
					      screenState = 68;
						    else
					      screenState = 2;
					      menuIndex = 0;
						break;
				}
				break;				
			
			// Any of these end screens clears the round counters and origin before screen 53, so
			// the next round starts from zero.
			case 70:
			case 72:
			case 73:
			case 74:
				screenState = 53;
				cursorX     = 0;
				buttonY      = 0;
				loopIndex     = 0;
				bonus        = 0;
				animFrame    = 0;
				lives2       = 0;
				caughtCount  = 0;
				droppedCount = 0;
				originY    = 0;
				originX      = 0;						
				break;

			case 77:
				screenState = 63;
				break;					
			
			}
		}
	}
	
	/**
	 * Any earlier player is released before a new one is built, so only one MIDI player is held at
	 * a time.
	 */
	private void playMusic(int melodyToPlay)
	{
	System.gc();	
		if(musicPlayer2!=null)
		{
			// State 0 is Player.CLOSED, so only a player that is still open gets closed before it
			// is dropped.
			if (musicPlayer2.getState() != 0)
			{
				musicPlayer2.close();
			}
			musicPlayer2 = null;
		}
		// Any failure, such as a missing resource or an unsupported MIDI stream, is swallowed, so
		// music just stays silent. A melody number outside 1 to 4 starts nothing.
		try
		{
			switch(melodyToPlay)
			{
			case 1:
				midiStream = this.getClass().getResourceAsStream("/intro.mid");
				musicPlayer2 = Manager.createPlayer(midiStream, "audio/midi");
				musicPlayer2.start();
				break;
			case 2:
				midiStream = this.getClass().getResourceAsStream("/movie1.mid");
				musicPlayer2 = Manager.createPlayer(midiStream, "audio/midi");
				musicPlayer2.start();
				break;
			case 3:
				midiStream = this.getClass().getResourceAsStream("/movie2.mid");
				musicPlayer2 = Manager.createPlayer(midiStream, "audio/midi");
				musicPlayer2.start();
				break;
			case 4:
				midiStream = this.getClass().getResourceAsStream("/ending.mid");
				musicPlayer2 = Manager.createPlayer(midiStream, "audio/midi");
				musicPlayer2.start();
				break;
		}}catch (Exception e) 
		{
		}
	}
}
