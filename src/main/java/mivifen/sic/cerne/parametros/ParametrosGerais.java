/*
 * Loads and saves named settings from a properties file called ParametrosGerais.properties through
 * one shared instance. getInstance builds that instance on first use, and its constructor loads
 * the file once. Callers then read or change entries through getProperties and write them back
 * with save. The PARAMETRO_ constants hold the key strings for those entries. load and save each
 * open a stream, close it in a finally block and reset the stream field to null, so every call
 * opens a fresh stream; both print I/O errors and return false instead of throwing.
 */
package mivifen.sic.cerne.parametros;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ParametrosGerais {
	public static final String PARAMETRO_INSS = "Encargos.INSS";
	public static final String PARAMETRO_OPCIONALINSS = "EncargosOpcional.INSS";
	public static final String PARAMETRO_CPMF = "Encargos.CPMF";
	public static final String PARAMETRO_LIMITEFISCALIZACAOFAIXA1 = "Fiscalizacao.LimiteFaixa1";
	public static final String PARAMETRO_LIMITEFISCALIZACAOFAIXA2 = "Fiscalizacao.LimiteFaixa2";
	public static final String PARAMETRO_LIMITEFISCALIZACAOFAIXA3 = "Fiscalizacao.LimiteFaixa3";
	public static final String PARAMETRO_LIMITEELABORACAOEADMINISTRACAO = "ElaboracaoEAdministracao.Limite";
	public static final String PARAMETRO_LIMITEDIVULGACAO = "Divulgacao.Limite";
	public static final String PARAMETRO_ELABORACAO = "Elaboracao.Limite";
	public static final String PARAMETRO_ADMINISTRACAO = "Administracao.Limite";
	public static final String PARAMETRO_PERCENTUAL3FAIXAFISCALIZACAO = "Fiscalizacao.Percentual3Faixa";
	public static final String PARAMETRO_PERCENTUAL2FAIXAFISCALIZACAO = "Fiscalizacao.Percentual2Faixa";
	public static final String PARAMETRO_PERCENTUAL1FAIXAFISCALIZACAO = "Fiscalizacao.Percentual1Faixa";
	public static final String PARAMETRO_PERCENTUALACIMA3FAIXAFISCALIZACAO = "Fiscalizacao.PercentualAcima3Faixa";
	// Parâmetros para os WebServices
	public static final String PARAMETRO_WSHOST = "WebService.Host";
	private static ParametrosGerais instance;
	
	/**
	 * Properties.load adds entries to this object without clearing it, so a repeated load keeps
	 * keys that are no longer in the file and overwrites those that are.
	 */
	private Properties properties = new Properties();
	/**
	 * The relative name is resolved against the process working directory, so different working
	 * directories read different files.
	 */
	private File file = new File("ParametrosGerais.properties");
	private OutputStream outStream;
	private InputStream inStream;

	private ParametrosGerais(){
		load();
	}
	
	public static ParametrosGerais getInstance(){
		if (instance == null) {
			instance = new ParametrosGerais();
		}
		return instance;
	}
	
	public Properties getProperties(){
		return properties;
	}

	public boolean load() {
		if (inStream == null){
			try {
				inStream = new FileInputStream(file);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		try {
			getProperties().load(inStream);			
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				inStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A closed stream cannot be read again, so clearing the field makes the next load open
			// the file anew.
			inStream = null;
		}
		return true;
	}

	public boolean save() {
		if (outStream == null){
			try {
				outStream = new FileOutputStream(file);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		try {
			// store writes the header text and a timestamp as comment lines before the escaped
			// key=value pairs.
			getProperties().store(outStream, "Parametros Gerais");						
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// As in load, clearing the field makes the next save reopen, and so truncate, the
			// file.
			outStream = null;
		}
		return true;
	}	
}
