/*
 * Lets the user pick one cultural area (AreaCultural) belonging to the notice (Edital) given to
 * the constructor, from a sorted list that omits areas already chosen. The list is filled only
 * when setAreasJaSelecionadas or atualizarAreasCulturais runs, which reads every area from the
 * repository and keeps those whose notice id matches. A search field selects the first title
 * starting with the typed text. Confirm, Enter or a double click on the list all go through
 * selecionar, which stores the chosen area and calls ok(). Cancel and Escape call abort().
 */
package mivifen.sic.gui.cerne;

import mivifen.sic.cerne.editais.Edital;
import mivifen.sic.cerne.projetos.AreaCultural;
import mivifen.sic.cerne.projetos.InterfaceRepositorioAreasCulturais;
import mivifen.sic.cerne.projetos.RepositorioAreasCulturaisHibernate;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarEvent;
import mivifen.sic.gui.cerne.util.BotoesDialogoEditarListener;
import mivifen.sic.gui.cerne.util.ModalDialog;
import mivifen.sic.gui.cerne.util.UtilSwing;
import mivifen.sic.gui.cerne.util.comum.Mensagens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class DialogoSelecionarAreaCultural extends ModalDialog {

    /**
     * Result of the dialog, set by selecionar from the selected row.
     */
    private AreaCultural areaCultural;

    /**
     * Areas to hide from the list; unlike the other selection dialog, this may stay null, and
     * atualizarAreasCulturais checks for that.
     */
    private Set areasJaSelecionadas;

    private InterfaceRepositorioAreasCulturais repositorioAreasCulturais;

    private BeanBotoesDialogoEditar beanBotoesDialogoEditar = null;

    private JPanel jContentPane = null;

    private JLabel lblLocalizar = null;

    private JList lstAreasCulturais = null;

    private DefaultListModel mdlAreasCulturais = null;

    private JPanel pnlControles = null;

    private JPanel pnlLocalizar = null;

    private JScrollPane scpAreasCulturais = null;

    private JTextField txfLocalizar = null;

    /**
     * Only areas whose notice has the same id as this one are listed.
     */
    private Edital edital;

    /**
     * Construtor
     */
    public DialogoSelecionarAreaCultural(Edital edital) {
        // The repository is not queried here; the list stays empty until setAreasJaSelecionadas or
        // atualizarAreasCulturais is called.
        repositorioAreasCulturais = new RepositorioAreasCulturaisHibernate();
        this.edital = edital;

        initialize();
    }

    /**
     * @return Returns the areasJaSelecionadas.
     */
    public Set getAreasJaSelecionadas() {
        return areasJaSelecionadas;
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
                            selecionar();
                        }

                        public void btnCancelarClicked(BotoesDialogoEditarEvent e) {
                            abort();
                        }
                    });
        }
        return beanBotoesDialogoEditar;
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
            jContentPane.add(getPnlControles(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /**
     * This method initializes lstAreasCulturais
     * 
     * @return javax.swing.JList
     */
    private JList getLstAreasCulturais() {
        if (lstAreasCulturais == null) {
            lstAreasCulturais = new JList();
            lstAreasCulturais.setModel(getMdlAreasCulturais());
            // Only one area can be chosen.
            lstAreasCulturais.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            lstAreasCulturais.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    // Acts on key release so that Enter confirms the current selection and Escape
                    // cancels, matching the buttons.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        selecionar();
                    } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                        abort();
                    }
                }
            });
            lstAreasCulturais.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // A double click confirms the row under the selection; the first click of the
                    // pair has already selected it.
                    if (e.getClickCount() >= 2) {
                        selecionar();
                    }
                }
            });
        }
        return lstAreasCulturais;
    }

    /**
     * This method initializes mdlAreasCulturais
     * 
     * @return javax.swing.DefaultListModel
     */
    private DefaultListModel getMdlAreasCulturais() {
        if (mdlAreasCulturais == null) {
            mdlAreasCulturais = new DefaultListModel();
        }
        return mdlAreasCulturais;
    }

    /**
     * This method initializes pnlControles
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPnlControles() {
        if (pnlControles == null) {
            pnlControles = new JPanel();
            pnlControles.setLayout(new BorderLayout());
            pnlControles.setBorder(BorderFactory.createTitledBorder(null,
                    "Áreas Culturais",
                    javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                    javax.swing.border.TitledBorder.DEFAULT_POSITION,
                    new Font("Dialog", Font.BOLD, 12),
                    Color.black));
            pnlControles.add(getScpAreasCulturais(), BorderLayout.CENTER);
            pnlControles.add(getPnlLocalizar(), BorderLayout.NORTH);
        }
        return pnlControles;
    }

    /**
     * This method initializes pnlLocalizar
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPnlLocalizar() {
        if (pnlLocalizar == null) {
            lblLocalizar = new JLabel();
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            pnlLocalizar = new JPanel();
            pnlLocalizar.setLayout(new GridBagLayout());
            pnlLocalizar.setPreferredSize(new Dimension(30, 30));
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.gridy = 0;
            gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
            lblLocalizar.setText("Localizar:");
            gridBagConstraints2.gridx = 1;
            gridBagConstraints2.gridy = 0;
            gridBagConstraints2.weightx = 1.0D;
            gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
            pnlLocalizar.add(lblLocalizar, gridBagConstraints1);
            pnlLocalizar.add(getTxfLocalizar(), gridBagConstraints2);
        }
        return pnlLocalizar;
    }

    /**
     * This method initializes scpAreasCulturais
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getScpAreasCulturais() {
        if (scpAreasCulturais == null) {
            scpAreasCulturais = UtilSwing.getJScrollPane();
            scpAreasCulturais.setViewportView(getLstAreasCulturais());
        }
        return scpAreasCulturais;
    }

    /**
     * This method initializes txfLocalizar
     * 
     * @return javax.swing.JTextField
     */
    private JTextField getTxfLocalizar() {
        if (txfLocalizar == null) {
            txfLocalizar = new JTextField();
            txfLocalizar.setToolTipText("Digite aqui a Área Cultural");
            // Runs on every key release, including arrow and shift keys, so the selection follows
            // the typed text as it changes.
            txfLocalizar.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    localizar();
                }
            });
        }
        return txfLocalizar;
    }

    /**
     * Seleciona a primeira area cultural cujo titulo comeca com o texto
     * digitado.
     */
    protected void localizar() {
        // Reads the model and list fields directly; both exist because initialize built the whole
        // component tree.
        String texto = getTxfLocalizar().getText();
        int tamanho = texto.length();
        int semelhante = -1;

        // The loop stops at the first match, so among titles sharing a prefix the one earliest in
        // sorted order wins.
        for (int i = 0; i < mdlAreasCulturais.size() && semelhante == -1; i++) {
            AreaCultural comparar = (AreaCultural) mdlAreasCulturais
                    .elementAt(i);
            String titulo = comparar.getTitulo();
            // Cuts each title to the typed length, or keeps the whole title if it is shorter.
            // Example: typing "te" against "Danca" and "Teatro" compares "Da" and "Te"; the second
            // matches ignoring case, so index 1 is selected. Typing "teatros" compares "Teatro"
            // with "teatros", which differ, so nothing matches.
            String subTitulo = titulo.substring(0, Math.min(tamanho, titulo.length()));

            // With empty text every title's prefix is also empty, so the first row matches.
            if (texto.compareToIgnoreCase(subTitulo) == 0) {
                semelhante = i;
            }
        }

        // When nothing matches, the current selection is left as it was.
        if (semelhante != -1) {
            lstAreasCulturais.setSelectedIndex(semelhante);
        }
    }

    /**
     * This method initializes this
     * 
     */
    private void initialize() {
        this.setTitle("Selecionar Área Cultural");
        // The title and size are set here; the list content is not loaded until the exclusion set
        // is supplied.
        this.setSize(322, 236);
        setContentPane(getJContentPane());
    }

    /**
     * @param areasJaSelecionadas
     *            The areasJaSelecionadas to set.
     */
    public void setAreasJaSelecionadas(Set areasJaSelecionadas) {
        this.areasJaSelecionadas = areasJaSelecionadas;
        // Supplying the exclusion set also reloads the list, so this setter is the usual way to
        // fill the dialog before showing it.
        atualizarAreasCulturais();
    }

    /**
     * Metodo responsavel pela rotina de atualizacao da tela.
     */
    public void atualizarAreasCulturais() {
        // Clears first so that repeated calls replace the list instead of appending to it.
        mdlAreasCulturais.clear();
        List areas = repositorioAreasCulturais.listarAreasCulturais();

        if (areas != null) {
            // The empty HashSet adds nothing; the TreeSet sorts by the areas' natural ordering, so
            // AreaCultural must be Comparable, and entries that compare equal collapse into one.
            SortedSet areasCulturais = new TreeSet(new HashSet(areas.size()));

            for (int i = 0, j = areas.size(); i < j; i++) {
                AreaCultural temp = (AreaCultural) areas.get(i);
                // Notice ids are compared with equals, so two different objects with the same id
                // still match.
                if (temp.getEdital().getId().equals(edital.getId()))
                    areasCulturais.add(temp);
            }

            // A null exclusion set means nothing is hidden.
            if (areasJaSelecionadas != null) {
                areasCulturais.removeAll(areasJaSelecionadas);
            }

            for (Iterator it = areasCulturais.iterator(); it.hasNext();) {
                mdlAreasCulturais.addElement(it.next());
            }
        }
    }

    /**
     * Retorna o valor de areaCultural.
     */
    public AreaCultural getAreaCultural() {
        return areaCultural;
    }

    /**
     * Define o valor de areaCultural.
     * 
     * @param areaCultural
     *            O valor de areaCultural a ser definido.
     */
    public void setAreaCultural(AreaCultural areaCultural) {
        this.areaCultural = areaCultural;
    }

    public static void main(String[] args) {
        // Shows the dialog on its own, with no notice, and ends the program once show() returns.
        new DialogoSelecionarAreaCultural(null).show();

        System.exit(0);

    }

    private void selecionar() {
        // The check guards against Enter or Confirm with no row selected; in that case an error is
        // shown and focus goes back to the list so the user can pick one.
        if (lstAreasCulturais.getSelectedIndex() != -1) {
            setAreaCultural((AreaCultural) lstAreasCulturais
                    .getSelectedValue());

            // Queued with invokeLater so the focus request runs after the current event is
            // handled, putting the cursor back in the search field for the next time the dialog is
            // used.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    getTxfLocalizar().requestFocus();
                }
            });
            ok();
        } else {
            Mensagens.mensagemErro("Selecione uma Area Cultural");
            lstAreasCulturais.requestFocus();
        }

    }

}
