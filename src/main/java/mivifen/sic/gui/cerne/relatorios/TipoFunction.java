/*
 * Report function with no value of its own that switches band visibility each time the group
 * "Projeto" starts, based on the tipoGrupo column of the current row. It looks up three elements
 * in the group header and three in the item band by name. For the matching type it shows one
 * element in each place and hides the other two. The type strings are the same ones
 * ProjetoLinhaFactory.setTipoGrupo writes into position 0 of a line.
 */
package mivifen.sic.gui.cerne.relatorios;

import org.jfree.report.Element;
import org.jfree.report.Group;
import org.jfree.report.event.ReportEvent;
import org.jfree.report.function.AbstractFunction;
import org.jfree.report.function.FunctionUtilities;

/**
 * JFreeReport function that is responsible for hiding and showing the bands 
 * of each type according to the group.
 */
public class TipoFunction extends AbstractFunction {

	/**
	 * Always null; the function acts only through its event handling.
	 */
	public Object getValue() {
		return null;
	}
	
	/**
	 * When a group starts, shows the bands matching the group type and hides 
	 * the others.
	 * @param event Event that warns group started.
	 */
	public void groupStarted(ReportEvent event){
		
		// Other groups are ignored, so visibility changes only at boundaries of the group named
		// "Projeto".
		if (FunctionUtilities.isDefinedGroup("Projeto", event)) {
			// The value is cast to String and compared against the three type names below.
			String tipo = (String) event.getDataRow().get("tipoGrupo");
			Group g = FunctionUtilities.getCurrentGroup(event);
			
			Element headerProjetoAnteriorBand = g.getHeader().getElement("projeto-anterior-band");
			Element headerLocalExecucaoBand = g.getHeader().getElement("local-execucao-band");
			Element headerEquipePrincipalBand = g.getHeader().getElement("equipe-principal-band");
			
			Element projetoAnteriorBand = event.getReport().getItemBand().getElement("projeto-anterior");
			Element localExecucaoBand = event.getReport().getItemBand().getElement("local-execucao");
			Element equipePrincipalBand = event.getReport().getItemBand().getElement("equipe-principal");
			
			// Header and item elements are switched together, so each header always matches the
			// rows shown beneath it.
			if(tipo.equals("projeto-anterior-type")) {
				headerProjetoAnteriorBand.setVisible(true);
				headerLocalExecucaoBand.setVisible(false);
				headerEquipePrincipalBand.setVisible(false);
				
				projetoAnteriorBand.setVisible(true);
				localExecucaoBand.setVisible(false);
				equipePrincipalBand.setVisible(false);
			}

			else if(tipo.equals("local-execucao-type")) {
				headerProjetoAnteriorBand.setVisible(false);
				headerLocalExecucaoBand.setVisible(true);
				headerEquipePrincipalBand.setVisible(false);
				
				projetoAnteriorBand.setVisible(false);
				localExecucaoBand.setVisible(true);
				equipePrincipalBand.setVisible(false);
			}

			else if(tipo.equals("equipe-principal-type")) {
				headerProjetoAnteriorBand.setVisible(false);
				headerLocalExecucaoBand.setVisible(false);
				headerEquipePrincipalBand.setVisible(true);
				
				projetoAnteriorBand.setVisible(false);
				localExecucaoBand.setVisible(false);
				equipePrincipalBand.setVisible(true);
			}
		}
	}
}
