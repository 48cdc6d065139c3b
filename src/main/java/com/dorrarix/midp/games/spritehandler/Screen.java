/*
 * Base class for a game screen: it owns a FunPainter of sprite layers and a link to the hosting
 * MainScreen, and subclasses fill the painter in init. The start, stop, pause and release calls
 * are passed on to each layer that also implements Animator. Key codes are mapped to handlers that
 * subclasses can override. By default the number keys 2, 4, 6, 8 and 5 act as up, left, right,
 * down and fire, the left soft key acts as fire, and the right soft key goes back.
 */
package com.dorrarix.midp.games.spritehandler;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This will be the template and provide interface of life cycles of required
 * for the game, for the main screen will connected to this Screen
 * 
 * 
 */
public abstract class Screen implements Animator
{
	/**
	 * numeric keys<br>
	 * key 0 Screen.KEY_NUM0<br>
	 * key 1 Screen.KEY_NUM1<br>
	 * key 2 Screen.KEY_NUM2<br>
	 * key 3 Screen.KEY_NUM3<br>
	 * key 4 Screen.KEY_NUM4<br>
	 * key 5 Screen.KEY_NUM5<br>
	 * key 6 Screen.KEY_NUM6<br>
	 * key 7 Screen.KEY_NUM7<br>
	 * key 8 Screen.KEY_NUM8<br>
	 * key 9 Screen.KEY_NUM9<br>
	 * 
	 */
	public static final int KEY_NUM0 = Canvas.KEY_NUM0, KEY_NUM1 = Canvas.KEY_NUM1, KEY_NUM2 = Canvas.KEY_NUM2, KEY_NUM3 = Canvas.KEY_NUM3, KEY_NUM4 = Canvas.KEY_NUM4, KEY_NUM5 = Canvas.KEY_NUM5, KEY_NUM6 = Canvas.KEY_NUM6, KEY_NUM7 = Canvas.KEY_NUM7, KEY_NUM8 = Canvas.KEY_NUM8, KEY_NUM9 = Canvas.KEY_NUM9;
	/**
	 * special keys<br>
	 * key # Screen.KEY_POUND<br>
	 * key * Screen.KEY_STAR<br>
	 * 
	 */
	public static final int KEY_POUND = Canvas.KEY_POUND, KEY_STAR = Canvas.KEY_STAR;
	/** soft keys */
	public static final int LEFT = -6, RIGHT = -7;
	/**
	 * arrow keys<br>
	 * UP_ARROW Screen.UP_ARROW<br>
	 * DOWN_ARROW Screen.DOWN_ARROW<br>
	 * LEFT_ARROW Screen.LEFT_ARROW<br>
	 * RIGHT_ARROW Screen.RIGHT_ARROW<br>
	 * 
	 */
	public static final int UP_ARROW = -1, DOWN_ARROW = -2;
	public static final int FIRE = -5;
	public static final int LEFT_ARROW = -3, RIGHT_ARROW = -4;

	public Screen(MainScreen mainScreen)
	{
		super();
		this.mainScreen = mainScreen;
		painter = new FunPainter();
	}

	/**
	 * Subclasses implement init(FunPainter) to fill the layers. Nothing in this class calls it, so
	 * the owner must call init before the screen is shown, or no layers are painted.
	 */
	protected void init()
	{
		init(painter);
	}

	public void paint(Graphics g)
	{
		// Layers are drawn first, then the optional select image at the bottom-left corner. An
		// image that fails to load is skipped without notice.
		painter.paint(g);
		try
		{
			if (selectPng != null)
			{
				Image image = Image.createImage(selectPng);
				g.drawImage(image, 0, mainScreen.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
			}
		}
		catch (IOException e)
		{
		}
	}

	public void start()
	{
		// The loop runs over the array from getSprites, so a layer added or removed by an Animator
		// callback does not change the loop.
		LayerSprite[] buffer = painter.getSprites();
		for (int i = 0; i < buffer.length; i++)
		{
			if (buffer[i] instanceof Animator)
			{
				((Animator) buffer[i]).start();
			}
		}
	}

	public void stop()
	{
		LayerSprite[] buffer = painter.getSprites();
		for (int i = 0; i < buffer.length; i++)
		{
			if (buffer[i] instanceof Animator)
			{
				((Animator) buffer[i]).stop();
			}
		}
	}

	public void pause()
	{
		LayerSprite[] buffer = painter.getSprites();
		for (int i = 0; i < buffer.length; i++)
		{
			if (buffer[i] instanceof Animator)
			{
				((Animator) buffer[i]).pause();
			}
		}
	}

	public void release()
	{
		LayerSprite[] buffer = painter.getSprites();
		for (int i = 0; i < buffer.length; i++)
		{
			if (buffer[i] instanceof Animator)
			{
				((Animator) buffer[i]).release();
			}
		}
	}

	public FunPainter getPainter()
	{
		return painter;
	}

	public MainScreen getMainScreen()
	{
		return mainScreen;
	}

	public void setMainScreen(MainScreen mainScreen)
	{
		this.mainScreen = mainScreen;
	}

	protected MainScreen mainScreen;

	protected FunPainter painter;

	public void waitfor(long time)
	{
		try
		{
			// This blocks the calling thread for the whole time, including a key or paint callback
			// thread if it is called from one.
			Thread.sleep(time);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	public void back()
	{
		// On a top-level screen, back ends the whole application through MainScreen.stop.
		// ChildScreen overrides it to return to the parent.
		mainScreen.stop();
	}

	public void keyPressed(int key)
	{
		// Codes outside the listed keys are ignored. Each case only calls a handler, and the
		// subclass's override decides what happens.
		switch (key)
		{
		case KEY_NUM0:
			key_Num0Pressed();
			break;
		case KEY_NUM1:
			key_Num1Pressed();
			break;
		case KEY_NUM2:
			key_Num2Pressed();
			break;
		case KEY_NUM3:
			key_Num3Pressed();
			break;
		case KEY_NUM4:
			key_Num4Pressed();
			break;
		case KEY_NUM5:
			key_Num5Pressed();
			break;
		case KEY_NUM6:
			key_Num6Pressed();
			break;
		case KEY_NUM7:
			key_Num7Pressed();
			break;
		case KEY_NUM8:
			key_Num8Pressed();
			break;
		case KEY_NUM9:
			key_Num9Pressed();
			break;
		case KEY_POUND:
			key_PoundPressed();
			break;
		case KEY_STAR:
			key_StarPressed();
			break;
		case LEFT:
			leftPressed();
			break;
		case RIGHT:
			rightPressed();
			break;
		case FIRE:
			firePressed();
			break;
		case RIGHT_ARROW:
			rightArrowPressed();
			break;
		case LEFT_ARROW:
			leftArrowPressed();
			break;
		case DOWN_ARROW:
			downArrowPressed();
			break;
		case UP_ARROW:
			upArrowPressed();
			break;
		}
	}

	public void keyReleased(int key)
	{
		// A release runs the same handlers as a press. MainScreen forwards releases, so the
		// handlers run when a key is let go.
		switch (key)
		{
		case KEY_NUM0:
			key_Num0Pressed();
			break;
		case KEY_NUM1:
			key_Num1Pressed();
			break;
		case KEY_NUM2:
			key_Num2Pressed();
			break;
		case KEY_NUM3:
			key_Num3Pressed();
			break;
		case KEY_NUM4:
			key_Num4Pressed();
			break;
		case KEY_NUM5:
			key_Num5Pressed();
			break;
		case KEY_NUM6:
			key_Num6Pressed();
			break;
		case KEY_NUM7:
			key_Num7Pressed();
			break;
		case KEY_NUM8:
			key_Num8Pressed();
			break;
		case KEY_NUM9:
			key_Num9Pressed();
			break;
		case KEY_POUND:
			key_PoundPressed();
			break;
		case KEY_STAR:
			key_StarPressed();
			break;
		case LEFT:
			leftPressed();
			break;
		case RIGHT:
			rightPressed();
			break;
		case FIRE:
			firePressed();
			break;
		case RIGHT_ARROW:
			rightArrowPressed();
			break;
		case LEFT_ARROW:
			leftArrowPressed();
			break;
		case DOWN_ARROW:
			downArrowPressed();
			break;
		case UP_ARROW:
			upArrowPressed();
			break;
		}
	}

	protected void key_Num0Pressed()
	{
	}

	protected void key_Num1Pressed()
	{
	}

	protected void key_Num2Pressed()
	{
		// Keys 2, 4, 6 and 8 default to the arrow handlers and 5 to fire, so overriding only the
		// arrow and fire handlers covers both sets of keys.
		upArrowPressed();
	}

	protected void key_Num3Pressed()
	{
	}

	protected void key_Num4Pressed()
	{
		leftArrowPressed();
	}

	protected void key_Num5Pressed()
	{
		firePressed();
	}

	protected void key_Num6Pressed()
	{
		rightArrowPressed();
	}

	protected void key_Num7Pressed()
	{
	}

	protected void key_Num8Pressed()
	{
		downArrowPressed();
	}

	protected void key_Num9Pressed()
	{
	}

	protected void key_PoundPressed()
	{
	}

	protected void key_StarPressed()
	{
	}

	protected abstract void init(FunPainter painter);

	protected void leftArrowPressed()
	{
	}

	protected void rightArrowPressed()
	{
	}

	public void keyRepeated(int keyCode)
	{
	}

	protected void upArrowPressed()
	{
	}

	protected void downArrowPressed()
	{
	}

	protected void firePressed()
	{
	}

	protected void leftPressed()
	{
		// The left soft key defaults to the fire action.
		this.firePressed();
	}

	protected void rightPressed()
	{
		// A child screen goes back to its parent; any other screen stops the whole canvas and
		// midlet.
		if (this instanceof ChildScreen)
		{
			back();
		}
		else
		{
			mainScreen.stop();
		}
	}

	/**
	 * The png to be used as the general select image<br>
	 * 
	 */
	private String selectPng;

	public String getSelectPng()
	{
		return selectPng;
	}

	public void setSelectPng(String selectPng)
	{
		this.selectPng = selectPng;
	}
}
