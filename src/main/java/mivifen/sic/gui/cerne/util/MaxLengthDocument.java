package mivifen.sic.gui.cerne.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that holds at most maxChars characters (0: no limit), optionally in upper
 * case. Text inserted past the limit is cut, so stored text loaded through it is cut too.
 */
public class MaxLengthDocument extends PlainDocument {
	private int maxChars;
	private boolean toUpperCase;

	public MaxLengthDocument() {
		this(0);
	}

	public MaxLengthDocument(int maxChars) {
		this.maxChars = maxChars;
	}

	public void setMaxChars(int maxChars) {
		this.maxChars = maxChars;
	}

	public void setToUpperCase(boolean toUpperCase) {
		this.toUpperCase = toUpperCase;
	}

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		if (maxChars > 0) {
			int livre = maxChars - getLength();
			if (livre <= 0)
				return;
			if (str.length() > livre)
				str = str.substring(0, livre);
		}
		if (toUpperCase)
			str = str.toUpperCase();
		super.insertString(offs, str, a);
	}
}
