/*
 * Draws a string as wrapped text into an off-screen image, turns it into a single-colour image
 * with a transparent background, and paints a window of noOfLines lines from it with a small
 * scroll bar. Setters that affect layout or colour set changed, so the next paint rebuilds the
 * image through getImage. getImage, drawString and the wrap methods share size, which each layout
 * pass recounts as it draws. up and down move lineNo, the first visible line, within 0 to size
 * minus noOfLines.
 */
package com.dorrarix.midp.games.spritehandler;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The alignment constants select the layout branch taken in drawString.
 */
public class TextSprite implements LayerSprite {
	public static final int LEFT_ALIGN = 0;

	public static final int RIGHT_ALIGN = 1;

	public static final int CENTER_ALIGN = 2;

	public static final int JUSTIFIED_ALIGN = 3;

	public static final int PLAIN = 4;

	private int x, y;
	private int lineWidth, lineSpacing;
	/**
	 * Index of the first visible line; paint scrolls by lineNo * lineSpacing pixels.
	 */
	private int lineNo = 0;
	private int noOfLines = 1;
	/**
	 * Number of laid-out lines, recounted by each wrap pass.
	 */
	private int size = 1;
	private int align;
	private Font font;
	private String string;
	Vector lines;
	private int rgb;

	public TextSprite(String string, int x, int y, int lineWidth) {
		this.string = string;
		this.x = x;
		this.y = y;
		this.lineWidth = lineWidth;
		lines = new Vector();
		align = LEFT_ALIGN;
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		lineSpacing = font.getHeight();
	}

	public void down() {
		if (lineNo + 1 + noOfLines <= size) {
			lineNo++;
		}
	}

	public void up() {
		if (lineNo - 1 >= 0) {
			lineNo--;
		}
	}

	public int getSize() {
		return size;
	}

	/**
	 * @return Returns the noOfLines.
	 */
	public int getNoOfLines() {
		return noOfLines;
	}

	/**
	 * @param noOfLines
	 *            The noOfLines to set.
	 */
	public void setNoOfLines(int noOfLines) {
		this.noOfLines = noOfLines;
		changed = true;
	}

	public synchronized Image getImage() {
		// drawString counts the lines into size, so a first pass on a small image sizes this one.
		drawString(Image.createImage(1, 1).getGraphics());
		// The height comes from the size counted in the sizing pass above, so one line fits per
		// lineSpacing.
		Image image = Image.createImage(lineWidth, lineSpacing * size);
		Graphics graphics = image.getGraphics();
		// The background is filled with the bitwise complement of the text colour, so it always
		// differs from the text pixels.
		graphics.setColor(0xffffffff ^ rgb);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		graphics.setFont(font);
		graphics.setColor(rgb);
		drawString(graphics);
		int[] data = new int[image.getWidth() * image.getHeight()];
		image.getRGB(data, 0, image.getWidth(), 0, 0, image.getWidth(), image
				.getHeight());
		// The pixel at index 1 lies in the top row and is taken as the background colour. Pixels
		// matching it become fully transparent, and all others become opaque rgb.
		int first = data[1];
		for (int i = 0; i < data.length; i++) {
			if (first == data[i]) {
				data[i] = 0;
			} else {
				data[i] = 0xff000000 | rgb;
			}
		}
		changed = false;
		return Image.createRGBImage(data, image.getWidth(), image.getHeight(),
				true);
	}
	
	/**
	 * True when a setter changed layout or colour, so paint rebuilds the cached image.
	 */
	private boolean changed = true;
	private Image image;

	/**
	 * This method is used to draw TextSprite on Graphic Object.
	 * 
	 * @param graphics
	 *            Graphic Object
	 */

	public void paint(Graphics graphics) {
		if (changed || image == null) {
			image = getImage();
		}
		// Rebuilds again if the visible window needs more height or lines than the cached image
		// holds.
		if (noOfLines * lineSpacing > image.getHeight()
				|| noOfLines > size) {
			image = getImage();
		}
		graphics.drawRegion(image, 0, lineNo * lineSpacing, lineWidth, Math
				.min(noOfLines, size)
				* lineSpacing, Sprite.TRANS_NONE, x, y, 0);
		if (size > noOfLines) {
			// The bar's full height equals the visible window. For example, noOfLines 3,
			// lineSpacing 10 and size 5 give a slot of 30 / 3 = 10, and the thumb of height 10
			// sits at y + lineNo * 10.
			double slot = 1.0 * noOfLines * lineSpacing
					/ (size - noOfLines + 1);
			graphics.setColor(0x0);
			graphics
					.drawRect(x + lineWidth, y, 2, (int) ((size - noOfLines + 1) * slot));
			graphics.setColor(0x00ff00);
			graphics.drawRect(x + lineWidth, y + (int) (lineNo * slot), 2,
					(int) slot);
		}
	}

	private void drawString(Graphics graphics) {
		if (align == JUSTIFIED_ALIGN) {
			wrapJustified(graphics);
		} else if (align == PLAIN) {
			// PLAIN draws one line only, the longest prefix narrower than lineWidth, and leaves
			// size unchanged.
			StringBuffer text = new StringBuffer();
			for (int i = 0; i < string.length()
					&& font.stringWidth(text.toString() + string.charAt(i)) < lineWidth; i++) {
				text.append(string.charAt(i));
			}
			graphics.drawString(text.toString(), 0, 0, Graphics.TOP
					| Graphics.LEFT);
		} else {
			wrap(graphics);
		}
	}

	private void wrapJustified(Graphics graphics) {

		StringBuffer remaining, word, line;
		int wordCounter;
		remaining = new StringBuffer(string);

		word = new StringBuffer();
		size = 0;
		line = new StringBuffer();
		wordCounter = 0;
		// Reads one character at a time. Spaces and newlines end a word; other characters
		// accumulate in word.
		while (remaining.length() != 0) {
			char ch = remaining.charAt(0);
			word.append(ch);
			remaining.deleteCharAt(0);
			if (ch == '\n') {
				line.append(word);
				// Trailing spaces and newlines are trimmed before drawing a line ended by a
				// newline.
				while (line.length() != 0
						&& (line.charAt(line.length() - 1) == ' ' || line.charAt(line.length() - 1) == '\n')) {
					line.deleteCharAt(line.length() - 1);
				}
				graphics.drawString(line.toString(), 0, size * lineSpacing,
						Graphics.TOP | Graphics.LEFT);
				size++;
				line = new StringBuffer();
				word = new StringBuffer();
				wordCounter = 1;
				continue;
			} else if (ch == ' ') {
				// wordCounter counts the spaces seen since the last line break and is reset to 1
				// after each break.
				wordCounter++;
				int stringWidth = font.stringWidth(line.toString()
						+ word.toString());
				// An overflowing line is flushed before the new word is added, unless the line is
				// still empty.
				if (lineWidth < stringWidth && line.length() != 0) {
					line.deleteCharAt(line.length() - 1);
					String words[] = split(line.toString(), " ");
					stringWidth = font.stringWidth(line.toString());
					int xplus = 0;
					for (int j = 0; j < words.length; j++) {
						graphics.drawString(words[j], xplus, size
								* lineSpacing, Graphics.TOP | Graphics.LEFT);
						// Spreads the leftover width evenly after each word. For example, 20 spare
						// pixels and wordCounter 4 add 20 / 2 = 10 pixels per gap.
						xplus += font.stringWidth(words[j])
								+ (lineWidth - stringWidth)
								/ Math.max(1, wordCounter - 2);
					}
					size++;
					line = new StringBuffer();
					wordCounter = 1;
				}
				line.append(word);
				if (word.length() != 0) {
					word = new StringBuffer();
				}
			}
		}
		// The final line is drawn left-aligned without justification.
		graphics.drawString(line.toString() + word.toString(), 0,
				size * lineSpacing, Graphics.TOP | Graphics.LEFT);
		size++;

	}

	private String[] split(String string, String seperator) {
		Vector words;
		String word;

		words = new Vector();
		while (string.length() != 0) {
			word = "";
			// Each piece keeps its trailing separator: "a b c" split on " " gives "a ", "b " and
			// "c". An empty string gives an empty array.
			if (string.indexOf(seperator) != -1) {
				word = string.substring(0, string.indexOf(seperator) + 1);
				string = string.substring(string.indexOf(seperator) + 1);
			} else {
				word = string;
				string = "";
			}
			words.addElement(word);
		}
		String strWords[] = new String[words.size()];
		int i = 0;
		for (Enumeration enumeration = words.elements(); enumeration
				.hasMoreElements();) {
			strWords[i++] = (String) enumeration.nextElement();
		}
		return strWords;
	}

	private void wrap(Graphics graphics) {
		String[] lines = split(string, "\n");
		size = 0;
		// LEFT anchors at 0 and RIGHT at lineWidth. Any other value centres at lineWidth / 2 with
		// an HCENTER anchor.
		int xCord = (this.align == LEFT_ALIGN) ? 0
				: (this.align == RIGHT_ALIGN) ? lineWidth : lineWidth / 2;
		int align = Graphics.TOP | ((this.align == LEFT_ALIGN) ? Graphics.LEFT
				: (this.align == RIGHT_ALIGN) ? Graphics.RIGHT : Graphics.HCENTER);
		for (int i = 0; i < lines.length; i++) {
			String words[] = split(lines[i], " ");
			StringBuffer line = new StringBuffer();
			for (int j = 0; j < words.length; j++) {
				int stringWidth = font.stringWidth(line.toString() + words[j]);
				// The current line is flushed before a word that would push it past lineWidth.
				// That word then starts the next line.
				if (lineWidth < stringWidth) {
					graphics.drawString(line.toString(), xCord, size
							* lineSpacing, align);
					line.setLength(0);
					size++;
				}
				line.append(words[j]);
			}
			graphics.drawString(line.toString(), xCord, size * lineSpacing,
					align);
			size++;
		}
	}

	/**
	 * @return Returns the align.
	 */
	public int getAlign() {
		return align;
	}

	/**
	 * @param align
	 *            The align to set.
	 */
	public void setAlign(int align) {
		this.align = align;
		changed = true;
	}

	/**
	 * @return Returns the font.
	 */
	public Font getFont() {
		return font;
	}

	/**
	 * @param font
	 *            The font to set.
	 */
	public void setFont(Font font) {
		if (font != null) {
			this.font = font;
			this.lineSpacing = font.getHeight();
			changed = true;
		}
	}

	/**
	 * @return Returns the lineSpacing.
	 */
	public int getLineSpacing() {
		return lineSpacing;
	}

	/**
	 * @param lineSpacing
	 *            The lineSpacing to set.
	 */
	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
		changed = true;
	}

	/**
	 * @return Returns the lineWidth.
	 */
	public int getLineWidth() {
		return lineWidth;
	}

	/**
	 * @param lineWidth
	 *            The lineWidth to set.
	 */
	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
		changed = true;
	}

	/**
	 * @return Returns the string.
	 */
	public String getString() {
		return string;
	}

	/**
	 * @param string
	 *            The string to set.
	 */
	public void setString(String string) {
		if (string != null) {
			this.string = string;
			changed = true;
		}
	}

	/**
	 * @return Returns the x.
	 */
	public int getX() {
		return x;
	}

	/**
	 * @param x
	 *            The x to set.
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * @return Returns the y.
	 */
	public int getY() {
		return y;
	}

	/**
	 * @param y
	 *            The y to set.
	 */
	public void setY(int y) {
		this.y = y;
	}

	public void setColor(int rgb) {
		// Changing the colour also changes the background fill and the mask colour, so the image
		// is rebuilt.
		this.rgb = rgb;
		changed = true;
	}

	public int getColor() {
		return rgb;
	}
}
