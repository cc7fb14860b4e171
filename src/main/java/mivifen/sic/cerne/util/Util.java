package mivifen.sic.cerne.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

    /**
     * One shared SimpleDateFormat. It is not thread-safe, so concurrent callers need outside
     * synchronization. It is lenient, so 31/02 parses by rolling into March.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Converte uma instância de <code>Date</code> em <code>String</code>.
     * @param data Instância de <code>Date</code> para converter.
     */
    public static String date2String(Date data) {
        return ((data == null)? null : dateFormat.format(data));
    }

    /**
     * Converte uma <code>String</code> em instância de <code>Date</code>.
     * @param string <code>String</code> para converter.
     */
    public static Date string2Date(String string)
        throws ParseException, DataInvalidaException {
        // Lenient parsing does not reject impossible days, which is why the raw text is checked
        // again with dataValida.
        Date data = dateFormat.parse(string);
        if(!string.equals(""))
            if(!dataValida(string))
                throw new DataInvalidaException();

        return data;
    }

    /**
     * Verifica se a data é valida
     */
    public static boolean dataValida(String data) {
        // Expects at least three numeric parts split by "/", in the order day/month/year.
        // Otherwise it throws ArrayIndexOutOfBoundsException or NumberFormatException.
        boolean retorno = false;
        String[] datas = data.split("/");
        int dia = Integer.parseInt(datas[0]);
        int mes = Integer.parseInt(datas[1]);
        int ano = Integer.parseInt(datas[2]);

        // The upper day limit of each month is tested, and a day below 1 is rejected. A month
        // outside 1..12 leaves the result false.
        if(mes==1)
            if(dia<=31)
                retorno = true;

        // February allows 29 days whenever the year is divisible by 4, e.g. 29/02/2024 passes and
        // 29/02/2023 does not.
        if(mes==2)
            if(ano%4 == 0)
                if(dia<=29)
                    retorno = true;
                else;
            else
            if(dia<=28)
                retorno = true;

        if(mes==3)
            if(dia<=31)
                retorno = true;

        if(mes==4)
            if(dia<=30)
                retorno = true;

        if(mes==5)
            if(dia<=31)
                retorno = true;

        if(mes==6)
            if(dia<=30)
                retorno = true;

        if(mes==7)
            if(dia<=31)
                retorno = true;

        if(mes==8)
            if(dia<=31)
                retorno = true;

        if(mes==9)
            if(dia<=30)
                retorno = true;

        if(mes==10)
            if(dia<=31)
                retorno = true;

        if(mes==11)
            if(dia<=30)
                retorno = true;

        if(mes==12)
            if(dia<=31)
                retorno = true;

        if(dia<1)
            retorno = false;

        return retorno;
    }

}
