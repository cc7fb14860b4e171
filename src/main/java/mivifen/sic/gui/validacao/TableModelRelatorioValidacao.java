/*
 * Table model for the printed error report. It reuses the parent's result set and row lookup but
 * replaces the icon column with the error message text, so both columns are plain strings. The
 * report side supplies the results through the inherited setResultados.
 */
package mivifen.sic.gui.validacao;

import mivifen.sic.cerne.validadorprojeto.ResultadoValidacao;

import java.util.Iterator;

public class TableModelRelatorioValidacao extends mivifen.sic.gui.validacao.TableModelValidacao {

    /**
     * These column names are separate from the parent's private array; getColumnCount and
     * getColumnName read this one, which gives the headers Validação and Erro.
     */
    private static final String[] colunas = { "Valida\u00E7\u00E3o", "Erro" };

    private void removerValidos() {
        for (Iterator iter = resultados.iterator(); iter.hasNext();) {
            ResultadoValidacao resultado = (ResultadoValidacao) iter.next();
            if (resultado.isValido()) {
                resultados.remove(resultado);
            }
        }
    }

    @Override
    public int getColumnCount() {
        return colunas.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return super.getValueAt(rowIndex, columnIndex);
        } else {
            // Any column index other than 0 returns the error message of that row's result.
            return erroResultado(rowIndex);
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public String getColumnName(int column) {
        return colunas[column];
    }

    private Object erroResultado(int rowIndex) {
        return getResultado(rowIndex).getMensagemErro();
    }
}
