/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package mivifen.sic.cerne.produtores;

public class CampoProdutorVazioException {
}
