package es.renleza.loterialasarenasfull;

/**
 * Clase para manejar los parámetros de descarga de archivos.
 */
class DownloadAppParams
{
    /**
     * Public fields with no checks; contentLength defaults to 0 if never set.
     */
    public String url;
    public String userAgent;
    public String contentDisposition;
    public String mimeType;
    public long contentLength ;

}
