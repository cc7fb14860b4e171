/*
 * Saves projects for the administrator. A project already stored is either updated in place or
 * kept as history, by marking the stored row inactive and storing a clone with an incremented
 * version. A new project is rejected when the same titulo, edital and proponente already exist;
 * otherwise it gets the next code and is stored.
 */
package mivifen.sic.cerne.projetos;

import java.util.List;

public class ControladorProjetosAdministrador extends ControladorProjetosAbstrato
{
    public boolean salvarProjeto(Projeto projeto) throws ProjetoExistenteException, StatusProjetoException
    {
        boolean retorno = false;
         
        // An id the repository already holds means an edit; otherwise the project is handled as
        // new.
        if (this.repositorioProjetos.recuperarProjeto(projeto.getId()) != null)
        {
            /* Faz a mudanca e emite a mensagem */
            if (projeto.podeEditar(true))
            {
                // podeEditar(true) must allow the change or StatusProjetoException is thrown;
                // guardarVersao(projeto, true) then decides whether the edit becomes a new version
                // or overwrites the current row.
                if (this.repositorioProjetos.guardarVersao(projeto, true))
                {
                    // Desabilita versao antiga
                    Projeto antigo = this.repositorioProjetos.recuperarProjeto(projeto.getId());
                    antigo.setAtivo(false);
                    this.repositorioProjetos.atualizarProjeto(antigo);

                    // Armazena em nova versao
                    projeto = (Projeto) projeto.clone();
                    // The clone takes the next version number before being stored as the new row,
                    // after the previous row was marked inactive above.
                    projeto.incrementarVersao();
                    retorno = this.repositorioProjetos.armazenarProjeto(projeto);
                }
                else
                {
                    retorno = this.repositorioProjetos.atualizarProjeto(projeto);                
                } // end else
            }
            else
            {
            	throw new StatusProjetoException(
            			"O projeto não pode ser atualizado.\nO prazo para a atualização de projetos acabou.");
            } // end else
        } // end if
        else
        {
            // Any match on title, edital and proponente, even one, raises
            // ProjetoExistenteException, so nothing is stored.
            if (this.recuperarProjeto(projeto.getTitulo(), projeto.getEdital(), projeto.getProponente()).size() > 0)
            {
                throw new ProjetoExistenteException();
            } // end if
            else
            {
                // A new project takes its codigo from the id of the object proximoCodigo returns,
                // and only after the duplicate check passed.
                projeto.setCodigo(this.repositorioProjetos.proximoCodigo().getId());
                retorno = this.repositorioProjetos.armazenarProjeto(projeto);
            } // end else
        } // end else

        return retorno;
    } // end salvarProjeto() 

    public List listarHistoricoProjeto(Projeto projeto)
    {
        return this.repositorioProjetos.listarHistoricoProjeto(projeto);
    } // end listarHistoricoProjeto() 
} // end class ControladorProjetosAdministrador
