/*
 * Builds and caches DefaultFormatterFactory objects for formatted text fields, one for each kind
 * of input, through one shared object from getInstance. Each public factory getter creates its
 * factory on the first call and fills it from a private getter, which also creates its formatter
 * only once. Every field given a factory therefore shares one formatter object. Mask factories use
 * fixed masks in which '#' takes one digit and literal characters are inserted by the mask. Number
 * factories wrap DecimalFormat, and the string-length factories are cached in a map by length.
 * Nothing resets the cached objects, so a change made to a returned object reaches every later
 * caller.
 */
package mivifen.sic.gui.cerne.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import javax.swing.text.NumberFormatter;

/**
 * Classe Singleton para gerar as Fabricas de Formatos utilizada nas GUI's.
 */

public class Formatadores {

	/**
	 * The only instance, set on the first getInstance call; it is never reset here.
	 */
	private static Formatadores instance;
	
	/**
	 * Keys are Integer lengths and values are the DefaultFormatterFactory built for that length by
	 * getCadeiaCaracteresFormatterFactory.
	 */
	private HashMap formatadoresCadeiaCaracteres; //um formatador para cada tamanho
	
	private DefaultFormatterFactory cepFormatterFactory = null;
	private MaskFormatter cepFormatter = null;

	/**
	 * dateFormatterFactory turns text into Date values through SimpleDateFormat, while
	 * dateMaskFormatterFactory only fixes where the digits go.
	 */
	private DefaultFormatterFactory dateFormatterFactory = null;
	private DefaultFormatterFactory dateMaskFormatterFactory = null;
	private SimpleDateFormat simpleDateFormat = null;
	private DateFormatter dateFormatter = null;

	private DefaultFormatterFactory cpfFormatterFactory = null;
	private MaskFormatter cpfFormatter = null;


	private DefaultFormatterFactory cnpjFormatterFactory = null;
	private MaskFormatter cnpjFormatter = null;

	private DefaultFormatterFactory currencyFormatterFactory = null;
	private NumberFormatter currencyEditFormatter = null;
	private NumberFormatter currencyDisplayFormatter = null;

	private DefaultFormatterFactory foneFormatterFactory = null;
	private DefaultFormatterFactory horaFormatterFactory = null;
	private MaskFormatter foneFormatter = null;
	private MaskFormatter maskDateFormatter = null;
	private MaskFormatter horaFormatter = null;

    private DefaultFormatterFactory cpcFormatterFactory;
    private MaskFormatter cpcFormatter;
    
	private NumberFormatter porcentagemFormatter = null;
	private DefaultFormatterFactory porcentagemFormatterFactory = null;
	private DecimalFormat porcentagemFormat = null;

	private DefaultFormatterFactory valorFormatterFactory = null;
	private DecimalFormat valorFormat = null;
	private NumberFormatter valorFormatter = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all screens share the cached factories.
	 */
	public static Formatadores getInstance() {
		if (instance == null) {
			instance = new Formatadores();
		}
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to get an object. A load factor of 0.5 makes the map
	 * grow once more than half of its slots are used.
	 */
	private Formatadores() {
		formatadoresCadeiaCaracteres = new HashMap(10, 0.5f);
	}

	/**
	 * Built once. The default, display and edit roles all use the single CEP mask formatter, so
	 * the text looks the same with or without focus.
	 */
	public DefaultFormatterFactory getCepFormatterFactory() {
		if (cepFormatterFactory == null) {
			cepFormatterFactory = new DefaultFormatterFactory();
			cepFormatterFactory.setDefaultFormatter(getCepFormatter());
			cepFormatterFactory.setDisplayFormatter(getCepFormatter());
			cepFormatterFactory.setEditFormatter(getCepFormatter());
		}
		return cepFormatterFactory;
	}
	
    /**
     * Same pattern as the CEP factory, over the shared getCpcFormatter instance.
     */
    public DefaultFormatterFactory getCpcFormatterFactory()
    {
        if(cpcFormatterFactory == null)
        {
            cpcFormatterFactory = new DefaultFormatterFactory();
            cpcFormatterFactory.setDefaultFormatter(getCpcFormatter());
            cpcFormatterFactory.setDisplayFormatter(getCpcFormatter());
            cpcFormatterFactory.setEditFormatter(getCpcFormatter());
        }
        return cpcFormatterFactory;
    }
    
	/**
	 * Same pattern, wrapping the single getHoraFormatter instance.
	 */
	public DefaultFormatterFactory getHoraFormatterFactory() {
		if (horaFormatterFactory == null) {
			horaFormatterFactory = new DefaultFormatterFactory();
			horaFormatterFactory.setDefaultFormatter(getHoraFormatter());
			horaFormatterFactory.setDisplayFormatter(getHoraFormatter());
			horaFormatterFactory.setEditFormatter(getHoraFormatter());
		}
		return horaFormatterFactory;
	}
    
	private MaskFormatter getHoraFormatter() {
		if (horaFormatter == null) {
			horaFormatter = new MaskFormatter();
			try {
				// Takes exactly four digits, and the mask supplies the colon between the pairs.
				horaFormatter.setMask("##:##");
			} catch (ParseException e) {
			}
		}
		return horaFormatter;
	}
    
    private MaskFormatter getCpcFormatter()
    {
        if(cpcFormatter == null)
        {
            cpcFormatter = new MaskFormatter();
            try
            {
                // Takes seven digits, typed as five then two, with the slash supplied.
                cpcFormatter.setMask("#####/##");
            }
            catch(ParseException parseexception) { }
        }
        return cpcFormatter;
    }
	
	/**
	 * Public, and the same object sits inside getDateMaskFormatterFactory, so changes a caller
	 * makes to it also reach fields that use that factory. It takes eight digits.
	 */
	public MaskFormatter getMaskDateFormatter() {
		if (maskDateFormatter == null) {
			maskDateFormatter = new MaskFormatter();
			try {
				maskDateFormatter.setMask("##/##/####");
			} catch (ParseException e) {
			}
		}
		return maskDateFormatter;
	}

	private MaskFormatter getCepFormatter() {
		if (cepFormatter == null) {
			cepFormatter = new MaskFormatter();
			try {
				// Takes eight digits; typing 12345678 shows 12345-678.
				cepFormatter.setMask("#####-###");
			} catch (ParseException e) {
			}
		}
		return cepFormatter;
	}

	/**
	 * Checks only the digit layout, not whether the day and month exist, unlike
	 * getDateFormatterFactory.
	 */
	public DefaultFormatterFactory getDateMaskFormatterFactory() {
		if (dateMaskFormatterFactory == null) {
			dateMaskFormatterFactory = new DefaultFormatterFactory();
			dateMaskFormatterFactory.setDefaultFormatter(getMaskDateFormatter());
			dateMaskFormatterFactory.setDisplayFormatter(getMaskDateFormatter());
			dateMaskFormatterFactory.setEditFormatter(getMaskDateFormatter());
		}
		return dateMaskFormatterFactory;
	}

	/**
	 * Converts between text and Date through the shared dd/MM/yyyy SimpleDateFormat, for fields
	 * whose value is a Date.
	 */
	public DefaultFormatterFactory getDateFormatterFactory() {
		if (dateFormatterFactory == null) {
			dateFormatterFactory = new DefaultFormatterFactory();
			dateFormatterFactory.setDefaultFormatter(getDateFormatter());
			dateFormatterFactory.setDisplayFormatter(getDateFormatter());
			dateFormatterFactory.setEditFormatter(getDateFormatter());
		}
		return dateFormatterFactory;
	}
	/**
	 * Public and cached, so getDateFormatter and outside callers use one SimpleDateFormat. The day
	 * and month come out two digits wide and the year four.
	 */
	public SimpleDateFormat getSimpleDateFormat() {
		if (simpleDateFormat == null) {
			simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		}
		return simpleDateFormat;
	}
	private DateFormatter getDateFormatter() {
		if (dateFormatter == null) {
			dateFormatter = new DateFormatter();
			dateFormatter.setFormat(this.getSimpleDateFormat());
		}
		return dateFormatter;
	}
	public DefaultFormatterFactory getCpfFormatterFactory() {

		if (cpfFormatterFactory == null) {
			cpfFormatterFactory = new DefaultFormatterFactory();
			cpfFormatterFactory.setDefaultFormatter(getCpfFormatter());
			cpfFormatterFactory.setDisplayFormatter(getCpfFormatter());
			cpfFormatterFactory.setEditFormatter(getCpfFormatter());
		}
		return cpfFormatterFactory;
	}

	private MaskFormatter getCpfFormatter() {
		if (cpfFormatter == null) {
			cpfFormatter = new MaskFormatter();
			try {
				// Takes eleven digits; the dots and the hyphen come from the mask.
				cpfFormatter.setMask("###.###.###-##");
			} catch (ParseException e) {
			}
		}
		return cpfFormatter;
	}

	public DefaultFormatterFactory getCnpjFormatterFactory() {
		if (cnpjFormatterFactory == null) {
			cnpjFormatterFactory = new DefaultFormatterFactory();
			cnpjFormatterFactory.setDefaultFormatter(getCnpjFormatter());
			cnpjFormatterFactory.setDisplayFormatter(getCnpjFormatter());
			cnpjFormatterFactory.setEditFormatter(getCnpjFormatter());
		}
		return cnpjFormatterFactory;
	}

	private MaskFormatter getCnpjFormatter() {
		if (cnpjFormatter == null) {
			cnpjFormatter = new MaskFormatter();
			try {
				// Takes fourteen digits, grouped 2, 3, 3, 4 and 2 by the mask's separators.
				cnpjFormatter.setMask("##.###.###/####-##");
			} catch (ParseException e) {
			}
		}
		return cnpjFormatter;
	}

	public DefaultFormatterFactory getCurrencyFormatterFactory() {
		if (currencyFormatterFactory == null) {
			currencyFormatterFactory = new DefaultFormatterFactory();
		}
		return currencyFormatterFactory;
	}

	private NumberFormatter getCurrencyEditFormatter() {
		if (currencyEditFormatter == null) {
			currencyEditFormatter = new NumberFormatter(NumberFormat.getNumberInstance());
		}
		return currencyEditFormatter;
	}

	private NumberFormatter getCurrencyDisplayFormatter() {
		if (currencyDisplayFormatter == null) {
			currencyDisplayFormatter = new NumberFormatter(NumberFormat.getCurrencyInstance());
		}
		return currencyDisplayFormatter;
	}

	public DefaultFormatterFactory getFoneFormatterFactory() {
		if (foneFormatterFactory == null) {
			foneFormatterFactory = new DefaultFormatterFactory();
			foneFormatterFactory.setDefaultFormatter(getFoneFormatter());
			foneFormatterFactory.setDisplayFormatter(getFoneFormatter());
			foneFormatterFactory.setEditFormatter(getFoneFormatter());
		}
		return foneFormatterFactory;
	}
	
	private MaskFormatter getFoneFormatter() {
		if (foneFormatter == null) {
			foneFormatter = new MaskFormatter();
			try {
				// Takes ten digits: two inside the parentheses and eight after them, split by the
				// hyphen.
				foneFormatter.setMask("(##)####-####");
			} catch (ParseException e) {
			}
		}
		return foneFormatter;
	}
	
	/**
	 * Returns a factory whose mask is tamanho '*' characters, so the field accepts exactly that
	 * many characters of any kind. Factories are cached by length: two calls with 5 return the
	 * same object, whose mask is *****.
	 */
	public DefaultFormatterFactory getCadeiaCaracteresFormatterFactory(int tamanho) {
		DefaultFormatterFactory retorno;
		
		// Boxed so the length can be a map key; equal lengths give equal keys.
		Integer tam = new Integer(tamanho);
		
		if (!formatadoresCadeiaCaracteres.containsKey(tam)) { //ainda não tem o formatador!! então cria o formatador
			MaskFormatter novoFormatador = new MaskFormatter();
			//cria a máscara usada no formatador conforme o tamanho desejado
			String mascara = ""; 
			// Appends one '*' for each requested character; a tamanho of 3 gives ***.
			for (int i = 0; i < tamanho; i++) {
				mascara += "*";
			}
			try {
				novoFormatador.setMask(mascara);
			} catch (ParseException e) {
			}
			// One formatter fills every role, as in the fixed-mask factories.
			DefaultFormatterFactory novaFabrica = new DefaultFormatterFactory();
			novaFabrica.setDefaultFormatter(novoFormatador);
			novaFabrica.setDisplayFormatter(novoFormatador);
			novaFabrica.setEditFormatter(novoFormatador);
			//coloca o novo formatador na lista de formatadores
			formatadoresCadeiaCaracteres.put(tam, novaFabrica); 
			
			//seta a fábrica no retorno
			retorno = novaFabrica;
		} else { //o formatador está criado e retorna
			// The map is a raw HashMap, so the stored factory must be cast back.
			retorno = (DefaultFormatterFactory)formatadoresCadeiaCaracteres.get(tam);
		}
		
		return retorno;
	}
	
	private NumberFormatter getPorcentagemFormatter() {
		if (porcentagemFormatter == null) {
			porcentagemFormatter = new NumberFormatter();
			porcentagemFormatter.setFormat(getPorcentagemFormat());
		}
		return porcentagemFormatter;
	}
	
	/**
	 * Unlike the mask factories, this one also sets the null formatter, so a null value is handled
	 * by the same percentage format.
	 */
	public DefaultFormatterFactory getPorcentagemFormatterFactory() {
		if (porcentagemFormatterFactory == null) {
			porcentagemFormatterFactory = new DefaultFormatterFactory();
			porcentagemFormatterFactory.setDefaultFormatter(getPorcentagemFormatter());
			porcentagemFormatterFactory.setDisplayFormatter(getPorcentagemFormatter());
			porcentagemFormatterFactory.setEditFormatter(getPorcentagemFormatter());
			porcentagemFormatterFactory.setNullFormatter(getPorcentagemFormatter());
		}
		return porcentagemFormatterFactory;
	}

	private DecimalFormat getPorcentagemFormat() {
		if (porcentagemFormat == null) {
			// Two fixed decimals: 12.5 shows as 12.50 and 7 as 7.00. At most three integer digits
			// are printed, so 1234.5 shows as 234.50. Separators follow the default locale.
			porcentagemFormat = new DecimalFormat("##0.00");
			porcentagemFormat.setMaximumIntegerDigits(3);
			porcentagemFormat.setMaximumFractionDigits(2);
			porcentagemFormat.setDecimalSeparatorAlwaysShown(true);
			porcentagemFormat.setMinimumFractionDigits(2);
		}
		return porcentagemFormat;
	}
	
	/**
	 * Same four roles as the percentage factory, over the one getValorFormatter instance.
	 */
	public DefaultFormatterFactory getValorFormatterFactory() {
		if (valorFormatterFactory == null) {
			valorFormatterFactory = new DefaultFormatterFactory();
			valorFormatterFactory.setEditFormatter(getValorFormatter());
			valorFormatterFactory.setDefaultFormatter(getValorFormatter());
			valorFormatterFactory.setDisplayFormatter(getValorFormatter());
			valorFormatterFactory.setNullFormatter(getValorFormatter());
		}
		return valorFormatterFactory;
	}

	private DecimalFormat getValorFormat()
	{
	    if(valorFormat == null)
	    {
	        // Keeps the default locale pattern's grouping but forces exactly two decimals: 1234.5
	        // becomes 1,234.50 where the comma groups digits and the period marks decimals.
	        valorFormat = new DecimalFormat();
	        valorFormat.setMinimumFractionDigits(2);
	        valorFormat.setMaximumFractionDigits(2);
	    }
	    return valorFormat;
	}

	private NumberFormatter getValorFormatter()
	{
	    if(valorFormatter == null)
	    {
	        // Built once around getValorFormat and shared by all four roles of the valor factory.
	        valorFormatter = new NumberFormatter();
	        valorFormatter.setFormat(getValorFormat());
	    }
	    return valorFormatter;
	}
}
