/*
 * Runs the find-the-odd-emoji round on a square board as wide as the view. Round data lives in the
 * static LevelManager.currentMess, and loadRound copies the odd cell, both drawables and the grid
 * edge from it. A press selects a cell. Releasing on the odd cell calls advanceLevel, which
 * credits time and score and builds the next round. Releasing on or dragging off any other cell
 * plays glass feedback and marks that cell on the DiffMaskView. start, pause, resume and endGame
 * drive the startTimeMs clock and the active flag that gates touches.
 */
package com.garnelio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garnelio.AppHolder;
import com.garnelio.feedback.SoundManager;
import com.garnelio.feedback.VibrationHelper;
import com.garnelio.game.DataMess;
import com.garnelio.game.GamePlayable;
import com.garnelio.game.LevelManager;
import com.garnelio.game.OnGameEndListener;
import com.garnelio.game.OnLevelChangeListener;
import com.garnelio.game.OnScoreChangeListener;
import com.garnelio.game.OnTimeChangeListener;

/**
 * Square game board of gridEdge x gridEdge cells. All cells show emojiOne except oddCell, which
 * shows emojiTwo; releasing on that cell clears the round.
 */
@SuppressLint("HandlerLeak")
public class DiffView extends View implements GamePlayable
{
	/**
	 * Static and shared by all boards; 0 means no clock is running.
	 */
	private static long startTimeMs;

	private static boolean gameStarted;
	private VibrationHelper vibrator;

	/**
	 * A miss within 100 ms of the last feedback is still marked but makes no sound or vibration.
	 */
	private final long touchIntervalMs = 100L;
	private long lastTouchMs;
	private Drawable emojiOne, emojiTwo;
	private Handler uiHandler;
	private int gridLeft, gridTop;
	private int gridSide;
	private int cellSize;
	private int gridEdge;
	private Point oddCell = new Point();
	/**
	 * (-1, -1) means nothing is selected. selectCell writes into this object, and it is replaced
	 * rather than reset after a miss because the old object becomes a key in the mask's map.
	 */
	private Point selectedCell;
	private boolean active;
	private boolean gameWon = false;
	private LevelManager levelManager;
	private OnScoreChangeListener scoreListener;
	private OnGameEndListener gameEndListener;
	private OnLevelChangeListener levelListener;
	OnTimeChangeListener timeListener;


	public DiffMaskView maskView;

	public DiffView(Context context)
	{
		this(context, null);
	}

	public DiffView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public DiffView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(attrs, defStyle);
		uiHandler = new DiffViewHandler(this);
		selectedCell = new Point(-1, -1);
		gameWon = false;
	}

	private void halveHearts()
	{
		DataMess data = LevelManager.currentMess;
		if (data == null)
		{
			return;
		}
		// Rounds up: 5 hearts become 3, and 1 stays 1.
		int number = (data.getHeartNum() + 1) / 2;
		LevelManager.currentMess.setHeartNum(number);
		AppHolder.getHelper().setHeartNum(number);
	}

	private void initView(AttributeSet attrs, int defStyle)
	{

		vibrator = new VibrationHelper(getContext());
		levelManager = LevelManager.getInstance(getContext().getApplicationContext());
		if (LevelManager.currentMess != null)
		{
			loadRound();
		}
	}

	private boolean isOffSelectedCell(MotionEvent event)
	{
		// Returns false only for a point strictly inside the board on the selected cell; points on
		// or beyond the border count as off.
		int xx = (int) event.getX();
		int yy = (int) event.getY();
		if (xx > gridLeft && xx < gridLeft + gridSide && yy > gridTop &&
				yy < gridTop + gridSide)
		{

			int x, y;
			x = (xx - gridLeft) / cellSize;
			y = (yy - gridTop) / cellSize;
			if (selectedCell.equals(x, y))
			{
				return false;
			}
		}

		return true;
	}

	private void onCellConfirmed()
	{
		SoundManager.playRight();
		advanceLevel();
	}

	private void vibrateOnTouch()
	{
		long now = System.currentTimeMillis();
		if (now - lastTouchMs < touchIntervalMs){
			return;
		}
		lastTouchMs = now;
		SoundManager.playGlass();
		vibrator.vibrate(100);
	}

	/**
	 * Example: currentLevel 0 needs 588, and currentLevel 2 needs 3 * 4 / 2 * 588 = 3528. The
	 * halving is exact because the product of consecutive integers is even.
	 */
	private int getRequiredScore()
	{
		int level = LevelManager.currentLevel;

		return (level + 1) * (level + 2) / 2 * 588;
	}

	private void selectCell(MotionEvent event)
	{
		// A press outside the board leaves the selection as it was, normally (-1, -1).
		int xx = (int) event.getX();
		int yy = (int) event.getY();
		if (xx > gridLeft && xx < gridLeft + gridSide && yy > gridTop &&
				yy < gridTop + gridSide)
		{
			selectedCell.x = (xx - gridLeft) / cellSize;
			selectedCell.y = (yy - gridTop) / cellSize;
		}
	}

	public static void setStarted(boolean b)
	{
		gameStarted = b;
	}

	public void loadRound()
	{
		// Requires a non-null currentMess; the edge check matches the 2 to 12 that edgeLengthFor
		// gives for levels from 1 up.
		oddCell.x = LevelManager.currentMess.getX();
		oddCell.y = LevelManager.currentMess.getY();
		Resources resources = getResources();
		emojiOne = resources.getDrawable(LevelManager.currentMess.getEmojiIdOne());
		emojiTwo = resources.getDrawable(LevelManager.currentMess.getEmojiIdTwo());
		int edgeLength = LevelManager.currentMess.getEdgeLength();
		if (edgeLength < 2 || edgeLength > 12)
		{
			throw new IllegalArgumentException("the size in DiffView is unsupported");
		}
		gridEdge = edgeLength;
	}

	/**
	 * Example: a 5000 ms budget with 1200 ms elapsed leaves 3800, and 1200 is added to the total.
	 */
	public void commitElapsed()
	{
		if (LevelManager.currentMess == null)
		{
			return;
		}

		if (startTimeMs == 0)
		{
			return;
		}

		long now = System.currentTimeMillis();
		long offset = now - startTimeMs;
		LevelManager.currentMess.addToAllTime(offset);

		LevelManager.currentMess.addTime(-offset);

		// Zeroing keeps a second call made before resume from charging the same interval twice.
		startTimeMs = 0;
	}

	public void endGame()
	{
		setStarted(false);
		active = false;
		uiHandler.removeMessages(0);
		// Also runs on a win, because advanceLevel reaches endGame at MAX_LEVEL.
		halveHearts();

		if (gameEndListener != null)
		{
			gameEndListener.onGameEnd(gameWon);
		}
	}

	public void advanceLevel()
	{
		if (LevelManager.currentMess != null && startTimeMs != 0)
		{
			long now = System.currentTimeMillis();
			long offset = now - startTimeMs;
			LevelManager.currentMess.addToAllTime(offset);
			// Seconds left become score, truncated toward zero. Example: 1800 ms used of 5000 adds
			// 3, and an overrun of 1500 ms adds -1.
			LevelManager.currentMess.addGameScore((int) ((LevelManager.currentMess.getTime() - offset) / 1000));

		}

		// Checked before generating, so clearing the final level ends the run.
		if (LevelManager.currentMess.getLevel() == DataMess.MAX_LEVEL)
		{
			gameWon = true;
			endGame();
			return;
		}

		startTimeMs = System.currentTimeMillis();
		LevelManager.currentMess = levelManager.generateRound(LevelManager.currentMess);
		// Example: new level 4 with 9 points gives 27. Once this reaches getRequiredScore, the new
		// round is built but not loaded here, and resume or start loads it.
		int currentScore = (LevelManager.currentMess.getLevel() - 1) * LevelManager.currentMess.getGameScore();

		if(maskView != null){
			maskView.clearHits();
		}
		if (currentScore < getRequiredScore())
		{
			loadRound();
			// 重绘newRound
			invalidate();
		}

		if (scoreListener != null)
		{
			scoreListener.onScoreChanged(this, currentScore);
		}

		if (levelListener != null)
		{
			levelListener.onLevelChanged();
		}
	}

	public long getLeftTime()
	{
		// Milliseconds left, which turn negative after an overrun.
		if (LevelManager.currentMess == null || startTimeMs == 0)
		{
			return 0;
		}

		long now = System.currentTimeMillis();
		long offset = now - startTimeMs;
		return LevelManager.currentMess.getTime() - offset;
	}

	@Override
	public boolean hasStarted()
	{
		return gameStarted;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// maskView must be set before the first draw, and it receives the same geometry on every
		// draw.
		gridSide = getMeasuredWidth();
		gridLeft = 0;
		gridTop = 0;
		maskView.setBoard(gridLeft, gridTop, gridSide, gridEdge);

		if (gridEdge == 0)
		{
			if (LevelManager.currentMess == null)
			{
				LevelManager.currentMess = levelManager.generateRound(null);

			}
			loadRound();
		}

		// Example: width 1080 over 7 cells gives 154, so the drawn cells span 1078 px.
		cellSize = gridSide / gridEdge;

		int top = gridTop;
		int left = gridLeft;

		for (int y = 0; y < gridEdge; y++)
		{
			for (int x = 0; x < gridEdge; x++)
			{
				Drawable d = oddCell.equals(x , y) ? emojiTwo : emojiOne;
				d.setBounds(left, top, left + cellSize, top + cellSize);
				d.draw(canvas);
				left += cellSize;

			}

			left = gridLeft;
			top += cellSize;
		}

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches are consumed but ignored until both flags are set.
		if (!hasStarted() || !active)
			return true;

		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
			{
				// An idle release has selection (-1, -1), which matches neither branch.
				if (selectedCell.equals(oddCell.x, oddCell.y))
				{
					onCellConfirmed();
					selectedCell = new Point(-1,-1);
				}
				else if (selectedCell.x!=-1 && selectedCell.y!=-1)
				{
					vibrateOnTouch();
					maskView.addHit(selectedCell);
					selectedCell = new Point(-1,-1);
				}

				break;
			}
			case MotionEvent.ACTION_DOWN:
			{
				selectCell(event);

				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				// Dragging off the odd cell cancels quietly, so only a release on it counts.
				// Dragging off any other selected cell counts as a miss at once.
				if (isOffSelectedCell(event))
				{
					if (selectedCell.equals(oddCell.x, oddCell.y))
					{
						selectedCell = new Point(-1,-1);
					}
					else
					{
						if (selectedCell.x!=-1 && selectedCell.y!=-1)
						{
							vibrateOnTouch();
							maskView.addHit(selectedCell);
							selectedCell = new Point(-1,-1);
						}
					}
				}

				break;
			}
		}
		return true;
	}

	@Override
	public void pause()
	{
		// Charges elapsed time first, so resume restarts from what was left.
		commitElapsed();
		active = false;
		uiHandler.removeMessages(0);


	}

	/**
	 * Clears the selection and the hit marks before the reward view takes over.
	 */
	public void reset()
	{
		selectedCell = new Point(-1, -1);
		maskView.clearHits();
	}

	public void setMaskView(DiffMaskView maskView)
	{
		this.maskView = maskView;
	}

	public void setOnGameEndListener(OnGameEndListener listener)
	{
		gameEndListener = listener;
	}

	public void setOnLevelChangeListener(OnLevelChangeListener listener)
	{
		levelListener = listener;
	}

	public void setOnScoreChangeListener(OnScoreChangeListener listener)
	{
		scoreListener = listener;
	}

	public void setOnTimeChangeListener(OnTimeChangeListener listener)
	{
		this.timeListener = listener;
	}

	@Override
	public void resume()
	{
		// Also loads a round that advanceLevel generated without loading; currentMess must be
		// non-null.
		startTimeMs = System.currentTimeMillis();
		loadRound();
		active = true;
		uiHandler.sendEmptyMessage(0);
	}

	@Override
	public void start()
	{
		setStarted(true);
		gameWon = false;
		// generateRound(null) gives level 1 with no hearts. Then the stored hearts are added, so 7
		// stored hearts give a level-1 round holding 7.
		int heartNum = AppHolder.getHelper().getHeartNum();
		LevelManager.currentMess = levelManager.generateRound(null);
		LevelManager.currentMess.addHeart(heartNum);
		startTimeMs = System.currentTimeMillis();
		loadRound();
		if (levelListener != null)
		{
			levelListener.onLevelChanged();
		}

		active = true;
		uiHandler.sendEmptyMessage(0);

	}




}
