/*
 * Runs a lane-based side-view brawler on one full-screen canvas. paint() is a state machine keyed
 * on the static screen code: it steps through splash screens, menus, help pages, level loading,
 * enemy waves, level exits and the ending, while keyPressed() moves that same code between menus
 * and turns keys into player states during play. Each level's static scenery and HUD frame are
 * drawn once into a 170×170 offscreen image. Every play frame then copies that image, overlays HP
 * and lives, and calls drawScene(), where each drawEnemy or drawPlayer call both draws one frame
 * of an actor and advances its state. Player and enemy data live in static fields and parallel
 * arrays that keyPressed, drawPlayer, drawEnemy and chooseEnemyAction all read and write, so an
 * attack lands by changing the other side's state code. initEnemies must run before a wave is
 * drawn, and drawLevelBackground plus drawHud must fill the offscreen image before drawBackground
 * shows it.
 */
package game;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends FullCanvas, which takes the whole display with no command bar, so soft keys reach
 * keyPressed as raw codes: -6 left, -7 right and -5 select.
 */
public class GameCanvas extends FullCanvas {

	/**
	 * Logical play-area size, set to 170 in the constructor to match the offscreen image. Sprite,
	 * lane and HUD coordinates are in this board space, and draws made straight to the screen add
	 * offsetX/offsetY.
	 */
	int boardWidth;
	int boardHeight;
	/**
	 * Real canvas size, read once in the constructor. It is used for centring, full-screen fills
	 * and the black bars on either side of the board.
	 */
	int screenWidth;
	int canvasHeight;

	/**
	 * Graphics of bufferImage. drawLevelBackground, drawHud, clearBuffer and the ending screen
	 * paint static scenery here, so each frame needs only one drawImage of bufferImage.
	 */
	static Graphics buffer = null;
	static Image bufferImage = null;

	/**
	 * Set when an exit item is picked in the main menu or the in-game menu; this class only writes
	 * it. Being volatile, a write here is visible to any other thread that polls it.
	 */
	static volatile boolean exitRequested = false;
	/**
	 * Toggled from the settings screen and the in-game menu; playSound stays silent while it is
	 * false.
	 */
	static boolean soundOn = true;
	/**
	 * Only the values 0 and 4 are ever tested. With 4, player attacks deal double damage,
	 * knockback is doubled through knockbackStep, and specials cost no life.
	 */
	static int difficulty = 0; //0表示普通难度，4表示易
	/**
	 * Source for randomChoice, which drives every enemy decision.
	 */
	Random random;

	/**
	 * Frames since the last special. drawPlayer adds one per call, capped at 10, and a special's
	 * hit frame sets it to 0. Keys 8 and 9 only start a special when it is exactly 10.
	 */
	int specialCooldown = 10;//必杀技冷却

	/** 声音 */
	Sound sounds[] = new Sound[4];
	/**
	 * Played once when paint reaches screen -1, at the fixed gain set in the constructor rather
	 * than at soundVolume.
	 */
	Sound introSound;//开机音效
	/**
	 * Tone-format data for the Sound objects built in the constructor. Arrays are paired with
	 * sounds[] slots by position, not by name: sfxDataHit goes to slot 0, which plays on an attack
	 * swing, and sfxDataAttack goes to slot 1, which plays when a hit lands.
	 */
	byte[] sfxDataAttack = new byte[] {2, 74, 58, 64, 4, 0, 0x9, 0x1C, (byte) 0x82, (byte) 0xB5, 0x27, 0x50, 0};
	byte[] sfxDataHit = new byte[] {2, 74, 58, 64, 4, 0, 0x9, 0x1C, (byte) 0x82, 0x75, 0x23, 0x50, 0};
	byte[] sfxDataJump = new byte[] {2, 74, 58, 64, 4, 0, 0x9, 0x1C, (byte) 0x83, (byte) 0x95, 0x2B, 0x50, 0};
	byte[] sfxDataDie = new byte[] {2, 74, 58, 64, 4, 0, 0x9, 0x1C, (byte) 0x83, 0x15, 0x39, 0x50, 0};
	byte[] introData = new byte[] {2, 74, 58, 64, 4, 0, 25, 28, -125, -107, 73, 26, -109, -87, 90, -96, -99, 74, -44, -75, 76, 52, 0};

	/** 背景、角色、敌人的坐标 */
	static int offsetX;
	/**
	 * Board origin on the real screen, (screen size − 170) / 2. For example, a 176×208 display
	 * gives offsetX 3 and offsetY 19, and a screen smaller than 170 gives a negative value.
	 */
	static int offsetY;
	/**
	 * Screen code dispatched by paint and keyPressed; it starts at the first splash, -3. Ranges:
	 * -3 to 0 splashes, 1 title, 2 main menu, 3–5 info pages, 6–32 waves with exit and fade steps
	 * between them, 49/98/99/100 the ending, 50/60 game over, 51/52 and 110–128 level loading,
	 * 150/151/160 in-game menus, 190 new game, 1000–1002 help, 1117 story. 1843 has no case in
	 * either switch and is held only while paint builds screens 1, 4 and 5.
	 */
	static int screen = -3;

	/** 敌人属性 */
	static Image[] enemyFramesA;
	/**
	 * Two 14-frame enemy sprite sets, reloaded for each level; drawScene chooses one per enemy
	 * slot. Indices 0–6 are drawn when enemyFacing is 1 and 7–13 when it is 0, in this order:
	 * stand, step, wind-up, strike, hurt, knocked back, down.
	 */
	static Image[] enemyFramesB;
	/**
	 * Drawn beside rank-3 enemies in their strike pose and beside the player in the strong attack.
	 */
	static Image shieldLeftImage;
	static Image shieldRightImage;
	/**
	 * Drawn above and beside rank-3 enemies in their standing, walking and wind-up poses.
	 */
	Image flagLeftImage;
	Image flagRightImage;
	/**
	 * Projectile sprite for special A, drawn twice per frame, once at each lane row.
	 */
	Image effectImage;

	/**
	 * Parallel per-enemy arrays, all sized by initEnemies to the wave's enemy count. enemyActive
	 * is 1 while the enemy takes part and becomes 0 when its death blink ends; allEnemiesDefeated
	 * counts the zeros.
	 */
	static int[] enemyActive;
	/**
	 * Subtracted from playerHp on each enemy strike that lands.
	 */
	static int[] enemyPower;// 攻击力
	/**
	 * Sub-step of enemy state 2: 0 wind-up, 1 the single strike frame that can hit, 2 recovery.
	 * Reaching 3 ends the attack.
	 */
	static int[] enemyAttackState;// 敌方攻击状态
	/**
	 * Weak hits taken; three send the enemy into knockback. A strong hit and the special freeze
	 * set it to 4, and the knockdown state counts it down to -2, using it as its timer.
	 */
	static int[] enemyHitCount;
	/**
	 * 1 when the enemy faces left, so its strike reaches players on its left; 0 when it faces
	 * right.
	 */
	static int[] enemyFacing;// 敌方朝向
	/**
	 * Reduced by player attacks and specials. At 0 or below, the hurt or knockdown state starts
	 * the death blink.
	 */
	static int[] enemyHealth;
	/**
	 * Rank 3 gets the flag and shield overlays and adds three combo points per hit on the player.
	 * Rank 0 gets its own rule in chooseEnemyAction.
	 */
	static int[] enemyRank;// 等级
	/**
	 * Two-step walk toggle in states 1, 3 and 4, and a frame counter for the special reaction
	 * states 11 and 12.
	 */
	static int[] enemyFrame;// 敌方动画帧
	/**
	 * State codes: 0 stand, 1 lane change, 2 attack, 3 step against facing, 4 step along facing, 5
	 * hurt, 6 knockback, 7 down, 8 strong hit, 9 frozen, 10 turn, 11–12 special reaction, 100
	 * dying.
	 */
	static int[] enemyState;// 敌方状态
	/**
	 * Meaning depends on the state. In a lane change, 1 marks a move down from lane 64. In the
	 * hurt state it counts frames since the last hit. While dying it drives the blink.
	 */
	static int[] enemyTimer;// 计时器，计时次数
	/**
	 * Sprite centre x in board space. Enemies spawn at -20 or at boardWidth + 10, just off either
	 * edge.
	 */
	static int[] enemyX;
	/**
	 * Lane value added to sceneTop for the sprite baseline: 64 back lane, 80 front lane, 72 only
	 * in the middle of a lane change, 200 after removal so no lane or hit test matches.
	 */
	static int[] enemyY;
	/**
	 * Scratch count rebuilt by every allEnemiesDefeated call.
	 */
	static int enemiesDown = 0;
	/**
	 * 1 while paused. In that state keyPressed accepts only the right soft key and #, enemies stop
	 * choosing actions, and paint stops drawing once the overlay is up.
	 */
	static int paused = 0;
	/**
	 * Set after the pause overlay is drawn so that later paints return at once; cleared on
	 * unpause.
	 */
	static int pausedDrawn = 0;
	/**
	 * Enemies struck by the current player swing. A nonzero count plays the hit sound once and is
	 * then reset.
	 */
	static int hitCount = 0;
	/**
	 * Starts at 43 and returns to 43 on every level exit, title visit and abandoned game. The HP
	 * bar scales by 43, and a value of 0 or less sends paint to game over.
	 */
	static int playerHp = 43;
	/**
	 * Spent by specials (except on difficulty 4), regained every sixth kill, and capped at 5 to
	 * match the five HUD slots.
	 */
	static int lives = 2;
	/**
	 * Grows by 8 per kill; reaching 48, after six kills, grants a life and resets it.
	 */
	static int killProgress = 0;// 杀敌进度
	/**
	 * Applied twice in each knockback frame, so an enemy moves 16 px, or 32 px on difficulty 4.
	 * Set when the title screen is left.
	 */
	static int knockbackStep = 8;
	/**
	 * Player state codes: 0 stand, 1 walk or lane change, 2 knocked flying, 3 hurt, 4 weak attack,
	 * 5 strong attack, 10 walking out after a level, 22 down after knockback, 61 and 62 the two
	 * specials.
	 */
	static int playerState = 0;
	/**
	 * 1 when the player faces left, 0 when facing right. A landed enemy strike turns the player
	 * toward the attacker.
	 */
	static int facingLeft = 0;
	/**
	 * Body centre x in board space. Play keeps it between 30 and 140; the level exit walks it past
	 * 180, which ends the exit.
	 */
	static int playerX = 50;
	/**
	 * Lane value like enemyY: 64 or 80 when settled, and 72 for the frame between them, during
	 * which move keys are ignored.
	 */
	static int playerY = 64;
	/**
	 * Sub-frame within the current player state. It is a two-frame toggle for walking, the weak
	 * attack and the exit walk, and a 0–4 counter for the strong attack.
	 */
	static int animStep = 0;
	/**
	 * Frame counter of the running special. The last frame sets it to -1 so that the increment
	 * after the switch leaves 0 for the next use.
	 */
	static int specialFrame = 0;
	/**
	 * Rises by 1 per enemy hit on the player, or by 3 from a rank-3 enemy. At 3 or more the hurt
	 * player is knocked flying, and the down state counts it back to 0.
	 */
	static int comboCount = 0;
	/**
	 * Direction of the current move, using the arrow key codes: -4 right, -3 left, -2 down, -1 up.
	 */
	static int lastMove = 0;
	/**
	 * Frames left in the hurt state; each landed enemy strike sets it to 3.
	 */
	static int stunTimer = 0;
	/**
	 * Height of the closing black bars in fades, loading wipes and the game-over wipe. It grows 8
	 * px per frame and returns to 0 when the wipe ends.
	 */
	static int transitionOffset = 0;
	/**
	 * Has several uses. On splash screens, 0 means the timer has not started. In the in-game menu
	 * it holds the play screen to return to, and it must be 0 for that menu to open. During the
	 * ending it is the scroll offset.
	 */
	static int screenTimer = 0;
	/** 玩家动画帧 */
	static Image leftPlayerImages[] = null;
	/**
	 * Nine player frames per facing, loaded from k0–k8 (used when facingLeft is 1) and l0–l8.
	 * Index 0 standing, 1 walking, 2 weak attack, 3 strong wind-up and special charge, 4 strong
	 * strike and special release, 5 hurt, 6 knockback, 7 down. Frame 8 is a second sprite drawn
	 * 24–25 px toward the facing side and 18–21 px higher.
	 */
	static Image rightPlayerImages[] = null;
	/**
	 * Special reaction frames: 0 and 1 alternate in enemy state 11, and 2 or 3 is the
	 * facing-dependent pose of state 12.
	 */
	Image soldierImages[] = null;
	/**
	 * Three lightning frames drawn over frozen enemies in special B, raised by 0, 10 and 30 px.
	 */
	Image specialImages[] = null;// 特技效果
	/**
	 * Spark drawn on the player when an enemy strike lands: index 0 when the attacker faces left,
	 * 1 when it faces right.
	 */
	Image hitEffectImages[] = null;

	/** 文字 */
	Font mainFont;
	/**
	 * Large font for menus and body text, small font for the splash screens.
	 */
	Font smallFont;
	/**
	 * Runs of spaces about as wide as one, two or three CJK glyphs in mainFont, built in the
	 * constructor. They are appended to centred lines so those lines start at the same x as longer
	 * ones.
	 */
	String oneCharPad;
	String twoCharPad;
	String threeCharPad;

	/**
	 * Splash clock: startTime is taken on the first paint of each splash, and currentTime on each
	 * paint after that.
	 */
	long startTime;
	long currentTime;

	/**
	 * Shared highlight index: main menu 0–3, help menu 0–3, settings 1–2. Each screen sets it on
	 * entry or on return.
	 */
	static int menuSelection = 0;// 菜单
	/**
	 * Highlight in the in-game menu (0–4) and in the quit confirmation (0–1).
	 */
	int menuIndex = 0;
	/**
	 * Written by drawLevelBackground; drawBackground turns it into the level label.
	 */
	int levelIndex;// 关卡
	/**
	 * Ranges 1–5 and wraps. playSound sets the gain to 50 × this, so the default 3 gives 150.
	 */
	int soundVolume = 3;

	/**
	 * Set true by paint states that want another frame and by the loading and fade helpers. Only
	 * drawing the pause overlay clears it.
	 */
	static volatile boolean needsRepaint = true;
	/**
	 * Decides where the help menu's back key returns. Drawing the in-game menu sets it true;
	 * drawing the main menu sets it false.
	 */
	boolean helpFromGameMenu;// 帮助是否由游戏菜单打开

	/**
	 * Scratch lane values for drawScene. Slots 0 to enemyCount − 1 hold the enemies and the next
	 * slot the player, so at most four enemies fit.
	 */
	static int[] laneY;

	/**
	 * 功能：GameCanvas构造函数
	 * 参数：无
	 * 返回：无
	 */
	public GameCanvas() {
		// Every load sits in this one try. A failure jumps to the catch, so fields assigned after
		// that point keep their null defaults.
		try {
			System.gc();

			screenWidth = getWidth();
			canvasHeight = getHeight();
			System.out.println("width = " + screenWidth);
			System.out.println("height = " + canvasHeight);

			// Board-sized offscreen image; its Graphics becomes the static buffer that level
			// scenery is painted into.
			bufferImage = Image.createImage(170, 170);
			buffer = bufferImage.getGraphics();

			random = new Random();
			boardWidth = 170;
			boardHeight = 170;
			// Centres the board. Every direct-to-screen draw of board content adds these offsets.
			offsetX = (screenWidth - boardWidth) / 2;
			offsetY = (canvasHeight - boardHeight) / 2;

			// Enemy sprite slots start empty; the loading screens fill them for each level.
			enemyFramesB = new Image[14];
			enemyFramesA = new Image[14];

			System.gc();

			leftPlayerImages = new Image[9];
			rightPlayerImages = new Image[9];
			// Loads k0.png to k8.png and l0.png to l8.png in step, since both arrays have the same
			// length.
			for (int idx = 0; idx<leftPlayerImages.length; idx++) {	   
				leftPlayerImages[idx] = Image.createImage("/k" + idx + ".png");
				rightPlayerImages[idx] = Image.createImage("/l" + idx + ".png");
			}

			shieldLeftImage = Image.createImage("/z1.png");
			shieldRightImage = Image.createImage("/z2.png");
			flagLeftImage = Image.createImage("/c.png");
			flagRightImage = Image.createImage("/cr.png");
			effectImage= Image.createImage("/f3.png");

			soldierImages = new Image[4];
			soldierImages[0] = Image.createImage("/f1.png");
			soldierImages[1] = Image.createImage("/f1r.png");
			soldierImages[2] = Image.createImage("/f2.png");
			soldierImages[3] = Image.createImage("/f2r.png");

			specialImages = new Image[3];
			specialImages[0] = Image.createImage("/m1.png");
			specialImages[1] = Image.createImage("/m2.png");
			specialImages[2] = Image.createImage("/m3.png");

			hitEffectImages = new Image[2];
			hitEffectImages[0] = Image.createImage("/p.png");
			hitEffectImages[1] = Image.createImage("/pr.png");

			laneY = new int[5];

			mainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
			smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			oneCharPad = "";
			twoCharPad = "";
			threeCharPad = "";

			// The pad length is an integer quotient. For example, a 12 px glyph and a 5 px space
			// give 2 spaces, so the pad can fall a little short of the glyph width but never
			// exceeds it.
			int oneCharCount = mainFont.stringWidth("游") / mainFont.stringWidth(" ");
			for (int n = 0; n < oneCharCount; n++) {
				oneCharPad = oneCharPad + " ";
			}

			int twoCharCount = mainFont.stringWidth("游戏") / mainFont.stringWidth(" ");
			for (int n = 0; n < twoCharCount; n++) {
				twoCharPad = twoCharPad + " ";
			}

			// The measured string is three glyphs long, giving the three-glyph pad.
			int threeCharCount = mainFont.stringWidth("游游戏") / mainFont.stringWidth(" ");
			for (int n = 0; n < threeCharCount; n++) {
				threeCharPad = threeCharPad + " ";
			}

			// 音效
			sounds[0] = new Sound(sfxDataHit, Sound.FORMAT_TONE);
			sounds[1] = new Sound(sfxDataAttack, Sound.FORMAT_TONE);
			sounds[2] = new Sound(sfxDataJump, Sound.FORMAT_TONE);
			sounds[3] = new Sound(sfxDataDie, Sound.FORMAT_TONE);
			// Sound gain in this API runs from 0 to 255. 250 matches the in-game gain at volume 5.
			introSound = new Sound(introData, Sound.FORMAT_TONE);
			introSound.setGain(250);

			System.gc();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 功能：随机选择敌人的行为概率
	 * 参数：各个行为的概率权重
	 * 返回：按概率随机选中的行为编号
	 */
	public int randomChoice(int weight0, int weight1, int weight2,
			int weight3, int weight4, int weight5) {
		// nextInt() % 100 lies in -99..99, so abs(...) + 1 gives a roll from 1 to 100.
		int choice = Math.abs(random.nextInt() % 100) + 1;
		// The roll is compared with running sums of the weights, so weights read as percentages.
		// The weight0 band returns 0, weight1 returns 1, the weight2 and weight3 bands both return
		// 2, weight4 returns 3, and any roll past the first five sums returns 4. Example
		// (10,10,0,0,10,70): rolls 1–10 give 0, 11–20 give 1, 21–30 give 3, and 31–100 give 4.
		if (choice <= weight0)
			return 0;
		if (choice <= weight0 + weight1)
			return 1;
		if (choice <= weight0 + weight1 + weight2)
			return 2;
		if (choice <= weight0 + weight1 + weight2 + weight3)
			return 2;
		if (choice <= weight0 + weight1 + weight2 + weight3 + weight4)
			return 3;
		return 4;
	}

	/**
	 * 功能：判断是否所有敌人都已消灭
	 * 参数：无
	 * 返回：true表示全部消灭
	 */
	public boolean allEnemiesDefeated() {
		// Recounts from zero on each call and returns true only when every slot of the current
		// wave has gone inactive.
		enemiesDown = 0;
		for (int enemy = 0; enemy < enemyActive.length; enemy++) {
			if (enemyActive[enemy] == 0)
			{
				enemiesDown++;
			}
		}
		if (enemiesDown == enemyActive.length)
		{
			return true;
		}
		return false;
	}

	/**
	 * 功能：清空游戏缓存图像
	 * 参数：无
	 * 返回：无
	 */
	public void clearBuffer() {
		// Blacks out the whole offscreen board before new scenery is drawn into it.
		buffer.setColor(0);
		buffer.fillRect(0, 0, boardWidth, boardHeight);
	}

	/**
	 * 功能：绘制关卡背景
	 * 参数：关卡编号
	 * 返回：无
	 */
	public void drawLevelBackground(int level) {
		// Any exception, such as an image that fails to load, is caught at the end and stops the
		// drawing, leaving whatever was already drawn in the buffer.
		try {
			this.levelIndex = level;// 保存当前关卡编号
			clearBuffer();
			Image terrainImageA;
			Image terrainImageB;
			Image bgImage;
			Image rightFlag = null;
			Image wallImage = null; 
			// sceneTop is 50 for the 170 px board. Lane baselines (y + 50) and the HUD rows from
			// 83 to 106 below it are all measured from this.
			int sceneTop = boardHeight - 120;

			// UI边框线绘制
			buffer.setColor(219, 182, 171);
			buffer.drawLine(0, sceneTop + 83, 110, sceneTop + 83);
			buffer.drawLine(110, sceneTop + 83, 116, sceneTop + 100);
			buffer.drawLine(116, sceneTop + 100, boardWidth, sceneTop + 100);

			buffer.drawLine(0, sceneTop + 83 + 2, 108, sceneTop + 83 + 2);
			buffer.drawLine(108, sceneTop + 83 + 2, 114, sceneTop + 100 + 2);
			buffer.drawLine(114, sceneTop + 100 + 2, boardWidth, sceneTop + 100 + 2);

			buffer.drawLine(0, sceneTop + 104, boardWidth, sceneTop + 104);
			buffer.drawLine(0, sceneTop + 106, boardWidth, sceneTop + 106);

			// Levels 0 and 3 use the day backdrop and level 1 the night one. Levels 2 and 4 paint
			// sky or wall tiles instead. Every level tiles its floor strip along y 132.
			switch (level) {
				case 0:// 关卡1背景
					buffer.setColor(0, 146, 255);
					buffer.fillRect(0, sceneTop, boardWidth, 50);
					terrainImageA = Image.createImage("/t1.png");
					terrainImageB = Image.createImage("/t3.png");
					bgImage = Image.createImage("/daytime.png");
					buffer.drawImage(bgImage, 0, 0, 0);

					// 底部地面
					for (int col = 0; col < boardWidth / 10; col++) {
						// boardWidth / 10 gives 17 tiles at x 0, 10, …, 160, anchored bottom-left
						// on the floor line y 132 and the back line y 100.
						buffer.drawImage(terrainImageA, col * 10, sceneTop + 82, Graphics.BOTTOM | Graphics.LEFT);
						buffer.drawImage(terrainImageB, col * 10, sceneTop + 50, Graphics.BOTTOM | Graphics.LEFT);
					}
					break;

				case 1:// 关卡2背景
					terrainImageA = Image.createImage("/t2.png");
					terrainImageB = Image.createImage("/t4.png");
					bgImage = Image.createImage("/night.png");
					buffer.drawImage(bgImage, 0, 0, 0);
					// 底部地面
					for (int col = 0; col < boardWidth / 10; col++) {
						buffer.drawImage(terrainImageA, col * 10, sceneTop + 82,
								Graphics.BOTTOM | Graphics.LEFT);
					}
					// Steps of 30 place six copies, at x 0 to 150.
					for (int col = 0; col < boardWidth ; col+=30) {
						buffer.drawImage(terrainImageB, col, sceneTop + 50, Graphics.BOTTOM | Graphics.LEFT);
					}
					break;

				case 2: // 关卡3背景
					buffer.setColor(0, 146, 255);
					buffer.fillRect(0, 0, boardWidth, sceneTop + 50);

					terrainImageA = Image.createImage("/t5.png");
					terrainImageB = Image.createImage("/t3.png");
					// 底部地面
					for (int col = 0; col < boardWidth / 10; col++) {
						buffer.drawImage(terrainImageA, col * 10, sceneTop + 82,
								Graphics.BOTTOM | Graphics.LEFT);
						buffer.drawImage(terrainImageB, col * 10, sceneTop + 34,
								Graphics.BOTTOM | Graphics.LEFT);
					}
					wallImage = Image.createImage("/t7.png");
					buffer.drawImage(wallImage, 40, sceneTop + 41, Graphics.BOTTOM | Graphics.LEFT);
					rightFlag = Image.createImage("/t8.png");
					buffer.drawImage(rightFlag, 75, sceneTop + 26, Graphics.BOTTOM | Graphics.LEFT);
					break;

				case 3:// 关卡4背景
					terrainImageA = Image.createImage("/t1.png");
					terrainImageB = Image.createImage("/t6.png");
					bgImage = Image.createImage("/daytime.png");
					buffer.drawImage(bgImage, 0, 0, 0);

					// 底部地面
					for (int col = 0; col < boardWidth / 10; col++) {
						buffer.drawImage(terrainImageA, col * 10, sceneTop + 82,
								Graphics.BOTTOM | Graphics.LEFT);
					}
					for (int col = 0; col < boardWidth ; col+=30) {
						buffer.drawImage(terrainImageB, col , sceneTop + 50, Graphics.BOTTOM | Graphics.LEFT);
					}
					wallImage = Image.createImage("/t9.png");
					buffer.drawImage(wallImage, 71, sceneTop + 82, Graphics.BOTTOM | Graphics.LEFT);
					buffer.drawImage(wallImage, 6, sceneTop + 82, Graphics.BOTTOM | Graphics.LEFT);
					break;

				case 4:// 终结关背景
					terrainImageA = Image.createImage("/t2.png");
					terrainImageB = Image.createImage("/t10.png");

					// 底部地面
					for (int col = 0; col < boardWidth / 10; col++) {
						buffer.drawImage(terrainImageA, col * 10, sceneTop + 82,
								Graphics.BOTTOM | Graphics.LEFT);
					}

					// 顶部墙
					for (int col = 0; col < boardWidth / 30 + 1; col ++) {
						// boardWidth / 30 + 1 is 6, so wall copies sit at x 0 to 150, along the
						// top (y 49) and along the back line (y 100).
						buffer.drawImage(terrainImageB, col * 30, sceneTop - 1, Graphics.BOTTOM | Graphics.LEFT);
						buffer.drawImage(terrainImageB, col * 30, sceneTop + 50, Graphics.BOTTOM | Graphics.LEFT);
					}			
					break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 功能：绘制敌人并推进其状态
	 * 参数：graphics=绘图对象,images=敌人图像集,enemy=敌人编号
	 * 返回：无
	 */
	public void drawEnemy(Graphics graphics, Image[] images, int enemy) {
		// sceneTop is 50 here, as in every other method; lane values are added to it to get the
		// sprite baseline.
		int sceneTop = boardHeight - 120;

		// An enemy left at the middle value 72 outside a lane change, knockback, knockdown or
		// freeze is moved to the front lane 80. This happens, for example, when another state
		// replaced the lane change after its first frame, and it keeps the enemy on a lane that
		// the hit tests and drawScene match.
		if (enemyState[enemy] != 6
				&& enemyState[enemy] != 7
				&& enemyState[enemy] != 9
				&& enemyState[enemy] != 1
				&& enemyY[enemy] == 72) {
			enemyY[enemy] = 80;
		}
		// Each call draws one frame of one enemy and advances its state. Standing and the movement
		// states end by calling chooseEnemyAction, which can overwrite the state they just set.
		switch (enemyState[enemy]) {
			case 0: //站立状态
				if (enemyFacing[enemy] == 1) {
					graphics.drawImage(images[0], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 22, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
					}
				} else {
					graphics.drawImage(images[7], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
					}
				}
				// A standing enemy picks a new action on every frame it is drawn.
				chooseEnemyAction(enemy);
				break;

			case 1:// 换行移动状态
				if (enemyFacing[enemy] == 1) {
					// Frame 0 moves the enemy to 72 and, when it started in back lane 64, sets
					// enemyTimer to 1 to mark the target as 80. Frame 1 then lands on 80 or 64, so
					// a lane change takes two frames and always swaps lanes.
					if (enemyFrame[enemy] == 0) {
						if (enemyY[enemy] == 64)
							enemyTimer[enemy] = 1;
						enemyY[enemy] = 72;
						graphics.drawImage(images[1], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						if (enemyRank[enemy] == 3) {
							graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 22, sceneTop + enemyY[enemy] + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
						}
						enemyFrame[enemy] = 1;
					} else {
						if (enemyTimer[enemy] == 1) {
							enemyY[enemy] = 80;
							enemyTimer[enemy] = 0;
						} else
							enemyY[enemy] = 64;
						graphics.drawImage(images[0], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						if (enemyRank[enemy] == 3) {
							graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 22, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
						}
						enemyFrame[enemy] = 0;
						enemyState[enemy] = 0;
					}
				} else if (enemyFrame[enemy] == 0) {
					if (enemyY[enemy] == 64)
						enemyTimer[enemy] = 1;

					enemyY[enemy] = 80;
					graphics.drawImage(images[8], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
					}
					enemyFrame[enemy] = 1;
				} else {
					if (enemyTimer[enemy] == 1) {
						enemyY[enemy] = 80;
						enemyTimer[enemy] = 0;
					} else
						enemyY[enemy] = 64;

					graphics.drawImage(images[7], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
					}
					enemyFrame[enemy] = 0;
					enemyState[enemy] = 0;
				}
				// This runs after either frame. After frame 0 it can replace state 1, and the
				// check at the top of this method then moves the leftover 72 to 80.
				chooseEnemyAction(enemy);
				break;

			case 2:// 正在攻击状态
				// The attack spans three calls: wind-up (sub-step 0 → 1), the strike frame that
				// can hit (1 → 2), and a recovery frame (2 → 3). After that the enemy picks a new
				// action and the sub-step resets.
				if (enemyAttackState[enemy] == 0) {
					if (enemyFacing[enemy] == 1) {
						graphics.drawImage(images[2], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						if (enemyRank[enemy] == 3) {
							graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 33, Graphics.BOTTOM | Graphics.HCENTER);
						}
					}
					else {
						graphics.drawImage(images[9], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						if (enemyRank[enemy] == 3) {
							graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 23, sceneTop + enemyY[enemy] + offsetY - 33, Graphics.BOTTOM | Graphics.HCENTER);
						}
					}
					enemyAttackState[enemy] = 1;
					break;
				}
				if (enemyFacing[enemy] == 1) {
					graphics.drawImage(images[3], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(shieldLeftImage, enemyX[enemy] - 23 + offsetX, sceneTop + enemyY[enemy] + offsetY + 5, Graphics.BOTTOM | Graphics.HCENTER);
					}
				} else {
					graphics.drawImage(images[10], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(shieldRightImage, enemyX[enemy] + 23 + offsetX, sceneTop + enemyY[enemy] + offsetY + 5, Graphics.BOTTOM | Graphics.HCENTER);
					}
				}
				// 命中判定：玩家冲刺中不会被击中
				if (playerState != 2 && playerState != 22 && enemyAttackState[enemy] == 1) {
					// A left-facing enemy reaches a player 0–35 px to its left in the same lane,
					// and the next test mirrors this for right-facing enemies. A landed strike
					// costs enemyPower HP, turns the player toward the attacker and sets three
					// hurt frames.
					if (playerX - enemyX[enemy] >= -35 && enemyFacing[enemy] == 1 && playerX - enemyX[enemy] <= 0 && playerY == enemyY[enemy]) {
						graphics.drawImage(hitEffectImages[0], playerX + offsetX + 10, sceneTop + playerY + offsetY - 5, Graphics.BOTTOM | Graphics.HCENTER);
						playerHp -= enemyPower[enemy];
						playSound(1);
						facingLeft = 0;
						// A rank-3 hit adds 3 combo points, enough on its own to reach the
						// knockback threshold of 3 from zero.
						if (enemyRank[enemy] == 3)
							comboCount += 3;
						else
							comboCount++;
						stunTimer = 3;
						playerState = 3;
					}
					if (enemyFacing[enemy] == 0 && playerX - enemyX[enemy] <= 35 && playerX - enemyX[enemy] >= 0 && playerY == enemyY[enemy]) {
						graphics.drawImage(hitEffectImages[1], playerX + offsetX - 10, sceneTop + playerY + offsetY - 5, Graphics.BOTTOM | Graphics.HCENTER);
						playerHp -= enemyPower[enemy];
						playSound(1);
						facingLeft = 1;
						stunTimer = 3;
						if (enemyRank[enemy] == 3)
							comboCount += 3;
						else
							comboCount++;
						playerState = 3;
					}
				}
				// The sub-step rises once per frame, so the hit test above runs only on the frame
				// when it is 1.
				enemyAttackState[enemy]++;
				if (enemyAttackState[enemy] == 3) {
					chooseEnemyAction(enemy);
					enemyAttackState[enemy] = 0;
				}
				break;

			case 3:// 横向移动状态
				// Despite the comment above, this state steps 8 px against the facing: right for a
				// left-facing enemy while x is in (-100, 180), and left for a right-facing one
				// while x is in (-60, 200). It then returns to standing after two frames.
				if (enemyFacing[enemy] == 1) {
					if (enemyFrame[enemy] == 0) {
						if (enemyX[enemy] > -100 && enemyX[enemy] < 180)
							enemyX[enemy] += 8;
						graphics.drawImage(images[1], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						if (enemyRank[enemy] == 3) {
							graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 22, sceneTop + enemyY[enemy] + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
						}
						enemyFrame[enemy] = 1;
					} else {
						if (enemyX[enemy] > -100 && enemyX[enemy] < 180)
							enemyX[enemy] += 8;
						graphics.drawImage(images[0], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						if (enemyRank[enemy] == 3) {
							graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 22, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
						}
						enemyFrame[enemy] = 0;
						enemyState[enemy] = 0;
					}
				} else if (enemyFrame[enemy] == 0) {
					if (enemyX[enemy] < 200 && enemyX[enemy] > -60)
						enemyX[enemy] -= 8;
					graphics.drawImage(images[8], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
					}
					enemyFrame[enemy] = 1;
				} else {
					if (enemyX[enemy] < 200 && enemyX[enemy] > -60)
						enemyX[enemy] -= 8;
					graphics.drawImage(images[7], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
					}
					enemyFrame[enemy] = 0;
					enemyState[enemy] = 0;
				}
				chooseEnemyAction(enemy);
				break;

			case 4:// 后退状态
				// Steps 8 px along the facing on each of its two frames: left when enemyFacing is
				// 1 (only while x < 200), right when it is 0 (only while x > -100).
				if (enemyFacing[enemy] == 1) {
					if (enemyFrame[enemy] == 0) {
						if (enemyX[enemy] < 200)
							enemyX[enemy] -= 8;
						graphics.drawImage(images[1], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						if (enemyRank[enemy] == 3) {
							graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 22, sceneTop + enemyY[enemy] + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
						}
						enemyFrame[enemy] = 1;
					} else {
						if (enemyX[enemy] < 200)
							enemyX[enemy] -= 8;
						graphics.drawImage(images[0], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						if (enemyRank[enemy] == 3) {
							graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 22, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
						}
						enemyFrame[enemy] = 0;
						enemyState[enemy] = 0;
					}
				} else if (enemyFrame[enemy] == 0) {
					if (enemyX[enemy] > -100)
						enemyX[enemy] += 8;
					graphics.drawImage(images[8], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
					}
					enemyFrame[enemy] = 1;
				} else {
					if (enemyX[enemy] > -100)
						enemyX[enemy] += 8;
					graphics.drawImage(images[7], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
					}
					enemyFrame[enemy] = 0;
					enemyState[enemy] = 0;
				}
				chooseEnemyAction(enemy);
				break;

			case 5:// 被击中状态
				// Hurt state. enemyTimer counts frames since the last weak hit, and each hit
				// resets it to 0. Eight frames without a new hit return the enemy to standing with
				// its hit count cleared.
				if (enemyFacing[enemy] == 1) {
					graphics.drawImage(images[4], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				}
				else {
					graphics.drawImage(images[11], enemyX[enemy] + offsetX, sceneTop + enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				}

				enemyTimer[enemy]++;
				if (enemyTimer[enemy] >= 8) {
					enemyTimer[enemy] = 0;
					enemyHitCount[enemy] = 0;
					enemyState[enemy] = 0;
				}
				// Three hits go to knockback before health is checked, so a lethal third hit is
				// counted later, in the knockdown state.
				if (enemyHitCount[enemy] >= 3) {
					enemyState[enemy] = 6;
					break;
				}
				if (enemyHealth[enemy] <= 0) {
					// Each death adds 8 toward a life: six kills make 48, which grants a life,
					// capped at 5, and restarts the count. The knockdown state has the same code,
					// and each death passes through only one of them because both move the enemy
					// to state 100.
					killProgress += 8;
					if (killProgress == 48) {
						lives++;
						killProgress = 0;
						lives = Math.min(lives, 5);
					}
					enemyTimer[enemy] = 0;
					enemyState[enemy] = 100;
				}
				break;

			// Strong hit: takes 3 HP (6 on difficulty 4), sets the hit count to 4, and falls
			// through into case 6 with no break.
			case 8:// 被强攻击击中，扣血后进入击退
				if (difficulty == 4)
					enemyHealth[enemy] -= 6;
				else
					enemyHealth[enemy] -= 3;
				// The knockback decrement turns 4 into 3, which the knockdown then counts through
				// 2, 1, 0, -1 to -2: five frames down.
				enemyHitCount[enemy] = 4;

			// Pushes the enemy away from the side it faces, knockbackStep twice, and hands over to the
			// knockdown.
			case 6:// 击退状态
				// A left-facing enemy is pushed right and a right-facing one left, always away
				// from the side it faces.
				if (enemyFacing[enemy] == 1) {
					enemyX[enemy] += knockbackStep;
					graphics.drawImage(images[5], enemyX[enemy] + offsetX, sceneTop
							+ enemyY[enemy] + offsetY - 5,
							Graphics.BOTTOM | Graphics.HCENTER);
					enemyX[enemy] += knockbackStep;
				}
				else {
					enemyX[enemy] -= knockbackStep;
					graphics.drawImage(images[12], enemyX[enemy] + offsetX,
							sceneTop + enemyY[enemy] + offsetY - 5,
							Graphics.BOTTOM | Graphics.HCENTER);
					enemyX[enemy] -= knockbackStep;
				}

				enemyHitCount[enemy]--;
				enemyState[enemy] = 7;
				break;

			case 7:// 倒地状态
				if (enemyFacing[enemy] == 1)
					graphics.drawImage(images[6], enemyX[enemy] + offsetX, sceneTop
							+ enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				else
					graphics.drawImage(images[13], enemyX[enemy] + offsetX, sceneTop
							+ enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				// The hit count is the knockdown timer. Entering with 2 (after three weak hits)
				// lasts four frames, with 3 (strong hit) five, and with 4 (after a special) six.
				enemyHitCount[enemy]--;

				if (enemyHitCount[enemy] <= -2) {
					enemyState[enemy] = 0;
					enemyHitCount[enemy] = 0;
				}

				// Health is checked on every knockdown frame after the timer, so a lethal
				// knockdown goes to dying even on the frame it would stand up.
				if (enemyHealth[enemy] <= 0) {
					killProgress += 8;

					if (killProgress == 48) {
						lives++;
						killProgress = 0;
						lives = Math.min(lives, 5);
					}

					enemyState[enemy] = 100;
					enemyTimer[enemy] = 0;
				}

				break;

			// Frozen by a special until its hit frame. The hit count is held at 4 so that the
			// knockdown which follows the reaction lasts six frames.
			case 9:// 被必杀技定住
				if (enemyFacing[enemy] == 1)
					graphics.drawImage(images[4], enemyX[enemy] + offsetX, sceneTop
							+ enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				else
					graphics.drawImage(images[11], enemyX[enemy] + offsetX, sceneTop
							+ enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				enemyHitCount[enemy] = 4;
				break;

			// Flips the facing and draws the new pose in one frame. No new action is chosen until
			// the next standing frame.
			case 10:// 转身
				if (enemyFacing[enemy] == 1) {
					enemyFacing[enemy] = 0;
					graphics.drawImage(images[7], enemyX[enemy] + offsetX, sceneTop
							+ enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					if (enemyRank[enemy] == 3) {
						graphics.drawImage(flagRightImage, enemyX[enemy] + offsetX + 23, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
					}
					enemyState[enemy] = 0;
					break;
				}
				graphics.drawImage(images[0], enemyX[enemy] + offsetX, sceneTop
						+ enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				if (enemyRank[enemy] == 3) {
					graphics.drawImage(flagLeftImage, enemyX[enemy] + offsetX - 22, sceneTop + enemyY[enemy] + offsetY - 21, Graphics.BOTTOM | Graphics.HCENTER);
				}
				enemyFacing[enemy] = 1;
				enemyState[enemy] = 0;
				break;

			// Special reaction: six frames alternate two images, then state 12 shows one more pose
			// and hands over to the knockdown, which applies any death.
			case 11:// 必杀技命中后的动画
				if (enemyFacing[enemy] == 1) {
					if (enemyFrame[enemy] % 2 == 0) {
						playSound(3);
						graphics.drawImage(soldierImages[0], enemyX[enemy] + offsetX,
								sceneTop + enemyY[enemy] + offsetY,
								Graphics.BOTTOM | Graphics.HCENTER);
					} else {
						playSound(3);
						graphics.drawImage(soldierImages[1], enemyX[enemy] + offsetX,
								sceneTop + enemyY[enemy] + offsetY,
								Graphics.BOTTOM | Graphics.HCENTER);
					}
				} else if (enemyFrame[enemy] % 2 == 0) {
					graphics.drawImage(soldierImages[1], enemyX[enemy] + offsetX,
							sceneTop + enemyY[enemy] + offsetY,
							Graphics.BOTTOM | Graphics.HCENTER);
				} else {
					graphics.drawImage(soldierImages[0], enemyX[enemy] + offsetX,
							sceneTop + enemyY[enemy] + offsetY,
							Graphics.BOTTOM | Graphics.HCENTER);
				}

				enemyFrame[enemy]++;

				if (enemyFrame[enemy] == 6) {
					enemyState[enemy] = 12;
					enemyFrame[enemy] = 0;
				}

				break;

			case 12:
				if (enemyFacing[enemy] == 1)
					graphics.drawImage(soldierImages[2], enemyX[enemy] + offsetX,
							sceneTop + enemyY[enemy] + offsetY,
							Graphics.BOTTOM | Graphics.HCENTER);
				else
					graphics.drawImage(soldierImages[3], enemyX[enemy] + offsetX,
							sceneTop + enemyY[enemy] + offsetY,
							Graphics.BOTTOM | Graphics.HCENTER);
				enemyFrame[enemy]++;
				enemyState[enemy] = 7;

				break;

			// Blinks by drawing only on odd timer values 1, 3 and 5. At 6 the slot is deactivated
			// and moved to y 200. The state stays 100, which the specials use to skip dead slots.
			case 100:// 死亡闪烁状态
				if (enemyTimer[enemy] % 2 == 1) {
					if (enemyFacing[enemy] == 1)
						graphics.drawImage(images[6], enemyX[enemy] + offsetX, sceneTop
								+ enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					else
						graphics.drawImage(images[13], enemyX[enemy] + offsetX, sceneTop
								+ enemyY[enemy] + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				}

				enemyTimer[enemy]++;

				if (enemyTimer[enemy] == 6) {
					enemyActive[enemy] = 0;
					enemyY[enemy] = 200;
				}
				break;

			default:
				break;
		} //switch
	}

	/**
	 * 功能: 绘制玩家并推进玩家动作
	 * 参数: graphics=绘图对象
	 * 返回: 无
	 */
	public void drawPlayer(Graphics graphics)
	{
		// The cooldown ticks once per drawPlayer call. drawScene and drawSceneAndAdvance each make
		// one such call per frame, so a special is ready again 10 frames after it lands.
		specialCooldown++;
		specialCooldown=Math.min(specialCooldown,10);
		int sceneTop = boardHeight - 120;

		switch (playerState) {
			// Standing clears animStep, so any later walk or attack starts on its first frame.
			case 0:// 站立状态
				animStep = 0;

				if (facingLeft == 1) {
					graphics.drawImage(leftPlayerImages[0], playerX + offsetX, sceneTop + playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					graphics.drawImage(leftPlayerImages[8], playerX + offsetX - 24, sceneTop + playerY - 21 + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				} else {
					graphics.drawImage(rightPlayerImages[0], playerX + offsetX, sceneTop + playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					graphics.drawImage(rightPlayerImages[8], playerX + 25 + offsetX, sceneTop + playerY - 21 + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				}

				break;

			// Walking draws alternate poses. With animStep 0 it moves 8 px, clamped to 30–140, or
			// settles a lane change on 64 or 80. With animStep 1 it moves another 8 px. A
			// horizontal walk stays in state 1 until an edge stops it: from x 58 going right it
			// steps 66, 74, … 138, clamps to 140, and then stands. A lane change ends on its
			// second frame.
			case 1:// 移动状态
				if (animStep == 0) {
					if (facingLeft == 1) {
						graphics.drawImage(leftPlayerImages[1], playerX + offsetX,sceneTop + playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						graphics.drawImage(leftPlayerImages[8], playerX + offsetX - 24, sceneTop + playerY + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
					} else {
						graphics.drawImage(rightPlayerImages[1], playerX + offsetX, sceneTop + playerY + offsetY,Graphics.BOTTOM | Graphics.HCENTER);
						graphics.drawImage(rightPlayerImages[8], playerX + offsetX + 25, sceneTop + playerY + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
					}

					switch (lastMove) {
						case -4:// 右移
							if (playerX < boardWidth - 30) {
								playerX += 8;
								playerX = Math.min(boardWidth - 30, playerX);
								break;
							}
							playerState = 0;
							animStep = 0;
							break;
						case -3:// 左移
							if (playerX > 30) {
								playerX -= 8;
								playerX = Math.max(30, playerX);
								break;
							}
							playerState = 0;
							animStep = 0;
							break;
						case -2:// 向下
							playerY = 80;
							break;
						case -1:// 向上
							playerY = 64;
							break;
						default:
							break;
					}

					animStep = 1;
					break;
				}
				if (facingLeft == 1) {
					graphics.drawImage(leftPlayerImages[0], playerX + offsetX, sceneTop + playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					graphics.drawImage(leftPlayerImages[8], playerX + offsetX - 24, sceneTop + playerY - 21 + offsetY,Graphics.BOTTOM | Graphics.HCENTER);
				} else {
					graphics.drawImage(rightPlayerImages[0], playerX + offsetX, sceneTop + playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					graphics.drawImage(rightPlayerImages[8], playerX + offsetX + 25, sceneTop + playerY - 21 + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				}

				switch (lastMove) {
					case -4:
						// The second frame tests 38 and boardWidth − 38 instead, so its unclamped
						// 8 px step cannot pass 30 or 140: for example, 130 moves to 138 and 132
						// stops.
						if (playerX < boardWidth - 38) {
							playerX += 8;
							break;
						}
						playerState = 0;
						break;
					case -3:
						if (playerX > 38) {
							playerX -= 8;
							break;
						}
						playerState = 0;
						break;
					case -2:
						playerState = 0;
						break;
					case -1:
						playerState = 0;
						break;
					default:
						break;
				}

				animStep = 0;
				break;

			// Throws the player away from the facing side with two clamped 8 px moves (16 px) in
			// one frame, then lays them down.
			case 2:// 被连续击中后击飞
				if (facingLeft == 1) {
					playerX += 8;
					playerX = Math.min(playerX, boardWidth - 30);
					graphics.drawImage(leftPlayerImages[6], playerX + offsetX, sceneTop + playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					playerX += 8;
					playerX = Math.min(playerX, boardWidth - 30);
				} else {
					playerX -= 8;
					playerX = Math.max(playerX, 30);
					graphics.drawImage(rightPlayerImages[6], playerX + offsetX, sceneTop + playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					playerX -= 8;
					playerX = Math.max(playerX, 30);
				}
				playerState = 22;
				break;

			case 3:// 被攻击状态
				if (facingLeft == 1) {
					graphics.drawImage(leftPlayerImages[5], playerX + offsetX, sceneTop
							+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				}
				else {
					graphics.drawImage(rightPlayerImages[5], playerX + offsetX,
							sceneTop + playerY + offsetY,
							Graphics.BOTTOM | Graphics.HCENTER);
				}

				// At 3 combo points the player is sent flying. The stun countdown below still
				// runs, though, and if it reaches 0 on the same frame, standing takes priority.
				if (comboCount >= 3)
					playerState = 2;

				stunTimer--;

				if (stunTimer <= 0)
					playerState = 0;

				break;

			// The first frame swings and tests for hits. The second frame shows the standing pose
			// and returns to state 0.
			case 4:// 弱攻击
				if (animStep == 0) {
					animStep = 1;

					if (facingLeft == 1) {
						graphics.drawImage(leftPlayerImages[2], playerX + offsetX - 15,
								sceneTop + playerY + offsetY, Graphics.BOTTOM
								| Graphics.HCENTER);
						graphics.drawImage(leftPlayerImages[8], playerX + offsetX - 44,
								sceneTop + playerY + offsetY - 18,
								Graphics.BOTTOM | Graphics.HCENTER);

						playSound(0);

						for (int enemy = 0; enemy < enemyX.length; enemy++) {
							// Hits every enemy 0–50 px on the facing side in the same lane that
							// has taken at most 3 weak hits and is not knocked back, down, dying
							// or in a special reaction. Each hit enemy enters the hurt state with
							// its timer reset, loses 1 HP (2 on difficulty 4) and gains a hit
							// count.
							if (playerX - enemyX[enemy] >= 0 && playerX - enemyX[enemy] <= 50
									&& playerY == enemyY[enemy]
									&& enemyHitCount[enemy] <= 3 && enemyState[enemy] != 6
									&& enemyState[enemy] != 7
									&& enemyState[enemy] != 100
									&& enemyState[enemy] != 11 && enemyState[enemy] != 12) {
								hitCount++;
								enemyState[enemy] = 5;

								if (difficulty == 4)
									enemyHealth[enemy] -= 2;
								else
									enemyHealth[enemy]--;

								if (enemyHitCount[enemy] <= 3) {
									enemyTimer[enemy] = 0;
									enemyHitCount[enemy]++;
								}
							}
						}
					} else {
						graphics.drawImage(rightPlayerImages[2], playerX + offsetX + 15,
								sceneTop + playerY + offsetY, Graphics.BOTTOM
								| Graphics.HCENTER);
						graphics.drawImage(rightPlayerImages[8], playerX + offsetX + 45,
								sceneTop + playerY + offsetY - 18,
								Graphics.BOTTOM | Graphics.HCENTER);

						playSound(0);

						for (int enemy = 0; enemy < enemyX.length; enemy++) {
							if (playerX - enemyX[enemy] <= 0 && playerX - enemyX[enemy] >= -50
									&& playerY == enemyY[enemy]
									&& enemyHitCount[enemy] <= 3 && enemyState[enemy] != 6
									&& enemyState[enemy] != 7
									&& enemyState[enemy] != 100
									&& enemyState[enemy] != 11 && enemyState[enemy] != 12) {
								hitCount++;
								enemyState[enemy] = 5;

								if (difficulty == 4)
									enemyHealth[enemy] -= 2;
								else
									enemyHealth[enemy]--;

								if (enemyHitCount[enemy] <= 3) {
									enemyTimer[enemy] = 0;
									enemyHitCount[enemy]++;
								}
							}
						}
					}

					// Plays one hit sound per swing, however many enemies were struck.
					if (hitCount != 0) {
						playSound(1);
						hitCount = 0;
					}
					break;
				}
				if (facingLeft == 1) {
					graphics.drawImage(leftPlayerImages[0], playerX + offsetX,
							sceneTop + playerY + offsetY, Graphics.BOTTOM
							| Graphics.HCENTER);
					graphics.drawImage(leftPlayerImages[8], playerX + offsetX - 24,
							sceneTop + playerY - 21 + offsetY,
							Graphics.BOTTOM | Graphics.HCENTER);
				} else {
					graphics.drawImage(rightPlayerImages[0], playerX + offsetX,
							sceneTop + playerY + offsetY, Graphics.BOTTOM
							| Graphics.HCENTER);
					graphics.drawImage(rightPlayerImages[8], playerX + offsetX + 25,
							sceneTop + playerY - 21 + offsetY,
							Graphics.BOTTOM | Graphics.HCENTER);
				}

				animStep = 0;
				playerState = 0;
				break;

			case 5:// 强攻击：0、1蓄力，2出招判定，3收招，之后复位
				// The strike frame (animStep 2) sends every enemy in reach to state 8, where
				// drawEnemy applies the damage and knockback. Unlike the weak attack, there is no
				// hit-count limit. Frame 3 holds the pose, and frame 4 stands and resets.
				if (animStep != 0 && animStep != 1) {
					if (animStep == 2) {
						if (facingLeft == 1) {
							playSound(0);
							graphics.drawImage(leftPlayerImages[4], playerX + offsetX - 10,
									sceneTop + playerY + offsetY, Graphics.BOTTOM
									| Graphics.HCENTER);
							graphics.drawImage(shieldLeftImage, playerX - 28 + offsetX,
									sceneTop + playerY + offsetY + 5,
									Graphics.BOTTOM | Graphics.HCENTER);
							animStep = 3;

							for (int enemy = 0; enemy < enemyX.length; enemy++) {
								if (playerX - enemyX[enemy] >= 0 && playerX - enemyX[enemy] <= 50
										&& playerY == enemyY[enemy]
										&& enemyState[enemy] != 6 && enemyState[enemy] != 7
										&& enemyState[enemy] != 100 && enemyState[enemy] != 11 &&
										enemyState[enemy] != 12) {
									hitCount++;
									enemyState[enemy] = 8;
								}
							}

							if (hitCount != 0) {
								playSound(1);
								hitCount = 0;
							}
							break;
						}
						playSound(0);
						graphics.drawImage(rightPlayerImages[4], playerX + offsetX + 10, sceneTop + playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
						graphics.drawImage(shieldRightImage, playerX + 28 + offsetX,sceneTop + playerY + offsetY + 5, Graphics.BOTTOM| Graphics.HCENTER);
						animStep = 3;
						for (int enemy = 0; enemy < enemyX.length; enemy++) {
							if (playerX - enemyX[enemy] <= 0 && playerX - enemyX[enemy] >= -50
									&& playerY == enemyY[enemy]
									&& enemyState[enemy] != 6 && enemyState[enemy] != 7
									&& enemyState[enemy] != 100 && enemyState[enemy] != 11 &&
									enemyState[enemy] != 12) {
								hitCount++;
								enemyState[enemy] = 8;
							}
						}
						if (hitCount != 0) {
							playSound(1);
							hitCount = 0;
						}
						break;
					}
					if (animStep == 3) {
						if (facingLeft == 1) {
							graphics.drawImage(leftPlayerImages[4], playerX + offsetX - 10, sceneTop
									+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
							graphics.drawImage(shieldLeftImage, playerX - 28 + offsetX,
									sceneTop + playerY + offsetY + 5,
									Graphics.BOTTOM | Graphics.HCENTER);
						} else {
							graphics.drawImage(rightPlayerImages[4], playerX + offsetX + 10,
									sceneTop + playerY + offsetY, Graphics.BOTTOM
									| Graphics.HCENTER);
							graphics.drawImage(shieldRightImage, playerX + 28 + offsetX,
									sceneTop + playerY + offsetY + 5,
									Graphics.BOTTOM | Graphics.HCENTER);
						}

						animStep = 4;
						break;
					}
					if (facingLeft == 1) {
						graphics.drawImage(leftPlayerImages[0], playerX + offsetX,
								sceneTop + playerY + offsetY, Graphics.BOTTOM
								| Graphics.HCENTER);
						graphics.drawImage(leftPlayerImages[8], playerX + offsetX - 24,
								sceneTop + playerY - 21 + offsetY,
								Graphics.BOTTOM | Graphics.HCENTER);
					} else {
						graphics.drawImage(rightPlayerImages[0], playerX + offsetX,
								sceneTop + playerY + offsetY, Graphics.BOTTOM
								| Graphics.HCENTER);
						graphics.drawImage(rightPlayerImages[8], playerX + offsetX + 25,
								sceneTop + playerY - 21 + offsetY,
								Graphics.BOTTOM | Graphics.HCENTER);
					}

					playerState = 0;
					animStep = 0;
					break;
				}

				// animStep 0 and 1 both draw the wind-up pose, giving two frames of wind-up before
				// the strike.
				if (facingLeft == 1) {
					graphics.drawImage(leftPlayerImages[3], playerX + offsetX,
							sceneTop + playerY + offsetY, Graphics.BOTTOM
							| Graphics.HCENTER);
				} else {
					graphics.drawImage(rightPlayerImages[3], playerX + offsetX,
							sceneTop + playerY + offsetY, Graphics.BOTTOM
							| Graphics.HCENTER);
				}

				animStep++;
				break;

			// Walks right 8 px per frame in alternating poses. drawSceneAndAdvance ends the level
			// once x reaches boardWidth + 10.
			case 10:// 过关后向右走出画面
				if (animStep == 0) {
					graphics.drawImage(rightPlayerImages[1], playerX + offsetX, sceneTop
							+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					graphics.drawImage(rightPlayerImages[8], playerX + offsetX + 24, sceneTop
							+ playerY + offsetY - 18, Graphics.BOTTOM | Graphics.HCENTER);
					playerX += 8;
					animStep = 1;
					break;
				}
				graphics.drawImage(rightPlayerImages[0], playerX + offsetX, sceneTop
						+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				graphics.drawImage(rightPlayerImages[8], playerX + offsetX + 25,
						sceneTop + playerY - 21 + offsetY,
						Graphics.BOTTOM | Graphics.HCENTER);
				playerX += 8;
				animStep = 0;
				break;

			// Lies down for one frame per remaining combo point, for example three frames after
			// three hits, then stands with the stun cleared.
			case 22:// 击飞后倒地
				if (facingLeft == 1) {
					graphics.drawImage(leftPlayerImages[7], playerX + offsetX, sceneTop
							+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				} else {
					graphics.drawImage(rightPlayerImages[7], playerX + offsetX, sceneTop
							+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
				}
				comboCount--;
				if (comboCount == 0) {
					playerState = 0;
					stunTimer = 0;
				}
				break;

			case 61 : // 必杀技A
				//* 0-2 气功积攒
				//* 3 定住敌人
				//* 5-11 出招动画
				//* 12 命中并结束
				if (specialFrame == 1) {
					playSound(2);
				}

				// break specialA skips the release pose drawn after the switch. The plain break in
				// frames 3 and 4 leaves only the switch, so those frames do draw that pose.
				specialA: {
					switch (specialFrame) {
						case 0 :
						case 1 :
						case 2 :
							graphics.setColor(0xffffff);
							if (facingLeft == 1) {
								graphics.drawImage(leftPlayerImages[3], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
								// Charge circle diameters are 24, 30 and 36 px on frames 0–2,
								// drawn about 45 px above the player's feet, with the corner moved
								// 2 px up and back each frame.
								graphics.fillArc(playerX + offsetX + 3 - specialFrame * 2,
										sceneTop + playerY + offsetY - 45 - specialFrame * 2,
										(specialFrame + 4) * 6, (specialFrame + 4) * 6, 0, 360);
								break specialA;
							}
							graphics.drawImage(rightPlayerImages[3], playerX + offsetX,
									sceneTop + playerY + offsetY, Graphics.BOTTOM
									| Graphics.HCENTER);
							graphics.fillArc(playerX + offsetX - 30 - specialFrame * 2,
									sceneTop + playerY + offsetY - 45 - specialFrame * 2,
									(specialFrame + 4) * 6, (specialFrame + 4) * 6, 0, 360);
							break specialA;

						case 3 :// 定住敌人
							for (int e = 0; e < enemyActive.length; e++) {
								if (enemyState[e] != 100)
									enemyState[e] = 9;
							}
							break;

						case 4 :// 静止住
							break;

						case 5 :
						case 6 :
						case 7 :
						case 8 :
						case 9 :
						case 10 :
						case 11 :
							playSound(3);
							if (facingLeft == 1) {
								graphics.drawImage(leftPlayerImages[4], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
								// Two projectiles move 25 px per frame along the back and front
								// rows over frames 5–11: from x 140 to -10 when facing left, or
								// from -10 to 140 when facing right. They are only drawn here; the
								// damage comes on frame 12.
								graphics.drawImage(effectImage, 140 - 25 * (specialFrame - 5) + offsetX,
										sceneTop + 64 + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
								graphics.drawImage(effectImage, 130 - 25 * (specialFrame - 5) + offsetX,
										sceneTop + 80 + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
								break specialA;
							}
							graphics.drawImage(rightPlayerImages[4], playerX + offsetX,
									sceneTop + playerY + offsetY, Graphics.BOTTOM
									| Graphics.HCENTER);
							graphics.drawImage(effectImage, -10 + 25 * (specialFrame - 5) + offsetX,
									sceneTop + 64 + offsetY, Graphics.BOTTOM
									| Graphics.HCENTER);
							graphics.drawImage(effectImage, -20 + 25 * (specialFrame - 5) + offsetX,
									sceneTop + 80 + offsetY, Graphics.BOTTOM
									| Graphics.HCENTER);
							break specialA;

						case 12 :// 命中
							if (facingLeft == 1) {
								graphics.drawImage(leftPlayerImages[0], playerX + offsetX, sceneTop
										+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
								graphics.drawImage(leftPlayerImages[8], playerX + offsetX - 24,
										sceneTop + playerY - 21 + offsetY,
										Graphics.BOTTOM | Graphics.HCENTER);
							} else {
								graphics.drawImage(rightPlayerImages[0], playerX + offsetX, sceneTop
										+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
								graphics.drawImage(rightPlayerImages[8], playerX + 25 + offsetX,
										sceneTop + playerY - 21 + offsetY,
										Graphics.BOTTOM | Graphics.HCENTER);
							}

							// The hit frame strikes every living enemy regardless of distance or
							// lane: 7 HP off and the special reaction, whose knockdown then
							// applies any death.
							for (int e = 0; e < enemyState.length; e++) {
								if (enemyState[e] != 100) {
									enemyState[e] = 11;
									enemyHealth[e] -= 7;
								}
							}

							// -1 makes the increment after the block leave 0 for the next special,
							// and the cooldown restarts from 0.
							specialFrame = -1;
							playerState = 0;
							specialCooldown = 0;
							break specialA;

						default:
							break specialA;
					}

					if (facingLeft == 1) {
						graphics.drawImage(leftPlayerImages[4], playerX + offsetX, sceneTop
								+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					} else {
						graphics.drawImage(rightPlayerImages[4], playerX + offsetX, sceneTop
								+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					}
				}

				specialFrame++;
				break;

			// Same charge and freeze as special A, but frames 5–7 draw lightning over frozen
			// enemies and frame 8 takes 12 HP from every living enemy. The whole move lasts 9
			// frames against special A's 13.
			case 62 : // 必杀技B
				if (specialFrame == 1) {
					playSound(2);
				}

				specialB: {
					switch (specialFrame) {
						case 0 :
						case 1 :
						case 2 :
							graphics.setColor(0xffffff);
							if (facingLeft == 1) {
								graphics.drawImage(leftPlayerImages[3], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
								graphics.fillArc(playerX + offsetX + 3 - specialFrame * 2,
										sceneTop + playerY + offsetY - 45 - specialFrame * 2,
										(specialFrame + 4) * 6, (specialFrame + 4) * 6, 0, 360);
								break specialB;
							}
							graphics.drawImage(rightPlayerImages[3], playerX + offsetX,
									sceneTop + playerY + offsetY, Graphics.BOTTOM
									| Graphics.HCENTER);
							graphics.fillArc(playerX + offsetX - 30 - specialFrame * 2,
									sceneTop + playerY + offsetY - 45 - specialFrame * 2,
									(specialFrame + 4) * 6, (specialFrame + 4) * 6, 0, 360);
							break specialB;

						case 3 :// 定住敌人
							for (int e = 0; e < enemyActive.length; e++) {
								if (enemyState[e] != 100)
									enemyState[e] = 9;
							}
							break;

						case 4 :// 静止住
							break;

						case 5 :// 电光0
							playSound(3);

							if (facingLeft == 1) {
								graphics.drawImage(leftPlayerImages[4], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
							} else {
								graphics.drawImage(rightPlayerImages[4], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
							}

							// Only enemies still in state 9 get a bolt, so dead slots in state 100
							// are skipped.
							for (int e = 0; e < enemyState.length; e++) {
								if (enemyState[e] == 9)
									graphics.drawImage(specialImages[0], enemyX[e] + offsetX,
											sceneTop + enemyY[e] + offsetY,
											Graphics.BOTTOM | Graphics.HCENTER);
							}

							break specialB;

						case 6 :// 电光1
							if (facingLeft == 1) {
								graphics.drawImage(leftPlayerImages[4], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
							} else {
								graphics.drawImage(rightPlayerImages[4], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
							}

							for (int e = 0; e < enemyState.length; e++) {
								if (enemyState[e] == 9)
									graphics.drawImage(specialImages[1], enemyX[e] + offsetX,
											sceneTop + enemyY[e] + offsetY - 10,
											Graphics.BOTTOM | Graphics.HCENTER);
							}

							break specialB;

						case 7 :// 电光2
							if (facingLeft == 1) {
								graphics.drawImage(leftPlayerImages[4], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
							} else {
								graphics.drawImage(rightPlayerImages[4], playerX + offsetX,
										sceneTop + playerY + offsetY, Graphics.BOTTOM
										| Graphics.HCENTER);
							}

							for (int e = 0; e < enemyState.length; e++) {
								if (enemyState[e] == 9)
									graphics.drawImage(specialImages[2], enemyX[e] + offsetX,
											sceneTop + enemyY[e] + offsetY - 30,
											Graphics.BOTTOM | Graphics.HCENTER);
							}

							break specialB;

						case 8 :// 命中
							if (facingLeft == 1) {
								graphics.drawImage(leftPlayerImages[0], playerX + offsetX, sceneTop
										+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
								graphics.drawImage(leftPlayerImages[8], playerX + offsetX - 24,
										sceneTop + playerY - 21 + offsetY,
										Graphics.BOTTOM | Graphics.HCENTER);
							} else {
								graphics.drawImage(rightPlayerImages[0], playerX + offsetX, sceneTop
										+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
								graphics.drawImage(rightPlayerImages[8], playerX + 25 + offsetX,
										sceneTop + playerY - 21 + offsetY,
										Graphics.BOTTOM | Graphics.HCENTER);
							}

							for (int e = 0; e < enemyState.length; e++) {
								if (enemyState[e] != 100) {
									enemyState[e] = 11;
									enemyHealth[e] -= 12;
								}
							}

							specialFrame = -1;
							playerState = 0;
							specialCooldown = 0;
							break specialB;

						default:
							break specialB;
					}

					if (facingLeft == 1) {
						graphics.drawImage(leftPlayerImages[4], playerX + offsetX, sceneTop
								+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					} else {
						graphics.drawImage(rightPlayerImages[4], playerX + offsetX, sceneTop
								+ playerY + offsetY, Graphics.BOTTOM | Graphics.HCENTER);
					}
				}

				specialFrame++;
				break;

			default:
				break;
		} //switch

		//屏幕两側黑框
		graphics.setColor(0x000000);
		// Black bars over the strips outside the board hide sprites that cross its edges.
		// drawScene repeats them after all actors are drawn.
		graphics.fillRect(0, 0, offsetX, canvasHeight);
		graphics.fillRect(screenWidth-offsetX, 0, offsetX, canvasHeight);
	}

	/**
	 * 功能: 绘制状况条
	 * 参数: 无
	 * 返回: 无
	 */
	public void drawHud() throws Exception {
		// Paints the static HUD parts into the offscreen buffer. It runs once per level, after
		// drawLevelBackground; drawHpBar and drawLives then overlay the changing values on screen
		// each frame.
		int sceneTop = boardHeight - 120;

		// 主UI背景
		buffer.setColor(0x000000);
		buffer.fillRect(2, sceneTop + 86, 71, 18);

		buffer.setColor(219, 182, 171);
		buffer.fillRect(20, sceneTop + 83 + 11, 81, 2);
		buffer.setColor(0xffffff);
		// The white frame is 73 px wide, the width of a full HP bar at 43 HP.
		buffer.fillRect(28, sceneTop + 83 + 5, 73, 5); // 血条白框

		// Five empty slots, 15 px apart, one for each possible life.
		for (int lifeIcon = 0; lifeIcon < 5; lifeIcon++) {
			buffer.fillRect(28 + lifeIcon * 15, sceneTop + 86 + 11, 12, 5); // 命数槽
		}

		// The portrait is loaded on every call, placed just inside the HUD panel.
		Image head = Image.createImage("/f.png");
		buffer.drawImage(head, 3, sceneTop + 83 + 4, 0);// 头像
	}

	/**
	 * 功能: 绘制场景
	 * 参数: g=绘图对象,images1~4=敌人图像集,enemyCount=敌人数量
	 * 返回: 无
	 */
	public void drawScene(Graphics g, Image[] images1, Image[] images2, Image[] images3, Image[] images4, int enemyCount) {
		
		// Copies the enemy lanes so that the player's lane can follow them in the same array, at
		// index enemyCount.
		for (int e = 0; e < enemyCount; e++)
			laneY[e] = enemyY[e];
		
		laneY[enemyCount] = playerY;
		
		// Rows are drawn from back lane 64 through 72 to front lane 80, so nearer actors overdraw
		// farther ones. Within a row, enemies come first and then the player.
		for(int lane=0;lane<3;lane++)// 按行由上到下绘制，处理前后遮挡
		{
			// Each slot uses its own sprite-set argument. Slots at or past enemyCount are never
			// read, so with enemyCount 2, images3 and images4 are ignored.
			if (enemyActive[0] == 1 && laneY[0] == 64+lane*8)
				drawEnemy(g, images1, 0);
			if(enemyCount>1)
			{
				if (enemyActive[1] == 1 && laneY[1] == 64+lane*8)
					drawEnemy(g, images2, 1);
				if(enemyCount>2)
				{
					if (enemyActive[2] == 1 && laneY[2] == 64+lane*8)
						drawEnemy(g, images3, 2);
					if(enemyCount>3)
					{
						if (enemyActive[3] == 1 && laneY[3] == 64+lane*8)
							drawEnemy(g, images4, 3);
					}
				}
			}		
			
			// During a special the player skips the row pass and is drawn once after it, on top of
			// every enemy.
			if (playerState != 62 && playerState != 61 && laneY[enemyCount] == 64+lane*8)
				drawPlayer(g);
		}

		if (playerState == 62 || playerState == 61)
			drawPlayer(g);
		
		//将两侧空白填充黑色	
		g.setColor(0x000000);
		g.fillRect(0, 0, offsetX, canvasHeight);
		g.fillRect(screenWidth-offsetX, 0, offsetX, canvasHeight);

		// 延时
		long startTime = System.currentTimeMillis() ;
		long currentTime;
		int frameMillis = 100;// 延时毫秒

		// Busy-waits about 100 ms to pace a frame. The second test ends the wait early if the
		// clock goes backwards.
		do {
			currentTime = System.currentTimeMillis() ;
		} while ((currentTime-startTime)<frameMillis&&currentTime>=startTime);
	}

	/**
	 * 功能: 初始化敌人信息
	 * 参数: count=敌人数量,health=生命值,power=攻击力,rank=等级
	 * 返回: 无
	 */
	public void initEnemies(int count, int health, int power, int rank) {
		// Allocates fresh arrays, replacing the previous wave. count must be at least 1 because
		// slot 0 is always placed, and drawScene has room for at most four.
		enemyHealth = new int[count];
		enemyFrame = new int[count];
		enemyAttackState = new int[count];
		enemyActive = new int[count];
		enemyX = new int[count];
		enemyY = new int[count];
		enemyPower = new int[count];
		enemyFacing = new int[count];
		enemyState = new int[count];
		enemyHitCount = new int[count];
		enemyTimer = new int[count];
		enemyRank = new int[count];
		// Slots 0 and 3 spawn 10 px past the right edge and slots 1 and 2 at x -20 past the left.
		// Slots 0 and 2 start in the front lane, 1 and 3 in the back.
		enemyX[0] = boardWidth + 10;
		enemyY[0] = 80;

		if (count > 1) {
			enemyX[1] = -20;
			enemyY[1] = 64;

			if (count > 2) {
				enemyX[2] = -20;
				enemyY[2] = 80;

				if (count > 3) {
					enemyX[3] = boardWidth + 10;
					enemyY[3] = 64;
				}
			}
		}

		// All slots start standing, facing right, with the same stats. Callers change single slots
		// afterwards, for example making one enemy weaker or stronger.
		for (int enemy = 0; enemy < count; enemy++) {
			enemyPower[enemy] = power;
			enemyHealth[enemy] = health;
			enemyState[enemy] = 0;
			enemyFrame[enemy] = 0;
			enemyActive[enemy] = 1;
			enemyFacing[enemy] = 0;

			enemyAttackState[enemy] = 0;
			enemyHitCount[enemy] = 0;
			enemyTimer[enemy] = 0;
			enemyRank[enemy] = rank;
		}
	}
	/**
	 * 功能: 隐藏游戏画面
	 * 参数: 无
	 * 返回: 无
	 */
	@Override
	public void hideNotify() {
		System.out.println(111);
	}
	/**
	 * 功能: 响应玩家输入
	 * 参数: keyCode=按键码
	 * 返回: 无
	 */
	@Override
	public void keyPressed(int keyCode) {
		System.out.println("keycode = " + keyCode);

		// 暂停时只响应右软键和#
		if (paused == 1) {
			if (keyCode != -7 && keyCode != KEY_POUND)
				return;
		}

		// Handling depends only on the current screen. Menu branches change the screen or
		// selection and request a repaint; play screens only set player state, and drawPlayer acts
		// on it in the next frame.
		switch (screen) {
			// Any key skips the splash screens straight to the title.
			case -3 :
			case -2 :
			case 0 :
				screen = 1;
				break;

			/*-------------------------
			 *    标题画面screen1
			 *-------------------------*/

			case 1 :
				switch (keyCode) {
					// The left soft key or select opens the main menu and fixes knockbackStep from
					// the difficulty. Any difficulty other than 4 is reset to 0 here.
					case -6 :
					case -5 :
						screen = 2;
						if (difficulty == 4)
							knockbackStep = 16;
						else {
							knockbackStep = 8;
							difficulty = 0;
						}
						needsRepaint = true;
						break;

					default :
						break;
				}
				break;

			/*--------------------
			 *    主菜单screen2
			 *--------------------*/

			case 2 :
				switch (keyCode) {
					case -6 :
					case -5 :
						switch (menuSelection) {
							case 0 ://start				
								screenTimer = 0;
								screen = 190; // 进入游戏界面
								repaint();
								break;

							case 1 ://help
								// screenTimer takes the current screen (2) here. The help menu's
								// back key goes by helpFromGameMenu, not by this value.
								screenTimer = screen;
								screen = 1000;
								menuSelection = 0;
								repaint();
								break;

							case 2 ://environment
								screen = 4;
								menuSelection = 1;
								repaint();
								break;

							case 3 ://exit
								exitRequested = true;
								repaint();
								break;
						}
						break;
					case -2 :
						// Down and up wrap through the four items 0–3.
						menuSelection++;
						if (menuSelection == 4)
							menuSelection = 0;

						repaint();
						break;

					case -1 :
						menuSelection--;
						if (menuSelection == -1)
							menuSelection = 3;

						repaint();
						break;
				}
				break;

			case 3 : // Controls
				// Any soft or select key returns to the help menu with the matching item
				// highlighted.
				if (keyCode != -5 && keyCode != -6 && keyCode != -7)
					break;
				screen = 1000;
				menuSelection = 2;
				repaint();
				break;

			case 4 : // Environment
				// Settings: item 1 turns sound on or off and item 2 is the volume. Up and down
				// wrap between the two. Select toggles the sound or raises the volume; right and
				// left raise or lower it and play sound 2 as a preview.
				switch (keyCode) {
					case -7 :
						menuSelection = 2;
						screen = 2;
						repaint();
						break;
					case -6 :
					case -5 :
						switch (menuSelection) {
							case 1 :
								if (soundOn)
									soundOn = false;
								else
									soundOn = true;

								repaint();
								break;

							case 2 :
								// Volume wraps from 5 to 1 on select and right, and from 1 to 5 on
								// left.
								soundVolume++;

								if (soundVolume >= 6)
									soundVolume = 1;

								repaint();
								break;
							case 3 :
								menuSelection = 2;
								screen = 2;
								repaint();
								break;
						}
						break;
					case -4 :
						if (menuSelection == 2) {
							soundVolume++;

							if (soundVolume >= 6)
								soundVolume = 1;

							playSound(2);
							repaint();
						}
						break;

					case -3 :
						if (menuSelection == 2) {
							soundVolume--;

							if (soundVolume < 1)
								soundVolume = 5;

							playSound(2);
							repaint();
						}
						break;
					case -2:
						menuSelection++;
						if (menuSelection==3)
							menuSelection=1;
						repaint();
						break;
					case -1 :
						menuSelection--;
						if (menuSelection==0)
							menuSelection=2;
						repaint();
						break;

					default :
						break;
				}

				break;

			case 5 : // About
				if (keyCode != -5 && keyCode != -6 && keyCode != -7)
					break;
				screen = 1000;
				menuSelection = 3;
				repaint();
				break;

			/*------------------------
			 * 游戏界面：screen 6~48
			 *-----------------------*/

			case 6 :
			case 7 :
			case 8 :
			case 11 :
			case 12 :
			case 13 :
			case 18 :
			case 19 :
			case 20 :
			case 23 :
			case 24 :
			case 25 :
			case 30 :
			case 31 :
			case 32 :
			case 35 :
			case 36 :
			case 41 :
			case 46 :
			case 48 : // 游戏中
				// The left soft key or * opens the in-game menu, saving the play screen in
				// screenTimer. The requirement that screenTimer be 0 keeps a second press from
				// overwriting the saved screen.
				if ((keyCode == -6 || keyCode == KEY_STAR)
						&& screenTimer == 0 && paused == 0)
				{
					screenTimer = screen;
					screen = 150;
					break;
				}

				// The right soft key or # toggles pause. Unpausing clears pausedDrawn so the next
				// paint draws normally again.
				if (keyCode == -7 || keyCode == KEY_POUND) {
					if (paused == 0)
						paused = 1;
					else {
						paused = 0;
						pausedDrawn = 0;
						repaint();
					}
					break;
				}

				// Move keys are ignored while paused, during a strong attack, hurt, flying, down,
				// in a special, or halfway between lanes at 72. A weak attack can be replaced by
				// the next key.
				if (paused == 0 && playerState != 5 && playerState != 3 &&
						playerState != 2 && playerState != 22 && playerState != 61
						&& playerState != 100 && playerY != 72 && playerState != 1000 && playerState != 62) {

					switch (keyCode) {
						case -4 : // 右
						case KEY_NUM5 :
							// Pressing right while facing left only turns the player. Facing
							// right, it takes the first 8 px step of a walk that drawPlayer
							// continues. A repeat press while already walking right only repaints.
							if (facingLeft != 0 || playerState != 1) {
								if (facingLeft == 1) {
									facingLeft = 0;
									playerState = 0;
									repaint();
								}
								else if (playerX < boardWidth - 30) {
									playerX += 8;
									playerX = Math.min(playerX, boardWidth - 30);
									playerState = 1;
									lastMove = -4;
									repaint();
								}
								else {
									playerState = 0;
								}
							}

							repaint();
							break;

						case -3 : // 左
						case KEY_NUM4 :
							// Mirrors the right key: ignored while already walking left, otherwise
							// it turns the player or starts a walk.
							if (facingLeft == 1 && playerState == 1) {
								break;
							}

							if (facingLeft == 0) {
								facingLeft = 1;
								playerState = 0;
								repaint();
								break;
							}

							if (playerX > 30) {
								playerX -= 8;
								playerX = Math.max(30, playerX);
								playerState = 1;
								lastMove = -3;
								repaint();
								break;
							}
							playerState = 0;
							break;

						case -2 : // 下
						case KEY_NUM7 :
							// Starts a two-frame lane change through the middle value 72; does
							// nothing when already in the front lane. The up key below does the
							// same toward 64.
							if (playerY != 80) {
								animStep = 0;
								playerState = 1;
								playerY = 72;
								lastMove = -2;

								repaint();
							}
							break;

						case -1 : // 上
						case KEY_NUM1 :
							if (playerY != 64) {
								animStep = 0;
								playerY = 72;
								playerState = 1;
								lastMove = -1;

								repaint();
							}
							break;

						case KEY_NUM3 : // 弱攻击
							hitCount = 0;
							playerState = 4;

							repaint();
							break;

						case KEY_NUM6 : // 强攻击
							animStep = 0;
							hitCount = 0;
							playerState = 5;

							repaint();
							break;

						case KEY_NUM8 : // 必杀技A
							// Special A needs a life and a full cooldown. The life is spent unless
							// difficulty is 4, and living enemies freeze at once.
							if (lives > 0&&specialCooldown==10) {
								playerState = 61;
								if(difficulty != 4)
									lives--;
								for (int enemy = 0; enemy < enemyActive.length; enemy++) {
									if (enemyState[enemy] != 100)
										enemyState[enemy] = 9;
								}

								repaint();
							}
							break;

						case KEY_NUM9 : // 必杀技B
							// Special B also needs more than 3 HP and always costs 3 HP, so at 4
							// HP it leaves the player at 1.
							if (lives > 0&&specialCooldown==10&&playerHp>3) {	
								playerState = 62;
								if(difficulty != 4)
									lives--;
								playerHp-=3;

								for (int enemy = 0; enemy < enemyActive.length; enemy++) {
									if (enemyState[enemy] != 100)
										enemyState[enemy] = 9;
								}

								repaint();
							}
							break;

						default :
							break;
					}
				}
				break;

			case 60 :
				// After game over, select or the left soft key returns to the title, whose paint
				// resets HP, lives and kill progress.
				changeScreenOnKey(keyCode, 1);
				break;

			/*------------------------------------
			 * 游戏菜单screen：150，151，160
			 *------------------------------------*/

			case 150 :
				// The right soft key or item 0 resumes the saved play screen and clears
				// screenTimer. Items wrap through 0–4.
				switch (keyCode) {
					case -7 :
						menuIndex = 0;
						screen = screenTimer;
						screenTimer = 0;

						repaint();
						break;

					case -6 :
					case -5 :
						switch (menuIndex) {
							case 0 ://继续
								menuIndex = 0;
								screen = screenTimer;
								screenTimer = 0;

								repaint();
								break;

							case 1 ://帮助
								menuSelection = 0;
								screen = 1000;

								repaint();
								break;

							case 2 ://声音
								if (soundOn)
									soundOn = false;
								else
									soundOn = true;

								repaint();
								break;

							case 3 ://回主菜单
								menuIndex = 0;
								screen = 160;

								repaint();
								break;

							case 4 ://退出
								menuIndex = 0;
								exitRequested = true;

								repaint();
								break;
						}
						break;

					case -2 :
						menuIndex++;

						if (menuIndex == 5)
							menuIndex = 0;

						repaint();
						break;

					case -1 :
						menuIndex--;

						if (menuIndex == -1)
							menuIndex = 4;

						repaint();
						break;
				}

				break;

			case 151 :
				if (keyCode == -5 || keyCode == -6) {
					screen = 150;
					repaint();
				}

				break;

			case 160 ://放弃游戏确认
				// Item 0 resumes and item 1 abandons; up and down just toggle between them. The
				// right soft key goes back to the in-game menu with item 3 highlighted.
				switch (keyCode) {
					case -7 :
						screen = 150;
						menuIndex = 3;
						repaint();

						break;

					case -6 :
					case -5 :
						switch (menuIndex) {
							case 0 :
								menuIndex = 0;
								screen = screenTimer;
								screenTimer = 0;

								repaint();
								break;

							case 1 :
								// Abandoning resets HP, lives, kill progress, position, player
								// state and cooldown, and empties the enemy sprite sets. Screen
								// 190 rebuilds the scenery when a new game starts.
								playerHp = 43;
								lives = 2;
								killProgress = 0;
								menuIndex = 0;
								menuSelection = 0;
								playerX = 140;
								playerState=0;

								enemyFramesA = null;
								enemyFramesB = null;

								enemyFramesA = new Image[14];
								enemyFramesB = new Image[14];

								specialCooldown=10;
								screenTimer = 0;
								screen = 2;
								repaint();

								break;
						}

						break;

					case -2 :
					case -1 :
						if (menuIndex == 0)
							menuIndex = 1;
						else
							menuIndex = 0;

						repaint();
						break;
				}

				break;

			/*-----------------------------
			 * 帮助页面screen：1000-1002
			 *--------------------------- */
			case 1000 :
				// Back returns to the in-game menu or the main menu according to helpFromGameMenu.
				// Select opens the highlighted page: 0 story, 1 rules, 2 controls (screen 3), 3
				// about (screen 5).
				switch (keyCode) {
					case -7 :
						if (helpFromGameMenu) {
							menuIndex = 1;
							screen = 150;
						}
						else {
							menuSelection = 1;
							screen = 2;
						}

						repaint();
						break;

					case -6 :
					case -5 :
						switch (menuSelection) {
							case 0 ://游戏简介
								screen = 1001;
								repaint();
								break;

							case 1 ://使用规则
								screen = 1002;
								repaint();
								break;

							case 2 ://操作方法
								screen = 3;
								repaint();
								break;

							case 3 ://关于
								screen = 5;
								repaint();
								break;

							case 4 ://返回
								if (helpFromGameMenu) {
									menuIndex = 1;
									screen = 150;
								}
								else {
									menuSelection = 1;
									screen = 2;
								}

								repaint();
								break;
						}

						break;

					case -2 :
						menuSelection++;

						if (menuSelection > 3)
							menuSelection = 0;

						repaint();
						break;

					case -1 :
						menuSelection--;

						if (menuSelection < 0)
							menuSelection = 3;

						repaint();
						break;
				}
				break;

			case 1001 :
				// Leaving a help page highlights its own item again in the help menu; any other
				// key only repaints.
				if (keyCode == -5 || keyCode == -6 || keyCode == -7) {
					menuSelection = 0;
					screen = 1000;
				}
				repaint();
				break;

			case 1002 :
				if (keyCode == -5 || keyCode == -6 || keyCode == -7) {
					menuSelection = 1;
					screen = 1000;
				}
				repaint();
				break;

			case 1117 :
				// From the story screen, select or the left soft key starts the level-1 loading
				// wipe.
				if (keyCode == -5 || keyCode == -6) {
					screen = 51;
					repaint();
				}
				break;

			default :
				break;
		} //end switch
	}

	/**
	 * 功能:加载中显示界面
	 * 参数:g=绘图对象,text=关卡显示文字
	 * 返回:无
	 */
	public void drawLoading(Graphics g, String text)
	{
		//加载文字
		g.setColor(255,255,255);
		g.setFont(mainFont);
		// Draws over whatever is already on screen, centred 10 px above and below the middle.
		// needsRepaint requests the next frame, in which the calling case moves on.
		g.drawString(text, screenWidth / 2, canvasHeight / 2 - 10, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("读取中，请稍等……",screenWidth / 2, canvasHeight / 2 + 10, Graphics.BOTTOM | Graphics.HCENTER);
		needsRepaint =true;
	}		

	/**
	 * 功能:等待敌人全部被消灭后玩家越过屏幕右边界退出
	 * 参数:g=绘图对象, nextScreen=之后游戏界面值
	 * 返回:无
	 */	
	public void drawSceneAndAdvance(Graphics g, int nextScreen) {
		// While the player walks out (state 10, set when the last wave is cleared), only scenery,
		// bars and the player are drawn. Once x passes boardWidth + 10, the sprite sets are
		// emptied, HP refills to 43, the cooldown is made ready and the screen moves on.
		if(playerX < boardWidth+10)
		{
			drawBackground(g);
			drawHpBar(g);
			drawLives(g);
			drawPlayer(g);	
		}	
		else 
		{
			enemyFramesA = null;
			enemyFramesB = null;

			enemyFramesA = new Image[14];
			enemyFramesB = new Image[14];
			screen = nextScreen;
			playerHp = 43;
			specialCooldown=10;
		}
		needsRepaint = true;
	}

	/**
	 * 功能:过关后上下黑屏缓慢并切换关卡
	 * 参数:g=绘图对象, nextScreen=之后游戏界面值
	 * 返回:无
	 */
	public void fadeToScreen(Graphics g, int nextScreen) {
		// Black bars grow 8 px per call from the top and bottom; the bottom bar is a fixed 60 px
		// tall. When they pass half the height plus 10, the screen changes and the player is reset
		// to x 50, standing. On a 208 px canvas that takes 15 calls, because 120 is the first
		// multiple of 8 above 114.
		g.setClip(0, 0, screenWidth, canvasHeight);
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, transitionOffset);
		g.fillRect(0, canvasHeight - transitionOffset, screenWidth, 60);
		transitionOffset += 8;
		if (transitionOffset > (canvasHeight / 2) + 10) {
			screen = nextScreen;
			playerX=50;
			playerState=0;
			transitionOffset = 0;
		}
		needsRepaint = true;
	}

	/**
	 * Moves to nextScreen only on select or the left soft key; other keys do nothing.
	 */
	public void changeScreenOnKey(int keyCode, int nextScreen) {
		if (keyCode == -5 || keyCode == -6)
		{
			screen = nextScreen;
			needsRepaint = true;
		}
	}
	/**
	 * 功能:绘制游戏界面
	 * 参数:g=绘图对象
	 * 返回:无
	 */
	@Override
	public void paint(Graphics g) {

		// Once the pause overlay has been drawn, later paints return without drawing anything
		// until unpause clears pausedDrawn.
		if (paused == 1 && pausedDrawn == 1)
			return;
		System.out.println(needsRepaint);

		try {
			// Each case draws one frame of its screen and may move the screen on. Cases -1 and 99
			// have no break and run into the next case in the same call.
			switch (screen) {
				case -3 :
					g.setClip(0, 0, screenWidth, canvasHeight);

					g.setColor(0xffffff);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.drawImage(Image.createImage("/monternet.png"), screenWidth / 2, canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

					g.setFont(smallFont);
					g.setColor(0, 0, 0);

					// The first paint of a splash records the start time. This splash moves on
					// after 1 s and the next two after 2 s, each resetting screenTimer so the
					// following splash starts its own clock.
					if (screenTimer == 0) {
						currentTime = startTime = System.currentTimeMillis();
						screenTimer++;
					}
					else {
						currentTime = System.currentTimeMillis();
					}

					if (currentTime - startTime >= 1000)
					{
						screen = -2;
						screenTimer = 0;
					}
					needsRepaint = true;
					break;

				case -2 :
					g.setClip(0, 0, screenWidth, canvasHeight);

					g.setColor(0xffffff);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.drawImage(Image.createImage("/COTA.png"), screenWidth / 2, canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

					g.setFont(smallFont);
					g.setColor(0, 0, 0);

					if (screenTimer == 0) {
						currentTime = startTime = System.currentTimeMillis();
						screenTimer++;
					}
					else {
						currentTime = System.currentTimeMillis();
					}

					if (currentTime - startTime >= 2000)
					{
						screen = -1;
						screenTimer = 0;
					}
					needsRepaint = true;
					break;

				case -1 :
					try {
						// Plays the intro once. If that throws, the message is drawn in red at the
						// top left and the screen still moves to 0, skipping this frame's splash
						// drawing.
						introSound.play(1);
					} catch (Exception ex) {
						ex.printStackTrace();
						g.setColor(255, 0, 0);
						g.drawString(ex.getMessage(), 0, 0, 0);
						screen = 0;
						return;
					}
					// Runs into case 0 in the same paint call, starting the last splash.
					screen = 0;

				case 0 : // 启动画面
					g.setClip(0, 0, screenWidth, canvasHeight);
					g.setColor(0xffffff);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.drawImage(Image.createImage("/60.png"), screenWidth / 2, canvasHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
					g.setFont(smallFont);
					g.setColor(0);

					if (screenTimer == 0) {
						currentTime = startTime = System.currentTimeMillis();
						screenTimer++;
					}
					else {
						currentTime = System.currentTimeMillis();
					}

					if (currentTime - startTime >= 2000)
					{
						screen = 1;
						screenTimer = 0;
					}
					needsRepaint = true;
					break;

				case 1 : // 标题画面
				{
					// 1843 is held while the title is drawn, and 1 is restored at the end.
					// Painting the title also resets HP, lives, kill progress and player state, so
					// reaching it starts a fresh run.
					screen = 1843;
					g.setColor(0);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					//初始化
					playerHp = 43;
					lives = 2;
					killProgress = 0;
					playerState = 0;
					int topMargin = (boardHeight - 120) / 2;

					g.setColor(255,0,0);
					// Nested fills draw a red frame with a black line inside it around a 160 px
					// cream panel on the board area.
					g.fillRect(offsetX, offsetY, boardWidth, boardHeight);
					g.setColor(0,0,0);
					g.fillRect(2 + offsetX, 2 + offsetY, 166, 166);
					g.setColor(255,0,0);
					g.fillRect(3 + offsetX, 3 + offsetY, 164, 164);
					g.setColor(219, 219, 171);
					g.fillRect(5 + offsetX, 5 + offsetY, 160, 160);

					g.drawImage(Image.createImage("/bora.png"), 20 + offsetX, 11 + offsetY, 0);
					g.drawImage(Image.createImage("/dragon60.png"), screenWidth / 2, ((canvasHeight / 2)-1), Graphics.VCENTER | Graphics.HCENTER);
					g.drawImage(Image.createImage("/s1.png"), screenWidth / 2, 9 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.setColor(255, 125, 0);
					Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

					drawOutlinedText(g,"V1.6", 10 + offsetX, topMargin + 90 + offsetY, Graphics.LEFT, Graphics.TOP, 255, 255, 255, 255, 125, 0 , font);

					g.setColor(219, 219, 171);
					g.drawImage(Image.createImage("/s2.png"), screenWidth / 2 + 50, 27 + offsetY, Graphics.TOP | Graphics.HCENTER);

					drawOutlinedText(g,"(c)STUDIO+示例通信", screenWidth / 2, offsetY + boardHeight - 5, Graphics.HCENTER, Graphics.BOTTOM, 255, 255, 255, 125, 0, 10, null);

					g.setColor(0xffffff);
					drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);

					screen = 1;
					menuSelection = 0;
					break;
				}

				case 2 : // Main Menu 主菜单界面
					helpFromGameMenu = false;
					g.setColor(0);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.setColor(120, 120, 120);
					// The highlight bar is 18 px tall at 27 + 20 × menuSelection, one pixel above
					// item lines at 28, 48, 68 and 88.
					g.fillRect(0, 27 + menuSelection * 20 + offsetY, screenWidth, 18);// 菜单选择记录

					g.setColor(0xffffff);
					g.setFont(mainFont);
					g.drawString("1. 开始游戏", screenWidth / 2, 28 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("2. 游戏帮助", screenWidth / 2, 48 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("3. 环境设定", screenWidth / 2, 68 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("4. 退出游戏", screenWidth / 2, 88 + offsetY, Graphics.TOP | Graphics.HCENTER);

					drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					break;

				case 3 : // 操作说明
				case 151 :
				{
					g.setColor(0);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.setFont(mainFont);

					g.setColor(0xffffff);

					String helpTextPad = "";
					// The pad is one Latin letter wide, so the two lines whose attack names are a
					// letter shorter line up their key digits with the lines below.
					int helpTextPadCount = mainFont.stringWidth("A") / mainFont.stringWidth(" ");
					for (int n = 0; n < helpTextPadCount; n++) {
						helpTextPad = helpTextPad + " ";
					}

					g.drawString("上  1    弱攻击" + helpTextPad + "  3", screenWidth / 2, 20 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("下  7    强攻击" + helpTextPad + "  6", screenWidth / 2, 40 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("左  4    必杀技A  8", screenWidth / 2, 60 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("右  5    必杀技B  9", screenWidth / 2, 80 + offsetY, Graphics.TOP | Graphics.HCENTER);

					String helpTextPad2 = "";
					// Spaces fill the width gap between the widest key line and the pause line, so
					// the centred pause line starts where the others do.
					int helpTextPadCount2 = (mainFont.stringWidth("右  5    必杀技B  9") - mainFont.stringWidth("暂停    右软件、#")) / mainFont.stringWidth(" ");
					for (int n = 0; n < helpTextPadCount2; n++) {
						helpTextPad2 = helpTextPad2 + " ";
					}
					g.drawString("暂停    右软键、#"+ helpTextPad2, screenWidth / 2, 100 + offsetY, Graphics.TOP | Graphics.HCENTER);

					drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					drawOutlinedText(g,"返回", screenWidth - 3, canvasHeight - 3, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					break;
				}

				case 4 : // 声音设置
				{
					screen = 1843;

					g.setColor(0);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.setColor(120, 120, 120);

					// Highlight rows for items 1 and 2 sit at y 29 and 49, each just above its
					// text line.
					switch (menuSelection) {
						case 1 :
							g.fillRect(0, 29 + offsetY, screenWidth, 18);
							break;
						case 2 :
							g.fillRect(0, 49 + offsetY, screenWidth, 18);
							break;
						case 3 :
							g.fillRect(0, 89 + offsetY, screenWidth, 18);
							break;
					}

					g.setColor(0xffffff);
					g.setFont(mainFont);

					String switchPad = "";
					int switchPadCount = mainFont.stringWidth("大") / mainFont.stringWidth(" ");
					for (int n = 0; n < switchPadCount; n++) {
						switchPad = switchPad + " ";
					}

					if (soundOn)
						g.drawString("1."+"声音"+switchPad+"开", screenWidth / 2, 30 + offsetY, Graphics.TOP | Graphics.HCENTER);
					else
						g.drawString("1."+"声音"+switchPad+"关", screenWidth / 2, 30 + offsetY, Graphics.TOP | Graphics.HCENTER);

					g.drawString("2."+"声音大小", screenWidth / 2, 50 + offsetY, Graphics.TOP | Graphics.HCENTER);

					for (int h = 1; h < soundVolume; h++) {
						g.drawLine(screenWidth / 2 - 15 + (5 * h) + offsetX,86 + offsetY, screenWidth / 2 - 15 + (5 * h) + offsetX, 86 - (3 * h) + offsetY);
					}

					drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					drawOutlinedText(g,"返回", screenWidth - 3, canvasHeight - 3, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);

					screen = 4;

					break;
				}

				case 5 : // About
				{
					screen = 1843;

					g.setColor(0);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.setColor(0xffffff);
					g.setFont(mainFont);
					String aboutPad = "";
					// Pad as wide as the label on the line above, so the last line starts where
					// that label's text ends.
					int aboutPadCount = mainFont.stringWidth("内容提供者：") / mainFont.stringWidth(" ");
					for (int n = 0; n < aboutPadCount; n++) {
						aboutPad = aboutPad + " ";
					}

					g.drawString("示例网-中国手机娱乐", offsetX + 5, offsetY, 0);
					g.drawString(threeCharPad + "  第一门户", offsetX + 5, 20 + offsetY, 0);
					g.drawString("中国地区独家发行：", offsetX + 5, 40 + offsetY, 0);
					g.drawString("www.publisher.example", offsetX + 5, 60 + offsetY, 0);
					g.drawString("客服电话：000-00000000", offsetX + 5, 80 + offsetY, 0);
					g.drawString("service@publisher.example", offsetX + 5, 100 + offsetY, 0);
					g.drawString("内容提供者：studio", offsetX + 5, 120 + offsetY, 0);
					g.drawString(aboutPad +"示例通信", offsetX + 5, 140 + offsetY, 0);

					drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					drawOutlinedText(g,"返回", screenWidth - 3, canvasHeight - 3, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);			
					screen = 5;
					break;
				}

				case 50 : // 游戏结束
					// Closes black bars 8 px per frame, as fadeToScreen does. When they pass the
					// middle, the game-over text is drawn once and the screen moves to 60, which
					// waits for a key.
					g.setColor(0);
					g.fillRect(0, 0, screenWidth, transitionOffset);
					g.fillRect(0, canvasHeight - transitionOffset, screenWidth, 60);
					transitionOffset += 8;
					if (transitionOffset > (canvasHeight / 2) + 10) {
						transitionOffset = 0;
						g.setColor(0xffffff);
						g.drawString("游戏结束", screenWidth / 2, canvasHeight / 2 + 5, Graphics.BOTTOM | Graphics.HCENTER);
						screen = 60;
					}
					needsRepaint = true;
					break;

				case 60 :
					// Swaps in empty sprite arrays on every paint; nothing is drawn for this
					// screen.
					enemyFramesA = null;
					enemyFramesB = null;

					enemyFramesA = new Image[14];
					enemyFramesB = new Image[14];
					break;

				case 99 :
					// Draws the ending image into the offscreen buffer in place of the level
					// scenery, then runs into the credits with the scroll offset at 0.
					clearBuffer();
					buffer.drawImage(Image.createImage("/g3.png"), boardWidth / 2, (boardHeight / 2), Graphics.VCENTER | Graphics.HCENTER);
					screen = 100;
					screenTimer = 0;

				case 100 : // 通关字幕
					drawBackground(g);
					g.setColor(0xffffff);
					// Clips to a band starting 120 px below the board top. The text starts at the
					// screen bottom and rises 3 px per frame.
					g.setClip(0, offsetY + 120, screenWidth, offsetY + 50);
					g.setFont(mainFont);

					g.drawString("最终关羽过五关", screenWidth / 2, canvasHeight - screenTimer, Graphics.HCENTER | Graphics.TOP);
					g.drawString("斩六将，回到了", screenWidth / 2, 20 + canvasHeight - screenTimer, Graphics.HCENTER | Graphics.TOP);
					g.drawString("刘备那里。三兄", screenWidth / 2, 40 + canvasHeight - screenTimer, Graphics.HCENTER | Graphics.TOP);
					g.drawString("弟重聚，奠定了", screenWidth / 2, 60 + canvasHeight - screenTimer, Graphics.HCENTER | Graphics.TOP);
					g.drawString("建立蜀国的基础", screenWidth / 2, 80 + canvasHeight - screenTimer, Graphics.HCENTER | Graphics.TOP);
					g.drawString("--==完==--", screenWidth / 2, 120 + canvasHeight - screenTimer, Graphics.TOP | Graphics.HCENTER);
					// After 57 frames the offset is 171, which is past 170, so the credits end and
					// the game-over wait screen 60 follows.
					screenTimer += 3;

					if (screenTimer>170) {
						screenTimer=0;
						screen = 60;								
					}							
					needsRepaint = true;

					break;

				case 51 : // Loading Level
					g.setClip(0, 0, screenWidth, canvasHeight);
					g.setColor(0);
					// Each call paints only the next 8 px strip from the top and from the bottom.
					g.fillRect(0, transitionOffset, screenWidth, 8);
					g.fillRect(0, canvasHeight - transitionOffset - 8, screenWidth, 8);

					transitionOffset += 8;
					playerX = 50;

					if (transitionOffset > (canvasHeight / 2) + 5) {
						drawLoading(g, "第一关");
						screen = 52;
						transitionOffset = 0;
					}

					needsRepaint = true;

					break;

				case 52 :
					// First wave of level 1: 2 enemies, 10 HP, power 4, rank 0. Both sprite sets
					// are loaded before play begins; the scenery was already built at screen 190.
					initEnemies(2,10,4, 0);
					for (int frame = 0; frame < enemyFramesA.length; frame++) {
						enemyFramesA[frame] = Image.createImage("/a" + frame + ".png");
						enemyFramesB[frame] = Image.createImage("/b" + frame + ".png");
					}

					screen = 6;
					needsRepaint = true;
					break;

				case 6 : // 第一关第一波
					// Every wave screen draws the same layers in order: scenery and labels, HP
					// bar, life slots, then actors. When the wave is cleared, it calls initEnemies
					// for the next one.
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesA, enemyFramesA, enemyFramesA, enemyFramesA, 2);

					if (allEnemiesDefeated()) {
						screen = 7;
						// Next wave: 3 enemies, 10 HP, power 2.
						initEnemies(3,10,2, 0);
					}

					needsRepaint = true;
					break;

				case 7 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesA, enemyFramesA, enemyFramesA,enemyFramesA, 3);

					if (allEnemiesDefeated()) {
						screen = 8;
						initEnemies(3,10,2, 0);
						// The third enemy of this wave is tougher (15 HP, power 4, rank 1) and is
						// drawn with the second sprite set.
						enemyHealth[2] = 15;
						enemyPower[2] = 4;
						enemyRank[2] = 1;
					}

					needsRepaint = true;
					break;

				case 8 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesA, enemyFramesA, enemyFramesB,enemyFramesA, 3);

					if (allEnemiesDefeated()) {
						screen = 9;
						// Clearing the last wave of the level starts the player's exit walk.
						playerState = 10;
					}

					needsRepaint = true;
					break;

				case 9 : // 过关退场
					// Sets up screen 11's wave (4 enemies, 10 HP, power 2, rank 0). The call
					// repeats on every exit frame with the same values.
					initEnemies(4,10,2, 0);
					drawSceneAndAdvance(g, 10);

					break;

				case 10 : // Change Level
					// Wipes to the level-2 loading screen 110.
					fadeToScreen(g, 110);

					break;

				case 11 : // 第二关
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesA, enemyFramesA, enemyFramesA,enemyFramesA, 4);

					if (allEnemiesDefeated()) {
						screen = 12;
						// 3 enemies at 15 HP, power 4, rank 1, except slot 2, which is lowered to
						// rank 0, 10 HP and power 2.
						initEnemies(3,15,4, 1);
						enemyRank[2] = 0;
						enemyHealth[2] = 10;
						enemyPower[2] = 2;
					}

					needsRepaint = true;

					break;

				case 12 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesB, enemyFramesB, enemyFramesA,enemyFramesA, 3);

					if (allEnemiesDefeated()) {
						screen = 13;
						initEnemies(3,15,4, 1);
					}

					needsRepaint = true;
					break;

				case 13 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesB, enemyFramesB, enemyFramesB,enemyFramesB, 3);

					if (allEnemiesDefeated()) {
						screen = 14;
						playerState = 10;
					}

					needsRepaint = true;

					break;

				case 14 : // 过关退场
					initEnemies(4,15,4, 1);
					drawSceneAndAdvance(g, 15);

					break;

				case 15 : // Change Level
					fadeToScreen(g, 115);

					break;

				case 18 : // 第三关
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesA, enemyFramesA, enemyFramesA,enemyFramesA, 4);

					if (allEnemiesDefeated()) {
						screen = 19;
						initEnemies(4,20,7, 2);
						// Slots 2 and 3 are weaker than the rest of this rank-2 wave: rank 1,
						// power 4, 15 HP.
						enemyRank[3] = enemyRank[2] = 1;
						enemyPower[3] = enemyPower[2] = 4;
						enemyHealth[3] = enemyHealth[2] = 15;
					}

					needsRepaint = true;

					break;

				case 19 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesB, enemyFramesB, enemyFramesA,enemyFramesA, 4);

					if (allEnemiesDefeated()) {
						screen = 20;
						initEnemies(3,20,7, 2);
					}

					needsRepaint = true;

					break;

				case 20 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesB, enemyFramesB, enemyFramesB,enemyFramesB, 3);

					if (allEnemiesDefeated()) {
						screen = 21;
						playerState = 10;
					}

					needsRepaint = true;

					break;

				case 21 : // 过关退场
					// Sets up level 4's first wave on every exit frame, with slot 3 lowered to 15
					// HP, rank 1 and power 4.
					initEnemies(4,20,7, 2);
					enemyHealth[3] = 15;
					enemyRank[3] = 1;
					enemyPower[3] = 4;
					drawSceneAndAdvance(g, 22);

					break;

				case 22 : // Change Level
					fadeToScreen(g, 122);

					break;

				case 23 : // 第四关
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesB, enemyFramesB, enemyFramesB,enemyFramesA, 4);

					if (allEnemiesDefeated()) {
						screen = 24;
						initEnemies(4,20,7, 2);
					}

					needsRepaint = true;
					break;

				case 24 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesB, enemyFramesB, enemyFramesB,enemyFramesB, 4);

					if (allEnemiesDefeated()) {
						screen = 25;
						initEnemies(4,20,7, 2);
						enemyRank[3] = enemyRank[2] = 1;
						enemyHealth[3] = enemyHealth[2] = 15;
						enemyPower[3] = enemyPower[2] = 4;
					}

					needsRepaint = true;

					break;

				case 25 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesB, enemyFramesB, enemyFramesA,enemyFramesA, 4);

					if (allEnemiesDefeated()) {
						screen = 26;
						playerState = 10;
					}

					needsRepaint = true;
					break;

				case 26 : // 过关退场
					initEnemies(4,20,7, 2);
					drawSceneAndAdvance(g, 27);

					break;

				case 27 : // Change Level
					fadeToScreen(g, 127);
					break;

				case 30 : // 终结关
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesA, enemyFramesA, enemyFramesA,enemyFramesA, 4);

					if (allEnemiesDefeated()) {
						screen = 31;
						initEnemies(4,20,7, 2);
						// Slot 3 is the rank-3 enemy: 40 HP, power 12, the flag and shield
						// overlays, and three combo points per hit, so one hit on a player with no
						// combo points knocks them flying.
						enemyPower[3] = 12;
						enemyRank[3] = 3;
						enemyHealth[3] = 40;
					}

					needsRepaint = true;
					break;

				case 31 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesA, enemyFramesA, enemyFramesA,enemyFramesB, 4);

					if (allEnemiesDefeated()) {
						screen = 32;
						// Final wave: four rank-3 enemies with 40 HP and power 12, then slots 2
						// and 3 are lowered to rank 2, 20 HP and power 7.
						initEnemies(4,40,12, 3);
						enemyRank[2] = 2;
						enemyRank[3] = 2;
						enemyHealth[3] = enemyHealth[2] = 20;
						enemyPower[3] = enemyPower[2] = 7;
					}

					needsRepaint = true;
					break;

				case 32 :
					drawBackground(g);
					drawHpBar(g);
					drawLives(g);
					drawScene(g, enemyFramesB, enemyFramesB, enemyFramesA,enemyFramesA, 4);

					if (allEnemiesDefeated()) {
						// Clearing the final wave leads through the exit walk (49) and a fade (98)
						// to the ending at 99.
						screen = 49;
						playerState = 10;
					}

					needsRepaint = true;
					break;

				case 49 : // 通关退场
					drawSceneAndAdvance(g, 98);

					break;

				case 98 : // Change Level
					fadeToScreen(g, 99);

					break;

				case 110 :// Level 2
					// The loading text is drawn here, and the slow loads happen on the next paint
					// (112).
					drawLoading(g, "第二关");							

					screen = 112;
					break;

				case 112 :
					// Builds the level's scenery and HUD frame in the buffer once, then loads its
					// two sprite sets from numbered images.
					drawLevelBackground(1);
					drawHud();
					for (int frame = 0; frame < enemyFramesB.length; frame++) {
						enemyFramesB[frame] = Image.createImage("/b" + frame + ".png");
						enemyFramesA[frame] = Image.createImage("/a" + frame + ".png");
					}

					screen = 11;
					needsRepaint = true;
					break;

				case 115 :// Level 3
					drawLoading(g, "第三关");

					screen = 116;

					break;

				case 116 :
					drawLevelBackground(2);
					drawHud();

					for (int frame = 0; frame < enemyFramesB.length; frame++) {
						enemyFramesB[frame] = Image.createImage("/c" + frame + ".png");
						enemyFramesA[frame] = Image.createImage("/b" + frame + ".png");
					}

					screen = 18;
					needsRepaint = true;

					break;

				case 122 :// Level 4
					drawLoading(g, "第四关");

					screen = 123;

					break;

				case 123 :
					drawLevelBackground(3);
					drawHud();

					for (int frame = 0; frame < enemyFramesB.length; frame++) {
						enemyFramesB[frame] = Image.createImage("/c" + frame + ".png");
						enemyFramesA[frame] = Image.createImage("/b" + frame + ".png");
					}

					screen = 23;
					needsRepaint = true;

					break;

				case 127 :// 终结关
					drawLoading(g, "终结关");

					screen = 128;

					break;

				case 128 :
					drawLevelBackground(4);
					drawHud();

					for (int frame = 0; frame < enemyFramesA.length; frame++) {
						// The final level uses the c and d image series for its two sprite sets.
						enemyFramesA[frame] = Image.createImage("/c" + frame + ".png");
						enemyFramesB[frame] = Image.createImage("/d" + frame + ".png");
					}

					screen = 30;
					needsRepaint = true;

					break;

				case 1000 : // Help
					drawHelpMenu(g);
					break;

				case 1001 : // Help Screen 1
					drawStory(g);
					break;

				case 1002 : // Help Screen 2
					drawRules(g);
					break;

				case 1117 : // 开场故事
				{
					g.setColor(0);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.setFont(mainFont); 

					drawOutlinedText(g,"过五关斩六将", screenWidth / 2, offsetY, Graphics.TOP, Graphics.HCENTER, 255, 255, 255, 0, 100, 255 ,null);
					g.setColor(0xffffff);

					g.drawString("被曹操留在营地的关羽", screenWidth / 2, offsetY + 20, Graphics.HCENTER | Graphics.TOP);
					g.drawString("打听到刘备的消息后，", screenWidth / 2, offsetY + 40, Graphics.HCENTER | Graphics.TOP);
					g.drawString("要离开曹操。但是曹操", screenWidth / 2, offsetY + 60, Graphics.HCENTER | Graphics.TOP);

					String storyPad = "";
					// Pad equal to the width gap between the third line and this shorter fourth
					// line, so the centred fourth line starts at the same x.
					int storyPadCount = (mainFont.stringWidth("要离开曹操。但是曹操") - mainFont.stringWidth("命令他的部下……")) / mainFont
					.stringWidth(" ");
					for (int n = 0; n < storyPadCount; n++) {
						storyPad = storyPad + " ";
					}

					g.drawString("命令他的部下……"+storyPad, screenWidth / 2, offsetY + 80, Graphics.HCENTER | Graphics.TOP);

					drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					break;
				}

				case 150 : // 游戏菜单，在游戏中按左软键或*触发
					// Marks that help was opened from the in-game menu, so the help menu's back
					// key returns here.
					this.helpFromGameMenu = true;

					g.setColor(0);
					g.fillRect(0, 0, screenWidth, canvasHeight);

					g.setColor(120, 120, 120);
					g.fillRect(0, 17 + offsetY + menuIndex * 20, screenWidth, 18);

					g.setColor(0xffffff);

					g.setFont(mainFont);
					g.drawString("1. 继续游戏", screenWidth / 2, 18 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("2. 游戏帮助", screenWidth / 2, 38 + offsetY, Graphics.TOP | Graphics.HCENTER);

					if (soundOn)
						g.drawString("3. "+ "声音" + oneCharPad+"开", screenWidth / 2, 58 + offsetY, Graphics.TOP | Graphics.HCENTER);
					else
						g.drawString("3. "+ "声音" + oneCharPad+"关", screenWidth / 2, 58 + offsetY, Graphics.TOP | Graphics.HCENTER);

					g.drawString("4. 回主菜单", screenWidth / 2, 78 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("5. 退出游戏", screenWidth / 2, 98 + offsetY, Graphics.TOP | Graphics.HCENTER);

					drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					drawOutlinedText(g,"返回", screenWidth - 3, canvasHeight - 3, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					break;

				case 160 : // 放弃游戏
					g.setColor(0);
					g.fillRect(0, 0, screenWidth, canvasHeight);
					g.setFont(mainFont);
					g.setColor(255,0,0);
					g.drawString("放弃游戏？", screenWidth / 2, 15 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.setColor(120, 120, 120);
					// The highlight sits at 69 + 20 × menuIndex, over the two choices at y 70 and
					// 90.
					g.fillRect(0, 69 + offsetY + menuIndex * 20, screenWidth, 18);
					g.setColor(0xffffff);
					g.drawString("1.返回游戏", screenWidth / 2, 70 + offsetY, Graphics.TOP | Graphics.HCENTER);
					g.drawString("2.放弃游戏", screenWidth / 2, 90 + offsetY, Graphics.TOP | Graphics.HCENTER);

					drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
					drawOutlinedText(g,"返回", screenWidth - 3, canvasHeight - 3, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);							
					break;

				case 190 : // 进入游戏
					// New game: builds level 1's scenery and HUD frame in the buffer, then shows
					// the intro story. Sprites and enemies are set up after the story, at screens
					// 51–52.
					clearBuffer();							
					drawLevelBackground(0);// 起始关卡(level=0)							
					drawHud();
					screen = 1117;// 开场故事界面
					needsRepaint = true;
					break;

				default :
					break;
			}	
		}
		catch (Exception e) {
		}				
		// 暂停提示
		if (paused == 1) {
			// Pause overlay: white text drawn at nine 1 px offsets with red text on top, giving an
			// outlined label. pausedDrawn then stops further painting until unpause.
			g.setColor(255,255,255);
			g.setFont(mainFont);

			for (int p=-1;p<=1;p++)
				for(int q=-1;q<=1;q++)
					g.drawString("暂停", screenWidth / 2+p, canvasHeight / 2 - 5+q, Graphics.TOP | Graphics.HCENTER);

			g.setColor(255,0,0);
			g.drawString("暂停", screenWidth / 2, canvasHeight / 2 - 5, Graphics.TOP | Graphics.HCENTER);
			pausedDrawn = 1;
			needsRepaint = false;
		}
		System.gc();
	}

	/**
	 * 功能: 绘制玩家血条
	 * 参数: 无
	 * 返回: 无
	 */
	public void drawHpBar(Graphics g) {

		// Also the death check: at 0 or below it only switches to game over (50) and draws no bar.
		if (playerHp <= 0)
			screen = 50;
		else {
			int sceneTop = boardHeight - 120;
			g.setColor(150, 0, 0);
			// Width is playerHp × 73 / 43 in integer maths: 20 HP gives a 33 px outline and a 31
			// px fill. It is drawn straight to the screen, so board coordinates add the offsets.
			g.fillRect(28 + offsetX, sceneTop + 88 + offsetY, playerHp * 73 / 43, 5);
			g.setColor(255,73,85);
			g.fillRect(28 + offsetX + 1, sceneTop + 88 + 1 + offsetY, playerHp * 73 / 43 - 2, 3);
		}
	}

	/**
	 * 功能: 绘制玩家生命数
	 * 参数: 无
	 * 返回: 无
	 */
	public void drawLives(Graphics g) {
		int sceneTop = boardHeight - 120;

		// Fills the first `lives` of the five HUD slots drawn by drawHud. Every gain is capped at
		// 5, so no slot beyond the fifth is needed.
		for (int lifeIcon = 0; lifeIcon < lives; lifeIcon++) {
			g.setColor( 0, 73, 255);
			g.fillRect(28 + lifeIcon * 15 + offsetX, sceneTop + 97+ offsetY, 12, 5);
			g.setColor( 0, 182, 255);
			g.fillRect(28 + lifeIcon * 15 + offsetX + 1, sceneTop + 97 + 1 + offsetY, 10, 3);
		}
	}

	/**
	 * 功能: 绘制背景、关卡名与软键提示
	 * 参数: g=绘图对象
	 * 返回: 无
	 */
	public void drawBackground(Graphics g) {
		String levelLabel;
		g.setColor(0);
		// Clears the screen and copies the offscreen board, so everything drawn later in the frame
		// sits on fresh scenery.
		g.fillRect(0, 0, screenWidth, canvasHeight);

		// Draw the background onto the screen.
		g.drawImage(bufferImage, offsetX, offsetY, 0);

		// Values 0–4 name levels one to five; any other value leaves the label empty.
		switch (levelIndex) {
			case 0 :
				levelLabel = "第一关";
				break;

			case 1 :
				levelLabel = "第二关";
				break;

			case 2 :
				levelLabel = "第三关";
				break;

			case 3 :
				levelLabel = "第四关";
				break;

			case 4 :
				levelLabel = "第五关";
				break;
			default :
				levelLabel = "";
				break;
		}

		// Draw level numbers onto the screen.
		if (screen != 99 && screen != 100) {

			// The level label near the board's lower right and the soft-key hints in the screen's
			// bottom corners are drawn on every frame except on the ending screens 99 and 100.
			drawOutlinedText(g, levelLabel, offsetX + boardWidth - 6, offsetY + boardHeight - 36, Graphics.RIGHT, Graphics.TOP, 255, 125, 10, 182, 219, 255, null);
			Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE);

			drawOutlinedText(g, "菜单", 3, canvasHeight - 9, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128,
					255, font);

			drawOutlinedText(g, "暂停", screenWidth - 2, canvasHeight - 9, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128,
					255, font);
		}
	}

	/** 功能: 判断检测到玩家角色的关系，使用相应作战方式
	 * 参数: 敌人编号
	 * 返回: 无
	 */
	public void chooseEnemyAction(int enemy) {
		// While paused, enemies keep their current state.
		if (paused == 1)
			return;

		// The order of the tests matters. A left-facing enemy with the player to its right turns
		// at any distance, while a right-facing enemy within 15 px of a player on its left takes
		// the close-range roll instead of turning.
		if (enemyFacing[enemy] == 1 && playerX > enemyX[enemy]) {
			enemyState[enemy] = 10;// 转身
		}

		else if (Math.abs(enemyX[enemy] - playerX) < 15) {
			// Close-range roll (0,0,10,10,80,0): rolls 1–20 give the attack (2), and 21–100 give
			// state 3, which steps against the facing.
			enemyState[enemy] = randomChoice(0, 0, 10, 10, 80, 0);
		}

		else if (enemyFacing[enemy] == 0 && playerX < enemyX[enemy]) {
			enemyState[enemy] = 10;// 转身
		}

		else {
			// Different lanes. Beyond 25 px the enemy mostly advances along its facing (state 4);
			// at 50 px or more ahead it does so always or at 90%. Within 25 px it mostly changes
			// lane: 60% when facing the opposite way to the player, 80% when facing the same way.
			if (playerY != enemyY[enemy]) {
				if (Math.abs(enemyX[enemy] - playerX) > 25
						&& enemyFacing[enemy] == facingLeft) {
					if (enemyX[enemy] - playerX > 50) {
						enemyState[enemy] = randomChoice(0, 0, 0, 0, 0, 100);
					}

					else {
						enemyState[enemy] = randomChoice(10, 10, 0, 0, 10, 70);
					}
				}

				else if (Math.abs(enemyX[enemy] - playerX) > 25
						&& enemyFacing[enemy] != facingLeft) {
					if (playerX - enemyX[enemy] > 50) {
						enemyState[enemy] = randomChoice(10, 0, 0, 0, 0, 90);
					}

					else {
						enemyState[enemy] = randomChoice(10, 10, 0, 0, 10, 70);
					}
				}

				else if (Math.abs(enemyX[enemy] - playerX) <= 25
						&& enemyFacing[enemy] != facingLeft) {
					enemyState[enemy] = randomChoice(10, 60, 0, 0, 30, 0);
				}

				else if (Math.abs(enemyX[enemy] - playerX) <= 25
						&& enemyFacing[enemy] == facingLeft) {
					enemyState[enemy] = randomChoice(10, 80, 0, 0, 10, 0);
				}
			}

			else {
				// Same lane: the split depends on whether enemy and player face the same way, on
				// distance (20 px), and on whether the player stands, attacks (4 or 5) or is
				// flying or down (2 or 22). For example, close behind a standing player,
				// (20,0,35,35,10,0) gives stand 20%, attack 70% and state 3 10%.
				if (enemyFacing[enemy] == facingLeft
						&& Math.abs(enemyX[enemy] - playerX) < 20) {
					if (playerState == 0) {
						enemyState[enemy] = randomChoice(20, 0, 35, 35, 10, 0);
					}

					else if (playerState != 2 && playerState != 22) {
						enemyState[enemy] = randomChoice(10, 2, 10, 5, 70, 0);
					}

					else {
						enemyState[enemy] = randomChoice(25, 5, 0, 0, 70, 0);
					}
				} 
				else if (enemyFacing[enemy] != facingLeft && facingLeft == 1 && Math.abs(playerX - enemyX[enemy]) > 20) {
					if (playerState == 5 || playerState == 4) {
						enemyState[enemy] = randomChoice(0, 10, 0, 0, 40, 50);
					}

					else if (playerState != 2 && playerState != 22) {
						enemyState[enemy] = randomChoice(0, 10, 0, 0, 0, 90);
					}

					else {
						enemyState[enemy] = randomChoice(5, 5, 0, 0, 80, 10);
					}
				}

				else if (Math.abs(enemyX[enemy] - playerX) > 20 && enemyFacing[enemy] == facingLeft) {
					if (enemyX[enemy] - playerX > 50) {
						enemyState[enemy] = randomChoice(0, 10, 0, 0, 0, 90);
					}

					else {
						enemyState[enemy] = randomChoice(15, 5, 0, 10, 10, 60);
					}
				}

				else if (enemyFacing[enemy] != facingLeft && facingLeft == 0&& Math.abs(enemyX[enemy] - playerX) > 20) {
					if (playerState == 5 || playerState == 4) {
						enemyState[enemy] = randomChoice(20, 5, 0, 0, 40, 35);
					}

					else if (playerState != 2 && playerState != 22) {
						enemyState[enemy] = randomChoice(0, 10, 0, 0, 0, 90);
					}

					else {
						enemyState[enemy] = randomChoice(10, 30, 0, 0, 60, 0);
					}
				}

				else if (enemyFacing[enemy] != facingLeft
						&& Math.abs(enemyX[enemy] - playerX) < 20) {
					if (playerState == 5 || playerState == 4) {
						enemyState[enemy] = randomChoice(40, 5, 0, 0, 40, 15);
					}

					else if (playerState != 2 && playerState != 22) {
						enemyState[enemy] = randomChoice(30, 0, 15, 15, 20, 20);
					}

					else {
						enemyState[enemy] = randomChoice(20, 0, 0, 0, 80, 0);
					}
				}

				else
				{
					enemyState[enemy] = randomChoice(20, 0, 10, 10, 10, 50);
				}

				// A rank-0 enemy that picked the attack keeps it, via 23 mapped back to 2 below,
				// and skips the edge rule. Any other enemy whose x lies outside 0–130 is sent to
				// state 4.
				if (enemyRank[enemy] == 0 && ((enemyState[enemy] == 22) || (enemyState[enemy] == 2)))
				{
					enemyState[enemy] = 23;
				} 
				else if (enemyX[enemy] < 0 || enemyX[enemy] > 130)
				{
					enemyState[enemy] = randomChoice(0, 0, 0, 0, 0, 100);
				}
			}
		}

		// Maps the codes 22 and 23 to the attack state 2.
		if (enemyState[enemy] == 22 || enemyState[enemy] == 23)
			enemyState[enemy] = 2;
	}

	/**
	 * 功能:绘制游戏帮助菜单screen：1000
	 * 参数:g=绘图对象
	 * 返回:无
	 */
	public void drawHelpMenu(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, canvasHeight);
		g.setFont(mainFont);
		g.setColor(120, 120, 120);
		// Rows sit at sevenths of the canvas height: items at h × k / 7 − 16 for k = 2..5, with
		// the highlight 1 px above. A 208 px canvas puts item 1 at y 43.
		g.fillRect(0, canvasHeight * (menuSelection + 2) / 7 - 17, screenWidth, 18);

		g.setColor(0xffffff);

		// Lines get trailing pads so the centred texts start at one x. The in-game variant pads
		// only the last line, and with a narrower pad.
		if (!helpFromGameMenu) {
			g.drawString("1. 游戏简介" + oneCharPad, screenWidth / 2, canvasHeight * 2 / 7 - 16, Graphics.TOP | Graphics.HCENTER);
			g.drawString("2. 使用规则"+ oneCharPad, screenWidth / 2, canvasHeight * 3 / 7 - 16, Graphics.TOP | Graphics.HCENTER);
			g.drawString("3. 操作方法"+oneCharPad, screenWidth / 2, canvasHeight * 4 / 7 - 16, Graphics.TOP | Graphics.HCENTER);
			g.drawString("4. 关于" + threeCharPad, screenWidth / 2, canvasHeight * 5 / 7 - 16, Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawString("1. 游戏简介", screenWidth / 2, canvasHeight * 2 / 7 - 16, Graphics.TOP | Graphics.HCENTER);
			g.drawString("2. 使用规则", screenWidth / 2, canvasHeight * 3 / 7 - 16, Graphics.TOP | Graphics.HCENTER);
			g.drawString("3. 操作方法", screenWidth / 2, canvasHeight * 4 / 7 - 16, Graphics.TOP | Graphics.HCENTER);
			g.drawString("4. 关于" + twoCharPad, screenWidth / 2, canvasHeight * 5 / 7 - 16, Graphics.TOP | Graphics.HCENTER);
		}

		drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
		drawOutlinedText(g,"返回", screenWidth - 3, canvasHeight - 3, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
	}

	/**
	 * 功能:绘制游戏简介页screen：1001
	 * 参数:g=绘图对象
	 * 返回:无  
	 */   	
	public void drawStory(Graphics g) {

		g.setColor(0);
		g.fillRect(0, 0, screenWidth, canvasHeight);

		g.setFont(mainFont); 

		g.setColor(0xffffff);

		// Eight centred lines, 17 px apart from the board top. The first line starts with a
		// two-glyph pad and the last gets a one-glyph pad so the block stays aligned.
		g.drawString(twoCharPad+"关羽追随刘备，始", screenWidth / 2, offsetY, Graphics.TOP | Graphics.HCENTER);
		g.drawString("终义重如山。当关羽在", screenWidth / 2, offsetY+17, Graphics.TOP | Graphics.HCENTER);
		g.drawString("下邳被困而被迫降曹后", screenWidth / 2, offsetY+34, Graphics.TOP | Graphics.HCENTER);
		g.drawString("，曹操累送美女金帛，", screenWidth / 2, offsetY+51, Graphics.TOP | Graphics.HCENTER);
		g.drawString("然财贿不动其心，爵禄", screenWidth / 2, offsetY+68, Graphics.TOP | Graphics.HCENTER);
		g.drawString("不以移其志，他挂印封", screenWidth / 2, offsetY+85, Graphics.TOP | Graphics.HCENTER);
		g.drawString("金，过五关斩六将，终", screenWidth / 2, offsetY+102, Graphics.TOP | Graphics.HCENTER);
		g.drawString("于千里走单骑而去……"+oneCharPad, screenWidth / 2, offsetY+119, Graphics.TOP | Graphics.HCENTER);

		drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
		drawOutlinedText(g,"返回", screenWidth - 3, canvasHeight - 3, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
	}

	public void showNotify() {
		System.out.println(111);
	}

	/**
	 * 功能:绘制使用规则页screen：1002
	 * 参数:g=绘图对象
	 * 返回:无
	 */  
	public void drawRules(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, canvasHeight);
		g.setFont(mainFont);

		g.setColor(0xffffff);
		g.drawString("每关会出现若干敌人，", screenWidth / 2, offsetY + 20, Graphics.TOP | Graphics.HCENTER);
		g.drawString("通过键盘控制关羽，杀", screenWidth / 2, offsetY + 40, Graphics.TOP | Graphics.HCENTER);
		g.drawString("掉所有敌人后，方可过", screenWidth / 2, offsetY + 60, Graphics.TOP | Graphics.HCENTER);		
		g.drawString("关。游戏共五关。"+twoCharPad, screenWidth / 2, offsetY + 80, Graphics.TOP
				| Graphics.HCENTER);

		drawOutlinedText(g,"确定", 3, canvasHeight - 3, Graphics.LEFT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
		drawOutlinedText(g,"返回", screenWidth - 3, canvasHeight - 3, Graphics.RIGHT, Graphics.BOTTOM, 255, 255, 255, 128, 128, 120, null);
	}

	/**
	 * Plays sounds[index] once at gain 50 × soundVolume (50–250) when sound is on. Any exception,
	 * including a bad index, is printed and goes no further.
	 */
	public void playSound(int index) {

		try {
			if (soundOn) {
				sounds[index].setGain(50 * soundVolume);
				sounds[index].play(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 功能: 绘制描边文字
	 * 参数: anchorX=水平锚点,anchorY=垂直锚点,stroke*=描边颜色,fill*=文字颜色,font=字体(可为null)
	 * 返回: 无
	 */
	private void drawOutlinedText(Graphics g, String text, int x, int y, int anchorX, int anchorY, int strokeR, int strokeG, int strokeB, int fillR, int fillG, int fillB, Font font) {

		// Moves the text 1 px inward for LEFT/RIGHT and TOP/BOTTOM anchors, so the 1 px outline
		// ends at the requested edge. Centred anchors are left as given.
		switch (anchorX) {
			case Graphics.LEFT:
				x+=1;break;
			case Graphics.RIGHT:
				x-=1;break;
			default:
				break;
		}
		switch (anchorY) {
			case Graphics.TOP:
				y+=1;break;
			case Graphics.BOTTOM:
				y-=1;break;
			default:
				break;
		}

		// The font is switched, and later restored, only when one is passed; with null the
		// caller's current font is used.
		Font previousFont = g.getFont();
		if (font != null)
			g.setFont(font);

		// draw stroke
		g.setColor(strokeR, strokeG, strokeB);
		// Draws nine stroke copies at every offset in a 3×3 grid, centre included, then the fill
		// colour on top.
		for (int i=-1; i<2; ++i)
			for (int j=-1; j<2; ++j)
				g.drawString(text, x+i, y+j, anchorX | anchorY);

		// draw point
		g.setColor(fillR, fillG, fillB);
		g.drawString(text, x, y, anchorX | anchorY);

		if (font != null)
			g.setFont(previousFont);
	}
}
