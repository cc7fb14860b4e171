package mivifen.sic;

import java.io.File;
import java.nio.file.Files;

import mivifen.sic.cerne.hibernate.HibernateUtil;

/**
 * Points the program's database at a new, empty temporary folder (one per test class).
 */
public class BancoDeTeste {

	public static File novo() throws Exception {
		HibernateUtil banco = HibernateUtil.getDefaultInstance();
		banco.fecharBanco();
		File pasta = Files.createTempDirectory("sicdb").toFile();
		banco.getConfiguration().setProperty("hibernate.connection.url", "jdbc:hsqldb:file:" + pasta + "/sicdb");
		return pasta;
	}
}
