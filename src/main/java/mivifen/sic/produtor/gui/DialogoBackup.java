/*
 * Lets the user pick a directory and then creates or restores a backup there with DatabasePump, in
 * the direction given by the exportar flag. setExportar sets that flag and the matching title, so
 * callers set it before showing the dialog; until then the flag is false, which means restore. The
 * constructor builds the UI through lazy getters: the button bar goes south and the directory row
 * goes in the center. That row creates lblPasta, which the confirm handler and backup() later
 * read. Confirm refuses an empty path, runs the pump synchronously under a wait cursor, reports
 * RuntimeExceptions and then calls ok().
 */
package mivifen.sic.produtor.gui;

import mivifen.sic.gui.cerne.BeanBotoesDialogoEditar;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.comum.Mensagens;
import mivifen.sic.produtor.backup.DatabasePump;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogoBackup extends ModalDialog {
    /**
     * True means export (create a backup) and false means restore; the value is passed unchanged
     * to DatabasePump by backup().
     */
    private boolean exportar;
    private JPanel jContentPane = null;
    private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;
    private JPanel jPanel = null;
    private JLabel lblRotuloPasta = null;
    private JLabel lblPasta = null;
    private JButton btnLocalizar = null;
    
    public DialogoBackup() {
        super();
        initialize();
    }
    
    private void initialize() {
        this.setSize(320, 200);
        this.setContentPane(getJContentPane());
    }
    
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }
    
    private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
        if (beanBotoesDialogoEditar == null) {
            beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
            beanBotoesDialogoEditar
                    .addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
                        public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
                            // Only selecionarDiretorio writes lblPasta, so empty text means no
                            // directory has been chosen yet.
                            if (lblPasta.getText().equals(""))
                                Mensagens
                                        .mensagemErro("Selecione o Diretório!");
                            else {
                                // The current cursor is saved so it can be put back once the pump
                                // returns or fails.
                                Cursor cursor = getCursor();
                                setCursor(Cursor
                                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
                                try {
                                    backup();
                                } catch (RuntimeException ex) {
                                    Mensagens.mensagemErro(ex);
                                }
                                // The cursor is restored and ok() is called after both success and
                                // a caught failure, so the dialog closes after an error message
                                // too.
                                setCursor(cursor);
                                ok();
                            }
                        }
                        
                        public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
                            abort();
                        }
                    });
        }
        return beanBotoesDialogoEditar;
    }
    
    /**
     * A new DatabasePump is built on each call from the label's current path and the exportar
     * flag. It is protected, so a subclass can replace the backup step while keeping the confirm
     * handling.
     */
    protected void backup() {
        String pasta = lblPasta.getText();
        DatabasePump dataPump = new DatabasePump(exportar, pasta);
        dataPump.pump();
    }
    
    private JPanel getJPanel() {
        if (jPanel == null) {
            lblPasta = new JLabel();
            lblRotuloPasta = new JLabel();
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
            lblRotuloPasta.setText("Pasta:");
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.weightx = 1.0D;
            // The empty starting text is the "no folder chosen" state that the confirm handler
            // checks.
            lblPasta.setText("");
            lblPasta.setPreferredSize(new Dimension(120, 15));
            lblPasta.setMaximumSize(new Dimension(200, 15));
            gridBagConstraints3.gridx = 2;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
            jPanel.add(lblRotuloPasta, gridBagConstraints1);
            // The path label sits in the middle column with weightx 1 and horizontal fill, so it
            // takes the extra width between "Pasta:" and the Localizar button.
            jPanel.add(lblPasta, gridBagConstraints2);
            jPanel.add(getBtnLocalizar(), gridBagConstraints3);
        }
        return jPanel;
    }
    
    public boolean isExportar() {
        return exportar;
    }
    
    /**
     * This stores the direction used by the next backup() and retitles the dialog to match: "Criar
     * Backup" for export, "Restaurar Backup" for restore.
     */
    public void setExportar(boolean exportar) {
        this.exportar = exportar;
        if (exportar)
            setTitle("Criar Backup");
        else
            setTitle("Restaurar Backup");
    }
    
    private JButton getBtnLocalizar() {
        if (btnLocalizar == null) {
            btnLocalizar = new JButton();
            btnLocalizar.setText("Localizar");
            btnLocalizar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    selecionarDiretorio();
                }
            });
        }
        return btnLocalizar;
    }
    
    private void selecionarDiretorio() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // showOpenDialog blocks until the chooser closes, and only directories can be selected.
        int returnVal = chooser.showOpenDialog(this);
        // Only APPROVE_OPTION updates the label, so cancelling the chooser keeps any earlier
        // choice.
        if (returnVal == JFileChooser.APPROVE_OPTION)
            lblPasta.setText(chooser.getSelectedFile().getPath());
    }
    
}
