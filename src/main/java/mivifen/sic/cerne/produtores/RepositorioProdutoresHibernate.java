package mivifen.sic.cerne.produtores;

import mivifen.sic.administrador.geradorSenhaAleatoria.GerarSenha;
import mivifen.sic.administrador.senhas.CriptografadorSenhas;
import mivifen.sic.administrador.senhas.CriptografadorSenhasCrypt;
import mivifen.sic.cerne.hibernate.RepositorioHibernate;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.expression.Expression;
import net.sf.hibernate.expression.Order;

/**
 * Implementacao de repositorio de produtores usando Hibernate.
 *  
 */
public class RepositorioProdutoresHibernate extends RepositorioHibernate
		implements InterfaceRepositorioProdutores {

	//  Desloca a responsabilidade pela criptografia das senhas para outro
	// componente

	private CriptografadorSenhas criptografadorSenhas = new CriptografadorSenhasCrypt();

	public RepositorioProdutoresHibernate() {
	}

	public List listarProdutores() {
		List retorno;

		try {
			this.beginTransaction();
			// Sorted by cpc. null means the query failed, while an empty list means there are no
			// producers.
			retorno = this.getSession().createCriteria(Produtor.class).addOrder(
					Order.asc("cpc")).list();
			this.commit();

		} catch (HibernateException ex) {
			ex.printStackTrace();
			this.rollback();
			retorno = null;
		}
		return retorno;
	}

	public Produtor recuperarProdutor(String cpc) {
		Produtor retorno = null;
		try {
			this.beginTransaction();
			// First match only. null covers both no match and a query error.
			List produtores = this.getSession().createCriteria(Produtor.class).add(
					Expression.eq("cpc", cpc)).list();
			this.commit();

			if (produtores.size() > 0) {
				retorno = (Produtor) produtores.get(0);
			}

		} catch (HibernateException ex) {
			this.rollback();
			retorno = null;
		}
		return retorno;
	}

	public Produtor recuperarProdutorCPFCNPJ(String numero) {
		Produtor retorno = null;
		try {
			this.beginTransaction();
			// Queries the numero property inside the cpfCnpj component, with the same first-match
			// and null rules as recuperarProdutor.
			List produtores = this.getSession().createCriteria(Produtor.class).add(
					Expression.eq("cpfCnpj.numero", numero)).list();
			this.commit();

			if (produtores.size() > 0) {
				retorno = (Produtor) produtores.get(0);
			}

		} catch (HibernateException ex) {
			this.rollback();
			retorno = null;
		}
		return retorno;
	}

	public boolean armazenarProdutor(Produtor produtor) {
		boolean sucesso = false;

		// An id already set is kept, so a producer can be saved under a chosen id; only a missing
		// one is generated.
		if (produtor.getId() == null) {
			Long id = this.nextIdentifier(Produtor.class);
			produtor.setId(id);
		}
		this.beginTransaction();

		sucesso = this.save(produtor);

		if (!sucesso) {
			this.rollback();
		} else {
			this.commit();
		}

		return sucesso;
	}

	public boolean removerProdutor(Produtor produtor) {
		boolean sucesso = false;
		this.beginTransaction();

		sucesso = this.delete(produtor);

		if (!sucesso) {
			this.rollback();
		} else {
			this.commit();
		}

		return sucesso;
	}

	public boolean atualizarProdutor(Produtor produtor) {
		boolean sucesso = false;
		this.beginTransaction();

		sucesso = this.update(produtor);

		if (!sucesso) {
			this.rollback();
		} else {
			this.commit();
		}

		return sucesso;
	}

	/**
	 * Verifica se um produtor já está armazenado.
	 * 
	 * @uml.property name="produtor"
	 */
	public boolean existe(Produtor produtor) {
		boolean retorno = false;
		if (produtor.getId() != null) {
			this.beginTransaction();
			Produtor produtorSalvo = (Produtor) this.get(Produtor.class,
					produtor.getId());
			this.commit();

			if (produtorSalvo != null) {
				retorno = true;
			}
		}
		return retorno;
	}

	public void inicializar() {

	}

	/**
	 * Verifica se a senha informada confere com a senha armazenada do
	 * produtor.
	 * 
	 * @uml.property name="produtor"
	 * @uml.property name="senha"
	 */
	public boolean verificarSenha(Produtor produtor, String senha) {
		System.out.println("########### repositorio -> verificarsenha #################");
		System.out.println("########### produtor -> " + produtor + " #################");
		boolean sucesso = false;

		// false when no password record exists. The typed value goes first and the stored one
		// second to criptografadorSenhas, which does the comparison.
		SenhaProdutor senhaProdutor = recuperarSenha(produtor);
		if (senhaProdutor != null) {
			sucesso = criptografadorSenhas.verificarSenha(senha,
					senhaProdutor.getSenha());
		}

		return sucesso;
	}

	public boolean definirSenha(Produtor produtor, String senha) {
		boolean sucesso = false;
		boolean salvar = false;

		SenhaProdutor senhaProdutor = recuperarSenha(produtor);
		if (senhaProdutor == null) {
			senhaProdutor = new SenhaProdutor();
			senhaProdutor.setProdutor(produtor);
			salvar = true;
		}

		// The value is stored exactly as given, with no encryption here. It must already be in the
		// stored form that criptografadorSenhas.verificarSenha compares against.
		senhaProdutor.setSenha(senha);

		this.beginTransaction();

		// A new record is inserted and an existing one is updated.
		if (salvar) {
			sucesso = this.save(senhaProdutor);
		} else {
			sucesso = this.update(senhaProdutor);
		}

		if (!sucesso) {
			this.rollback();
		} else {
			this.commit();
		}

		return sucesso;
	}

	public void removerSenha(Produtor produtor) {

		SenhaProdutor senhaProdutor = recuperarSenha(produtor);
		if (senhaProdutor != null) {
			this.beginTransaction();

			delete(senhaProdutor);

			this.commit();
		}
	}

	private SenhaProdutor recuperarSenha(Produtor produtor) {

		SenhaProdutor retorno = null;
		try {
			this.beginTransaction();

			// The password record is keyed by the producer's id, so the producer must have an id.
			// A HibernateException yields null, which callers treat as no password.
			retorno = (SenhaProdutor) this.getSession().load(SenhaProdutor.class,
					produtor.getId());

			this.commit();
		} catch (HibernateException ex) {
			this.rollback();
			retorno = null;
		}
		return retorno;
	}

	/**
	 * Gera uma senha para cada produtor, armazena a senha criptografada e
	 * grava os dados com a senha gerada em "conteudo.txt".
	 */
	public void definirSenhaAleatoria() {

		List resultado = this.listarProdutores();

		try {
			// Overwrites conteudo.txt in the working directory, readable by its owner alone. Each
			// line is nome#cpc#email#plain password, ending in \n whatever the platform, and null
			// fields print as "null".
			BufferedWriter out = new BufferedWriter(new FileWriter(
					"conteudo.txt"));
			File conteudo = new File("conteudo.txt");
			conteudo.setReadable(false, false);
			conteudo.setReadable(true, true);
			String nomeProdutor, cpc, email;
			Long codigo;
			Produtor temp;
			String senha,senhaCrypt;
			for (int i = 0; i < resultado.size(); i++) {
				temp = (Produtor) resultado.get(i);
				nomeProdutor = temp.getNome();
				cpc = temp.getCpc();
				email = temp.getEMail();
				codigo = temp.getId();
				// The plain password is drawn at random. Only its encrypted form is stored, while the
				// file keeps the plain one.
				senha = GerarSenha.gerarSenha(codigo);
			    senhaCrypt = GerarSenha.criptografarSenha(senha);
				definirSenha(temp, senhaCrypt);
				File arquivo = new File("arquivo.txt");

				// A failed write of one line is ignored, and the loop goes on with the next
				// producer.
				try {
					out
							.write(nomeProdutor + "#" + cpc + "#" + email + "#"
									+ senha);
					out.write("\n");

				} catch (IOException e) {
				}
				System.out.println(nomeProdutor + "#" + cpc + "#" + email);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void main(String[] args) {

		RepositorioProdutoresHibernate rep = new RepositorioProdutoresHibernate();
		Produtor prod = rep.recuperarProdutor("0000103");
		boolean resultado = rep.verificarSenha(prod, "0000103");
		System.out.println(resultado);
	}

}
