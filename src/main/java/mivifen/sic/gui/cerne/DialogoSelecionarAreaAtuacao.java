/*
 * Lets the user pick one area of activity (AreaAtuacao) belonging to a cultural area
 * (AreaCultural) chosen in a combo box, leaving out areas listed in areasJaSelecionadas. The combo
 * is filled from the Hibernate-backed repository only when the window opens. Each change of the
 * combo's selection rebuilds the list below it, sorted and minus the already-chosen areas. Confirm
 * requires a selected list row, stores it in areaAtuacao and calls ok(); Cancel calls abort().
 * Callers should set areasJaSelecionadas before the window opens, because the exclusion is applied
 * only when the list is rebuilt.
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.projetos.AreaAtuacao;
import mivifen.sic.cerne.projetos.AreaCultural;
import mivifen.sic.cerne.projetos.InterfaceRepositorioAreasCulturais;
import mivifen.sic.cerne.projetos.RepositorioAreasCulturaisHibernate;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DialogoSelecionarAreaAtuacao extends ModalDialog {

    /**
     * Source of the cultural areas; it is queried each time the window opens, not when the dialog
     * is built.
     */
    private InterfaceRepositorioAreasCulturais repositorioAreasCulturais;

    /**
     * Result of the dialog: set on Confirm from the selected list row, and readable by callers
     * through getAreaAtuacao afterwards.
     */
    private AreaAtuacao areaAtuacao;

    /**
     * Areas to hide from the list; it may be null until first read, since getAreasJaSelecionadas
     * creates it lazily.
     */
    private Set areasJaSelecionadas;

    private JPanel jContentPane = null;

    private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

    private JPanel jPanel = null;

    private JPanel jPanel1 = null;

    private JLabel jLabel = null;

    private JComboBox cbxAreaCultural = null;

    private DefaultComboBoxModel mdlAreaCultural = null;

    private JScrollPane scpAreaAtuacao = null;

    private JList lstAreaAtuacao = null;

    private DefaultListModel mdlAreaAtuacao = null;

    /**
     * Construtor
     */
    public DialogoSelecionarAreaAtuacao() {
        repositorioAreasCulturais = new RepositorioAreasCulturaisHibernate();
        initialize();
    }

    /**
     * Inicializa
     */
    private void initialize() {
        this.setSize(300, 200);
        setContentPane(getJContentPane());
        // Filling the combo on open rather than in the constructor means a set passed to
        // setAreasJaSelecionadas between construction and showing is already in place when the
        // first selection event rebuilds the list.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                atualizarListaAreasCulturais();
            }
        });
    }

    /**
     * Preenche o combo com as areas culturais cadastradas, ordenadas.
     */
    protected void atualizarListaAreasCulturais() {
        // Reads the field directly, which is non-null only because initialize already built the
        // component chain down to getMdlAreaCultural. Clearing first keeps a reopened dialog from
        // listing each area twice.
        mdlAreaCultural.removeAllElements();

        List areas = repositorioAreasCulturais.listarAreasCulturais();

        if (areas != null) {
            // The empty HashSet passed in adds nothing, so this is an empty TreeSet using natural
            // ordering; the elements must therefore be Comparable, and entries that compare equal
            // collapse into one.
            SortedSet areasCulturais = new TreeSet(new HashSet(areas.size()));
            areasCulturais.addAll(areas);

            for (Iterator it = areasCulturais.iterator(); it.hasNext();) {
                // Adding the first element to an empty DefaultComboBoxModel also selects it, which
                // fires an item event, so the list is filled for the first cultural area without
                // any user action.
                mdlAreaCultural.addElement(it.next());
            }
        }
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getBeanBotoesDialogoEditar(), BorderLayout.SOUTH);
            jContentPane.add(getJPanel(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /**
     * This method initializes beanBotoesDialogoEditar
     * 
     * @return mivifen.sic.gui.cerne.BeanBotoesDialogoEditar
     */
    private BeanBotoesDialogoEditar getBeanBotoesDialogoEditar() {
        if (beanBotoesDialogoEditar == null) {
            beanBotoesDialogoEditar = new BeanBotoesDialogoEditar();
            beanBotoesDialogoEditar
                    .addBeanBotoesDialogoEditarListener(new BotoesDialogoEditarListener() {
                        public void btnConfirmarClicked(BotoesDialogoEditarEvent e) {
                            // With no row selected, the dialog stays open and only the list is
                            // passed to Mensagens.alerta; areaAtuacao keeps its previous value.
                            if (getLstAreaAtuacao().getSelectedIndex() != -1) {
                                areaAtuacao = (AreaAtuacao) getLstAreaAtuacao()
                                        .getSelectedValue();
                                ok();
                            } else {
                                Mensagens.alerta(getLstAreaAtuacao());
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
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
            jPanel
                    .setBorder(BorderFactory
                            .createTitledBorder(null,
                                    "Área de Atuação",
                                    javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                                    javax.swing.border.TitledBorder.DEFAULT_POSITION,
                                    null,
                                    null));
            jPanel.add(getJPanel1(), BorderLayout.NORTH);
            jPanel.add(getScpAreaAtuacao(), BorderLayout.CENTER);
        }
        return jPanel;
    }

    /**
     * This method initializes jPanel1
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            jLabel = new JLabel();
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            jPanel1 = new JPanel();
            jPanel1.setLayout(new GridBagLayout());
            // Pins the label-and-combo row to 30 pixels of height inside the NORTH slot of the
            // bordered panel.
            jPanel1.setMinimumSize(new Dimension(30, 30));
            jPanel1.setPreferredSize(new Dimension(30, 30));
            gridBagConstraints3.gridx = 0;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
            jLabel.setText("Área Cultural:");
            gridBagConstraints4.gridx = 1;
            gridBagConstraints4.gridy = 0;
            gridBagConstraints4.weightx = 1.0D;
            gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
            jPanel1.add(jLabel, gridBagConstraints3);
            jPanel1.add(getCbxAreaCultural(), gridBagConstraints4);
        }
        return jPanel1;
    }

    /**
     * This method initializes cbxAreaCultural
     * 
     * @return javax.swing.JComboBox
     */
    private JComboBox getCbxAreaCultural() {
        if (cbxAreaCultural == null) {
            cbxAreaCultural = new JComboBox();
            cbxAreaCultural.setModel(getMdlAreaCultural());
            cbxAreaCultural.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Item events arrive for both the deselected and the newly selected item, so
                    // one change rebuilds the list twice; the rebuild clears the model first, so
                    // the result is the same.
                    atualizarListaAreaAtuacao();
                }
            });
        }
        return cbxAreaCultural;
    }

    /**
     * Preenche a lista com as areas de atuacao da area cultural selecionada,
     * exceto as ja selecionadas.
     */
    protected void atualizarListaAreaAtuacao() {
        // Sorted by natural ordering, like the combo, so the rows appear in a stable order no
        // matter how getAreaDeAtuacao returns them.
        SortedSet areas = new TreeSet();

        getMdlAreaAtuacao().clear();

        // When removeAllElements empties the combo there is no selection, and the list is left
        // empty rather than showing stale entries.
        if (getCbxAreaCultural().getSelectedIndex() != -1) {
            AreaCultural areaCultural = (AreaCultural) getCbxAreaCultural()
                    .getSelectedItem();

            areas.addAll(areaCultural.getAreaDeAtuacao());

            // getAreasJaSelecionadas never returns null, so removeAll is safe even if no set was
            // supplied; removal relies on the elements' equality.
            areas.removeAll(getAreasJaSelecionadas());

            for (Iterator it = areas.iterator(); it.hasNext();) {
                getMdlAreaAtuacao().addElement(it.next());
            }
        }
    }

    /**
     * This method initializes mdlAreaCultural
     * 
     * @return javax.swing.DefaultComboBoxModel
     */
    private DefaultComboBoxModel getMdlAreaCultural() {
        if (mdlAreaCultural == null) {
            mdlAreaCultural = new DefaultComboBoxModel();
        }
        return mdlAreaCultural;
    }

    /**
     * This method initializes scpAreaAtuacao
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpAreaAtuacao() {
        if (scpAreaAtuacao == null) {
            scpAreaAtuacao = new JScrollPane();
            scpAreaAtuacao.setViewportView(getLstAreaAtuacao());
        }
        return scpAreaAtuacao;
    }

    /**
     * This method initializes lstAreaAtuacao
     * 
     * @return javax.swing.JList
     */
    private JList getLstAreaAtuacao() {
        if (lstAreaAtuacao == null) {
            lstAreaAtuacao = new JList();
            lstAreaAtuacao.setModel(getMdlAreaAtuacao());
        }
        return lstAreaAtuacao;
    }

    /**
     * This method initializes mdlAreaAtuacao
     * 
     * @return javax.swing.DefaultListModel
     */
    private DefaultListModel getMdlAreaAtuacao() {
        if (mdlAreaAtuacao == null) {
            mdlAreaAtuacao = new DefaultListModel();
        }
        return mdlAreaAtuacao;
    }

    /**
     * Retorna o valor de areaAtuacao.
     */
    public AreaAtuacao getAreaAtuacao() {
        return areaAtuacao;
    }

    /**
     * Define o valor de areaAtuacao.
     * 
     * @param areaAtuacao
     *            O valor de areaAtuacao a ser definido.
     */
    public void setAreaAtuacao(AreaAtuacao areaAtuacao) {
        this.areaAtuacao = areaAtuacao;
    }

    /**
     * @return Returns the areasJaSelecionadas.
     */
    public Set getAreasJaSelecionadas() {
        // Lazily creates an empty set, so callers and the list rebuild can use the result without
        // a null check.
        if (areasJaSelecionadas == null) {
            areasJaSelecionadas = new HashSet(0);
        }
        return areasJaSelecionadas;
    }

    /**
     * @param areasJaSelecionadas
     *            The areasJaSelecionadas to set.
     */
    public void setAreasJaSelecionadas(Set areasJaSelecionadas) {
        // Does not refresh the list; the new exclusions apply at the next combo selection change.
        // Passing null is allowed because the getter will replace it with an empty set.
        this.areasJaSelecionadas = areasJaSelecionadas;
    }

}
