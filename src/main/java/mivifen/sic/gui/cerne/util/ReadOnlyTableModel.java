package mivifen.sic.gui.cerne.util;

import javax.swing.table.DefaultTableModel;

/**
 * Essa Classe e usada para fazer uma tabela que somente mostra dados, e impossivel 
 * seus dados serem alterados.
 *
 */
public class ReadOnlyTableModel extends DefaultTableModel {

    /**
     * Returning false for every cell stops JTable from opening editors; setValueAt calls from code
     * still change the data.
     */
    public boolean isCellEditable(int row, int col) {
    
        return false;
               
    }

}
