package mivifen.sic;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import mivifen.sic.cerne.hibernate.HibernateUtil;

/**
 * Points the program's database at a new temporary folder, once per test run.
 */
public class BancoDeTeste {
	private static File pasta;

	public static synchronized File usar() throws Exception {
		if (pasta == null) {
			pasta = Files.createTempDirectory("sicdb").toFile();
			HibernateUtil.getDefaultInstance().getConfiguration()
					.setProperty("hibernate.connection.url", "jdbc:hsqldb:file:" + pasta + "/sicdb");
		}
		return pasta;
	}
}
