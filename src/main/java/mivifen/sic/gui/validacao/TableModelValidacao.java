/*
 * Swing table model that lists validation results, one row per ResultadoValidacao: column 0 shows
 * its description and column 1 a valid or invalid icon. setResultados keeps the given set together
 * with an ArrayList copy of it. The row count comes from the set, while row lookup by index uses
 * the list, in the set's iteration order.
 */
package mivifen.sic.gui.validacao;

import mivifen.sic.cerne.validadorprojeto.ResultadoValidacao;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

public class TableModelValidacao extends AbstractTableModel {

    /**
     * Both icons are loaded from the classpath once per model and also exposed through getters, so
     * the dialog's close button shows the same images.
     */
    private final ImageIcon iconValido = new ImageIcon(getClass().getResource("/mivifen/sic/gui/validacao/valido.png"));

    private final ImageIcon iconInvalido = new ImageIcon(getClass().getResource(
                    "/mivifen/sic/gui/validacao/invalido.png"));

    /**
     * Protected so the report subclass can read it. Callers holding the reference returned by
     * getResultados can change it directly.
     */
    protected Set resultados;

    private List listResultados;

    private static final String[] colunas = { "Valida\u00E7\u00E3o", "Resultado" };

    public int getColumnCount() {
        return colunas.length;
    }

    public int getRowCount() {
        // Gives zero rows until results are set, so the table never calls getResultado while
        // listResultados is still null.
        if (resultados == null) {
            return 0;
        }
        return resultados.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return nomeResultado(rowIndex);
        } else {
            return imagemResultado(rowIndex);
        }
    }

    private Object nomeResultado(int rowIndex) {
        return getResultado(rowIndex).getDescricao();
    }

    private ImageIcon imagemResultado(int rowIndex) {
        if (getResultado(rowIndex).isValido()) {
            return iconValido;
        } else {
            return iconInvalido;
        }
    }

    public ResultadoValidacao getResultado(int i) {
        // Indexes into the list copy rather than the set, because a Set has no positional access.
        return (ResultadoValidacao) listResultados.get(i);
    }

    @Override
    public String getColumnName(int column) {
        return colunas[column];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        } else {
            return ImageIcon.class;
        }
    }

    /**
     * Creates an empty TreeSet when none was set. It does not build listResultados; only
     * setResultados does that.
     */
    public Set getResultados() {
        if (resultados == null) {
            resultados = new TreeSet();
        }
        return resultados;
    }

    public void setResultados(Set resultados) {
        this.resultados = resultados;
        listResultados = new ArrayList(resultados);
    }

    public ImageIcon getIconValido() {
        return iconValido;
    }

    public ImageIcon getIconInvalido() {
        return iconInvalido;
    }
}
