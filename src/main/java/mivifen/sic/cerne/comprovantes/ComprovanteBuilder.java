/*
 * Builds a submission receipt for a Projeto, stamped with the current time and carrying the
 * project's id and code, plus a CRC32 check value computed over those three values.
 */
package mivifen.sic.cerne.comprovantes;

import mivifen.sic.cerne.projetos.Projeto;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.zip.CRC32;

public class ComprovanteBuilder {
	
	public static ComprovanteEnvio getComprovante(Projeto p){
		CRC32 crc = new CRC32();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dataOut = new DataOutputStream(bytes);
		ComprovanteEnvio retorno = new ComprovanteEnvio();
		retorno.setData(new Date());
		retorno.setId(p.getId());
		retorno.setNumero(p.getCodigo());
		
		try {
			// Writes time, id and numero as three 8-byte longs, 24 bytes in this order, so
			// reordering them changes the check value; a null id or codigo throws
			// NullPointerException on unboxing.
			dataOut.writeLong(retorno.getData().getTime());
			dataOut.writeLong(retorno.getId().longValue());
			dataOut.writeLong(retorno.getNumero().longValue());
		 } catch (IOException e) {
		 	e.printStackTrace();
		 	return null;
		 }
		
		
		crc.update(bytes.toByteArray());
		retorno.setDigito(crc.getValue());
		
		return retorno;
	}

}
