/*
 * Declares the persistence operations for Usuario records: insert, update, remove, lookup by id or
 * by login, listing all or by a filter, and a count, each reporting failure through
 * RepositorioUsuariosException.
 */
package mivifen.sic.administrador.usuarios;

import java.util.List;

interface RepositorioUsuariosInterface
{

    public void inserirUsuario(Usuario usuario)
        throws RepositorioUsuariosException;

    public void atualizarUsuario(Usuario usuario)
        throws RepositorioUsuariosException;

    public void removerUsuario(Usuario usuario)
        throws RepositorioUsuariosException;

    public Usuario recuperarUsuario(Long id)
        throws RepositorioUsuariosException;

    public Usuario recuperarUsuario(String login)
        throws RepositorioUsuariosException;

    /**
     * Returns a raw List, while the filtered overload returns an array.
     */
    public List listarUsuarios()
        throws RepositorioUsuariosException;

    public Usuario[] listarUsuarios(String filtro)
        throws RepositorioUsuariosException;

    public Integer numeroUsuarios()
        throws RepositorioUsuariosException;
}
