/*
 * Drives the form's panels and dialogs in code: it clicks buttons by label, reads private fields
 * by reflection to fill them, and calls focus-lost listeners on date fields. Before each action
 * that shows messages, a Respondedor is created with one entry per expected message; the test then
 * joins it with a timeout and reads its mensagens list. The Respondedor must exist before the
 * clicks, because the messages appear during them.
 */
package mivifen.sic.gui.cerne;

import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import mivifen.sic.BancoDeTeste;
import mivifen.sic.ProjetoDeTeste;
import mivifen.sic.Respondedor;
import mivifen.sic.cerne.projetos.Etapa;
import mivifen.sic.cerne.projetos.EtapaUsuario;
import mivifen.sic.cerne.projetos.Meta;
import mivifen.sic.cerne.projetos.MetaUsuario;
import mivifen.sic.cerne.projetos.Projeto;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.produtor.fachada.Fachada;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The form's buttons, dialogs and date fields, used as a person would.
 */
public class DialogosTest {

	/**
	 * Built once for the class and shared by the tests; only the period test makes a project of
	 * its own.
	 */
	private static Projeto projeto;

	@BeforeClass
	public static void banco() throws Exception {
		BancoDeTeste.novo();
		Fachada.getInstance().inicializar();
		projeto = ProjetoDeTeste.completo("Diálogos");
	}

	private static Object campo(Object dono, String nome) throws Exception {
		// getDeclaredField does not look in superclasses, so the field must be declared in the
		// object's own class.
		Field f = dono.getClass().getDeclaredField(nome);
		f.setAccessible(true);
		return f.get(dono);
	}

	private static void clicar(java.awt.Component onde, String botao) {
		((AbstractButton) Respondedor.procurar(onde, AbstractButton.class, botao)).doClick();
	}

	private static void perderFoco(java.awt.Component campo) {
		// Calls every registered listener's focusLost directly instead of moving real focus, so no
		// visible window is needed.
		FocusListener[] ouvintes = campo.getFocusListeners();
		for (int i = 0; i < ouvintes.length; i++)
			ouvintes[i].focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
	}

	@Test
	public void editarERemoverSemLinhaSelecionada() throws Exception {
		BeanProjetoOrcamento orcamento = new BeanProjetoOrcamento();
		orcamento.setProjeto(projeto);
		// One entry for each of the two messages: Editar and Remover each show one when nothing is
		// selected.
		Respondedor respostas = new Respondedor(new String[] { null, null });
		clicar(orcamento, "Editar");
		clicar(orcamento, "Remover");
		respostas.join(5000);
		assertEquals("Selecione uma Meta ou Etapa", respostas.mensagens.get(0));
		assertEquals("Selecione uma Meta ou Etapa", respostas.mensagens.get(1));
	}

	@Test
	public void etapaEditadaNoLugarComSuasVerificacoes() throws Exception {
		Meta meta = null;
		for (Iterator it = projeto.getMetas().iterator(); it.hasNext();) {
			Meta m = (Meta) it.next();
			if (m instanceof MetaUsuario)
				meta = m;
		}
		Etapa etapa = new EtapaUsuario();
		etapa.setMeta(meta);
		DialogoEtapa dialogo = new DialogoEtapa();
		dialogo.setEtapa(etapa);

		// The first Confirmar, with empty fields, gives the description message. The second one,
		// after filling, mentions the custo total because 2 × 150 = 300 while the despesas add up
		// to only 200, so the dialog stays open with MODALRESULT_NONE.
		Respondedor respostas = new Respondedor(new String[] { null, null });
		clicar(dialogo, "Confirmar");
		((JTextField) campo(dialogo, "txfDescricao")).setText("Cenário");
		((JTextField) campo(dialogo, "txfDuracao")).setText("2 meses");
		((JTextField) campo(dialogo, "txfUnidade")).setText("verba");
		((JSpinner) campo(dialogo, "spnQuantidade")).setValue(new Double(2));
		((JSpinner) campo(dialogo, "spnValorUnitario")).setValue(new Double(150));
		JComboBox[] fontes = (JComboBox[]) campo(dialogo, "cbxFontes");
		JSpinner[] valores = (JSpinner[]) campo(dialogo, "spnDespesas");
		fontes[0].setSelectedItem(projeto.getFonteRecurso(6));
		valores[0].setValue(new Double(200));
		clicar(dialogo, "Confirmar");
		respostas.join(5000);
		assertEquals("Descrição Inválida", respostas.mensagens.get(0));
		assertTrue(respostas.mensagens.get(1).toString().indexOf("custo total") > 0);
		assertEquals(ModalDialog.MODALRESULT_NONE, dialogo.getModalResult());

		// Adding 100 on source 1 makes the despesas 200 + 100 = 300, equal to the cost, so
		// Confirmar ends with OK and writes into the same Etapa object. The unused third row
		// leaves despesa3 null.
		fontes[1].setSelectedItem(projeto.getFonteRecurso(1));
		valores[1].setValue(new Double(100));
		clicar(dialogo, "Confirmar");
		assertEquals(ModalDialog.MODALRESULT_OK, dialogo.getModalResult());
		assertSame(etapa, dialogo.getEtapa());
		assertEquals("Cenário", etapa.getDescricao());
		assertEquals(0, new BigDecimal("300.00").compareTo(etapa.getCustoTotal()));
		assertEquals(0, new BigDecimal("300.00").compareTo(etapa.getValorTotal()));
		assertEquals(0, new BigDecimal("200.00").compareTo(etapa.getValorTotalFuncultura()));
		assertEquals(1, etapa.getDespesa2().getFonteDeRecursoProjeto().getFonteDeRecurso().getNumero().intValue());
		assertNull(etapa.getDespesa3());
		dialogo.dispose();
	}

	@Test
	public void todasAsAreasCulturaisEscolhidasUmaAUma() throws Exception {
		DialogoSelecionarAreaCultural dialogo = new DialogoSelecionarAreaCultural(projeto.getEdital());
		DefaultListModel lista = (DefaultListModel) campo(dialogo, "mdlAreasCulturais");
		Set escolhidas = new HashSet();
		// The loop ends only when every listed area counts as chosen; the edital offers three, and
		// dropping one chosen area puts exactly one back into the list.
		dialogo.setAreasJaSelecionadas(escolhidas);
		// Each round reloads the areas, so the chosen ones are other copies of the listed ones.
		while (lista.getSize() > 0) {
			escolhidas.add(lista.getElementAt(0));
			dialogo.setAreasJaSelecionadas(escolhidas);
		}
		assertEquals(3, escolhidas.size());
		escolhidas.remove(escolhidas.iterator().next());
		dialogo.setAreasJaSelecionadas(escolhidas);
		assertEquals(1, lista.getSize());
		dialogo.dispose();
	}

	@Test
	public void inicioInvalidoAvisadoSoPeloProprioCampo() throws Exception {
		BeanProjetoProponente aba = new BeanProjetoProponente();
		aba.setProjeto(ProjetoDeTeste.completo("Período"));
		JFormattedTextField inicio = (JFormattedTextField) campo(aba, "ftfInicioProjeto");
		JFormattedTextField termino = (JFormattedTextField) campo(aba, "ftfFimProjeto");
		// 31 February is not a real date, while the end date is valid, so only the start field may
		// warn. Two slots are prepared but one message is expected, so the Respondedor is
		// interrupted after a 2 s wait.
		inicio.setText("31/02/2027");
		termino.setText("30/11/2027");
		Respondedor respostas = new Respondedor(new String[] { null, null });
		perderFoco(inicio);
		perderFoco(termino);
		respostas.join(2000);
		respostas.interrupt();
		assertEquals(1, respostas.mensagens.size());
		assertEquals("Data inválida!", respostas.mensagens.get(0));
	}

	@Test
	public void eventosDosBotoesDeOrdenar() throws Exception {
		// Checks the order of the BeanInfo's event sets: the first one's add method is
		// addBotoesOrdenarListener, and the second one's first listener method is descerClicked.
		java.beans.EventSetDescriptor[] eventos = new BeanBotoesOrdenarBeanInfo().getEventSetDescriptors();
		assertEquals("addBotoesOrdenarListener", eventos[0].getAddListenerMethod().getName());
		assertEquals("descerClicked", eventos[1].getListenerMethods()[0].getName());
	}
}
