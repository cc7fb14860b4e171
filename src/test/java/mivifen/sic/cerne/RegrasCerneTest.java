/*
 * Checks core rules that need no database: hashing and checking passwords, accepting CPF and CNPJ
 * numbers by their check digits, the CEP pattern, and parsing day/month/year dates. Each test
 * builds its own objects, so the tests share no state and may run in any order.
 */
package mivifen.sic.cerne;

import static org.junit.Assert.*;

import mivifen.sic.administrador.senhas.CriptografadorSenhas;
import mivifen.sic.administrador.senhas.FabricaCriptografadorSenhas;
import mivifen.sic.cerne.enderecos.CEP;
import mivifen.sic.cerne.enderecos.CEPException;
import mivifen.sic.cerne.produtores.CPFCNPJ;
import mivifen.sic.cerne.util.DataInvalidaException;
import mivifen.sic.cerne.util.Util;

import java.util.Calendar;

import org.junit.Test;

/**
 * The pure rules of the core: passwords, CPF/CNPJ check digits, CEP format, dates.
 */
public class RegrasCerneTest {

	@Test
	public void senhaCriptografadaConfereSoComASenhaCerta() {
		// The crypter comes from the factory, so these checks cover whatever implementation it
		// returns; besides its own output, verificarSenha must also accept a classic Unix crypt
		// hash made with a two-character salt.
		CriptografadorSenhas cripto = FabricaCriptografadorSenhas.getCriptografador();
		String guardada = cripto.criptografarSenha("segredo1");
		assertFalse(guardada.equals("segredo1"));
		assertTrue(cripto.verificarSenha("segredo1", guardada));
		assertFalse(cripto.verificarSenha("segredo2", guardada));
		assertFalse(cripto.verificarSenha("segredo1 e mais", guardada));
		assertTrue(cripto.verificarSenha("segredo1", org.apache.commons.codec.digest.UnixCrypt.crypt("segredo1", "ab")));
	}

	@Test
	public void cpfECnpjPeloDigitoVerificador() {
		CPFCNPJ doc = new CPFCNPJ();
		assertTrue(doc.setValor("52998224725"));
		assertEquals(CPFCNPJ.TIPOCPF, doc.getTipo());
		// Only the last digit differs from the accepted CPF, so the refusal shows the check digit
		// is computed and not just the length counted.
		assertFalse(doc.setValor("52998224724"));
		assertTrue(doc.setValor("11222333000181"));
		assertEquals(CPFCNPJ.TIPOCNPJ, doc.getTipo());
		assertFalse(doc.setValor("11222333000182"));
		// Ten digits fit neither the 11-digit CPF length nor the 14-digit CNPJ length.
		assertFalse("tamanho errado", doc.setValor("5299822472"));
		// a refused value leaves the last valid one
		assertEquals("11222333000181", doc.getNumero());
	}

	@Test
	public void cepNoFormatoCincoTracoTres() throws CEPException {
		CEP cep = new CEP();
		cep.setCep("50030-230");
		assertEquals("50030-230", cep.getCep());
		try {
			// The same digits without the hyphen are refused by an exception that quotes the
			// rejected value, and the CEP keeps its previous value.
			cep.setCep("50030230");
			fail();
		} catch (CEPException e) {
			assertTrue(e.getMessage().indexOf("50030230") >= 0);
		}
		assertEquals("50030-230", cep.getCep());
	}

	@Test
	public void datasDoFormulario() throws Exception {
		// 2024 is a leap year, so 29 February is valid there and invalid in 2023; day 31 of April,
		// month 13 and day 0 are all out of range.
		assertTrue(Util.dataValida("29/02/2024"));
		assertFalse(Util.dataValida("29/02/2023"));
		assertFalse(Util.dataValida("31/04/2023"));
		assertFalse(Util.dataValida("01/13/2023"));
		assertFalse(Util.dataValida("00/05/2023"));
		Calendar c = Calendar.getInstance();
		c.setTime(Util.string2Date("15/03/2024"));
		// Calendar.MONTH counts from zero, so March reads back as 2.
		assertEquals(2, c.get(Calendar.MONTH));
		assertEquals("15/03/2024", Util.date2String(c.getTime()));
		try {
			// Parsing is strict: 31 February raises DataInvalidaException instead of rolling over
			// into March.
			Util.string2Date("31/02/2023");
			fail();
		} catch (DataInvalidaException e) {
		}
	}
}
