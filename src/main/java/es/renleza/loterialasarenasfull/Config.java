/*
 * Holds the fixed addresses the app loads and the rules for preparing links before they are
 * opened. comprobarDominioPerteneceALasExcepciones checks a host against a list of exception
 * domains, and insertarParametrosNecesariosEnURL appends the app's query flags and the current
 * Firebase token to any URL whose path is not excluded.
 */
package es.renleza.loterialasarenasfull;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {

    //Parámetros codificados en una lista, se añadirán todos a la URL final excepto para las excepciones
    private static List<String> urlParams = new ArrayList<String>(Arrays.asList("gMobile=1", "app=1","fullVersion=1"));

    /**
     * Built once, when the class is first loaded, from the first three entries of urlParams, so
     * later changes to that list do not reach this address.
     */
    private static String urlWebView = "https://lottery-shop.example?"+urlParams.get(0)+"&"+urlParams.get(1)+"&"+urlParams.get(2);

    private static String urlCodigosIdioma = "https://lottery-shop.example/panel/ajax.php?idAcc=getActiveLanguageCodes";

    private static List<String> excepcionesDominio = new ArrayList<String>(Arrays.asList(
            "facebook.com",
            "www.facebook.com",
            "m.facebook.com",
            "www.m.facebook.com",
            "lottery-shop.example",
            "www.lottery-shop.example"));

    //Si esta contenida en la url no cargará los parámetros por defecto
    private static List<String> rutasExcluidasALaHoraDeAnyadirParametros = new ArrayList<String>(Arrays.asList("indexfb.php"));

    public static String getUrlWebView() {
        return urlWebView;
    }

    public static String getUrlCodigosIdioma() {
        return urlCodigosIdioma;
    }

    /**
     * Matching is by exact, case-sensitive string equality with no subdomain rule, which is why
     * every host variant must be listed separately.
     */
    public static Boolean comprobarDominioPerteneceALasExcepciones(String dominio)
    {
        for(String auxURL : excepcionesDominio)
        {
            if(dominio.equals(auxURL))
                return true;
        }
        return false;
    }



    public static List<String> getUrlParams() { return urlParams; }

    public static String insertarParametrosNecesariosEnURL(String url)
    {
        String LaUrlAPreparar = url;
        Boolean perteneceAExcepciones = false;
        for(String aux : rutasExcluidasALaHoraDeAnyadirParametros)
        {
            if(url.contains(aux))
                perteneceAExcepciones = true;
        }

        if(!perteneceAExcepciones)
        {
            for(String aux : urlParams)
            {
                // This is a plain substring test, so a parameter that already appears anywhere in
                // the URL is not added again.
                if(!LaUrlAPreparar.contains(aux))
                {
                    if(LaUrlAPreparar.contains("?"))
                        LaUrlAPreparar += "&"+aux;
                    else
                        LaUrlAPreparar += "?"+aux;
                }
            }

            // The token is only appended when Firebase has one; otherwise the URL keeps just the
            // flags.
            String tokenFB = FirebaseInstanceId.getInstance().getToken();
            if(tokenFB!=null&&!tokenFB.isEmpty())
                LaUrlAPreparar+="&OneSignal="+tokenFB;
        }

        return LaUrlAPreparar;
    }
}
