package mivifen.sic.gui.cerne.util;

import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class MaskDateField extends JFormattedTextField {

	private String mask;
	private DateFormat df;
	private Date date;
	private String inputMask;
	
	/**
	 * This is the default constructor
	 */
	public MaskDateField() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
    this.setSize(392, 19);
	}

	/**
	 * @param mask The mask to set.
	 */
	public void setMask(String mask) {
		// Must be called before focus changes or isEditValid, since it creates df. The same
		// pattern drives both parsing and the input mask.
		this.mask = mask;
		df = new SimpleDateFormat(this.mask);
		df.setLenient(false);
		inputMask = dateToInputMask(this.mask);
		try {
			this.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(inputMask)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Converte a máscara para uma máscara de input usada pelo JFormattedTextField
	 * @param dateMask máscara a ser convertida
	 * @return máscara convertida
	 */
	private String dateToInputMask(String dateMask) {
		// Each letter becomes '#' and anything else is copied, so "dd/MM/yyyy" gives "##/##/####".
		// Letters inside quoted text in the pattern are turned into '#' as well.
		StringBuffer inputMsk = new StringBuffer(dateMask.length());
		for (int i = 0; i< dateMask.length(); i++) {
			char c = dateMask.charAt(i);
			if (Character.isLetter(c)) {
				inputMsk.append('#');
			} else {
				inputMsk.append(c);
			}
		}
		return inputMsk.toString();
	}
	/**
	 * True only when the text parses as a date with df; text that does not parse returns false.
	 */
	public boolean isEditValid() {
		Date d = null;
		try {
			if (this.getText() != null) {
				d = df.parse(this.getText());
			}
			if (d != null) {
				return true;
			}
			else {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
	}
	
	protected void processFocusEvent(FocusEvent e) {
		System.out.println(isEditValid());
		super.processFocusEvent(e);
		// date is replaced only when the text parses; otherwise the previous date is kept.
		if (isEditValid()) {
			try {
				date = df.parse(this.getText());
			} catch (ParseException e1) {
				date = null;
			}
		}
	}
	/**
	 * @return Returns the date.
	 */
	public Date getDate() {
		return date;
	}
	/**
	 * @param date The date to set.
	 */
	public void setDate(Date date) {
		this.date = date;
		this.setValue(date == null ? null : (df != null ? df.format(date) : date.toString()));
	}
}
