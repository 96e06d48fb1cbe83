/*
 * Collects the app's fixed values in one object: server URLs built from the folder name
 * FOLDER_UPDATE, preference and data-class keys, and integer codes for query modes and content
 * types. Most members are val, but both file URLs, the two ad flags and INIT are var, so any code
 * can reassign them at runtime and every reader then sees the new value.
 */
package com.evdavia.tw.definiciones

object Constantes {
    val SIZE_FILA_CABECERA = 120
    val APP_SETTINGS = "APP_PREFERENCES"
    val FOLDER_UPDATE = "sh2" // identifica la aplicacion dentro de las URLs del servidor
    /**
     * Kotlin initializes object properties in declaration order, so FOLDER_UPDATE must stay above
     * every URL that concatenates it, or the URL would be built from null.
     */
    var URL_FILE_TOKEN: String = "http://devstudio.example/app/tw/" + FOLDER_UPDATE + "/token.php"
    /**
     * FOLDER_UPDATE appears twice, as a path folder and as the zip name, giving for example
     * ".../sh2/data/xx_idioma_xx/sh2.zip"; the xx_idioma_xx segment is literal text in this
     * string.
     */
    var URL_FILE_UPDATE: String = "http://devstudio.example/app/tw/" + FOLDER_UPDATE + "/data/xx_idioma_xx/" + FOLDER_UPDATE + ".zip"
    val DIRECTORIO_UPDATE = "devstudio"
     /**
      * Built the same way as the file URLs but declared val, so unlike them it cannot be
      * reassigned.
      */
     val URL_INFO_APPS =  "http://devstudio.example/app/tw/" + FOLDER_UPDATE + "/info.php"
   val  URL_INFO_VIDEOS =  "http://devstudio.example/app/tw/" + FOLDER_UPDATE + "/videos_info.php"
   val  URL_IMAGENES =  "http://devstudio.example/app/tw/" + FOLDER_UPDATE + "/imagenes/"

    val PAQUETE = "pkg"
    val VERSION = "version"
    val IDIOMA = "idioma"
    /////////////////////////////////////////////////////////////////////////

    // Parametros tecnicos de la interface
    val COLUMNAS_GRID = 4

    ///////////////////////////////////////////////////////////////////////////////////
    // Listas
    ////////////////////////////////////////////////////////////////////////////////
    val ERROR = 1
    val TODO_OK = 0
    /**
     * A string key, unlike the integer mode codes that follow it.
     */
    val MODO_CONSULTA = "MODO"
    val MODO_CONSULTA_FACCION = 1
    val MODO_CONSULTA_EDIFICIOS = 2
    /**
     * Sub-modes extend their parent code with extra digits: 20 and 21 under 2, and 500 to 502
     * under 5.
     */
    val MODO_CONSULTA_TODOS_EDIFICIOS = 20
    val MODO_CONSULTA_TIPO_EDIFICIOS = 21
    val MODO_CONSULTA_TECNOLOGIAS = 3
    val MODO_CREACION_EJERCITOS = 4
    val MODO_CONSULTA_FACCION_GRUPOS=5
    val MODO_CONSULTA_UNIDADES =5
    val MODO_CONSULTA_UNIDADES_TODAS =500
    val MODO_CONSULTA_UNIDADES_CLASE = 501
    val MODO_CONSULTA_UNIDADES_FACCION = 502
    val MODO_CONSULTA_PERSONAJES = 6
    /**
     * Edit and create modes sit at 1000 and above, away from the query modes.
     */
    val MODO_EDICION = 1000
    val MODO_CREACION = 1001

    val SI = "S"
    val NO = "N"

    ///////////////////////////////////////////////////////////////////////////////////
    // CLASES DE DATOS
    ////////////////////////////////////////////////////////////////////////////////
    val CLASE_FACCION = "faccion"
    /**
     * Each CLASE value equals the PRF value of the same name, so string comparisons cannot tell
     * the two groups apart.
     */
    val CLASE_UNIDADES = "unidades"
    val CLASE_PERSONAJES = "personajes"
    val CLASE_EDIFICIOS = "building"
    val CLASE_TECNOLOGIAS = "tecnologia"

    ///////////////////////////////////////////////////////////////////////////////////
    // OBJETOS PREFERENCIAS
    ////////////////////////////////////////////////////////////////////////////////
    val PRF_FACCION = "faccion"
    val PRF_UNIDADES = "unidades"
    val PRF_PERSONAJES = "personajes"
    val PRF_EDIFICIOS = "building"
    val PRF_TECNOLOGIAS = "tecnologia"
    val PRF_COMPARADOR_UNIDADES = "COMPARADOR_UNIDADES"

    /////////////////////////////////////////////////////////////////////////////////
    // TIPOS DE CONTENIDO
    ////////////////////////////////////////////////////////////////////////////////
    val VACIO =-1
    val TIPO_FACCION = 0
    val TIPO_FACCION_FEATURES =10
    val TIPO_FACCION_PARTIES =110
    val TIPO_FACCION_MAPA =1100
    val TIPO_FACCION_IMAGE_MAIN =1101

    val TIPO_UNIDADES = 1
    val TIPO_PERSONAJES = 2
    val TIPO_EDIFICIOS = 3
    val TIPO_TECNOLOGIAS = 4
    val TIPO_CREAR_EJERCITO = 5

    val TIPO_GRAFICO_FACCION = 1000

    val TIPO_GRAFICO_UNIDADES_ESTADISTICAS = 2000
    val TIPO_GRAFICO_UNIDADES_ATAQUE = 30001
    val TIPO_GRAFICO_UNIDADES_DEFENSE = 40001
    val TIPO_GRAFICO_TECNOLOGIA = 40002
    val TIPO_GRAFICO_EDIFICIOS = 40003

    val TIPO_EJERCITO_CARACTERISTICAS = 50001
    val TIPO_EJERCITO_TIPOS_UNIDADES = 50002
    val TIPO_EJERCITO_GRAFICA_GENERAL = 50003
    val TIPO_EJERCITO_GRAFICA_ATTACK = 50004


    ///////////////////////////////////////////////////////////////////////////////////
    // FLAGS Publicidad
    ////////////////////////////////////////////////////////////////////////////////
    var ADMOB_INTERSTICIAL =false
    var ADMOB_BANNER = false

    var INIT ="INIT"



}
