/*
 * Static helpers that show Swing message dialogs for errors, confirmations and success notices,
 * each preceded by a system beep. The overloads lead to two workers: mensagemErro(Component,
 * String, String) and mensagemConfirmacao(Component, String, String). The String-only forms use
 * the currently focused frame as parent through getFocusedFrame, while the Exception forms pass a
 * null parent and print the stack trace first. textoMensagemWS turns a web-service exception into
 * a Portuguese message, which mensagemErroWS then displays.
 */
package mivifen.sic.gui.cerne.util.comum;

import mivifen.sic.cerne.projetos.ProjetoExistenteException;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.net.ConnectException;

import javax.swing.JOptionPane;

public class Mensagens {

    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private Mensagens() {
    }

    /**
     * Scans every frame of the application and returns the last one that reports focus, or null
     * when none is focused; JOptionPane treats a null parent as having no owner and falls back to
     * its default frame.
     */
    private static Frame getFocusedFrame() {
        Frame result = null;
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].isFocused()) {
                result = frames[i];
            }
        }
        return result;
    }

    public static void mensagemErro(Exception ex) {
        mensagemErro(null, "Erro!", ex);
    }

    public static void mensagemErro(String titulo, Exception ex) {
        mensagemErro(null, titulo, ex);
    }

    /**
     * Prints the stack trace to standard error, then shows only ex.getMessage() as the dialog
     * text.
     */
    public static void mensagemErro(Component componente, String titulo, Exception ex) {
        ex.printStackTrace();
        mensagemErro(componente, titulo, ex.getMessage());
    }

    public static void mensagemErro(String mensagem) {
        mensagemErro("Erro!", mensagem);
    }

    public static void mensagemErro(String titulo, String mensagem) {
        mensagemErro(getFocusedFrame(), titulo, mensagem);
    }

    public static void mensagemErro(Component componente, String titulo, String mensagem) {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(componente, mensagem, titulo, JOptionPane.ERROR_MESSAGE);
    }

    public static boolean mensagemConfirmacao(String mensagem) {
        // The message is passed in the middle position and the title last, because the worker
        // shows its second argument as the dialog body and its third as the window title; the text
        // therefore ends up in the body under the title Confirmação.
        return mensagemConfirmacao(getFocusedFrame(), mensagem, "Confirma\u00e7\u00e3o");
    }

    public static boolean mensagemConfirmacao(String titulo, String mensagem) {
        return mensagemConfirmacao(getFocusedFrame(), mensagem, titulo);
    }

    public static boolean mensagemConfirmacao(Component componente, String titulo, String mensagem) {
        boolean result = false;
        Object[] options = { "Confirmar", "Cancelar" };
        Toolkit.getDefaultToolkit().beep();
        // Because the buttons are custom options, the return value is the index of the clicked
        // button. Confirmar is index 0, which equals YES_OPTION and gives true. Cancelar (1) or
        // closing the window (CLOSED_OPTION, -1) gives false. Cancelar is the initially selected
        // button.
        result = (JOptionPane.showOptionDialog(componente, titulo, mensagem, JOptionPane.DEFAULT_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == JOptionPane.YES_OPTION);
        return result;
    }

    /**
     * Moves focus to the component when one is given, then beeps; no dialog is shown.
     */
    public static void alerta(Component componente) {
        if (componente != null) {
            componente.requestFocus();
        }
        Toolkit.getDefaultToolkit().beep();
    }

    public static void beep() {
        Toolkit.getDefaultToolkit().beep();
    }

    public static void mensagemErroWS(Exception ex) {
        mensagemErro(textoMensagemWS(ex));
    }

    public static String textoMensagemWS(Exception ex) {
        // The cause type is checked before the message text, so a connection failure wins even if
        // the message would also match a word group below.
        if (ex.getCause() instanceof ConnectException) {
            return "N\u00e3o foi poss\u00edvel conectar ao Servidor. Verifique sua conex\u00e3o com a Internet.";
        }
        if (ex.getCause() instanceof ProjetoExistenteException) {
            return "Este projeto j\u00e1 existe!";
        }
        // String.contains is case-sensitive, and each group needs all three words. A message such
        // as "Senha Não Confere" matches the first group and maps to CPC/Senha inválidos. Any
        // message matching neither group falls through to the deadline text.
        if ((ex.getMessage().contains("Senha") && ex.getMessage().contains("Confere") && ex.getMessage().contains(
                        "N\u00e3o")) ||
                        (ex.getMessage().contains("CPC") && ex.getMessage().contains("Encontrado") && ex.getMessage()
                                        .contains("N\u00e3o"))) {
            return "CPC/Senha inv\u00e1lidos.";
        } else {
            return "O projeto n\u00e3o pode ser salvo. Verifique se os prazos para envio e altera\u00e7\u00f5es do projeto j\u00e1 acabou!";
        }
    }

    public static void mensagemSucesso(String mensagem) {
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(null, mensagem, "Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
    }
}
