// Stand-in for the app's server http://devstudio.example/app/tw/sh2/ (not reachable): info.php,
// videos_info.php, token.php, data/<language>/sh2.zip (zipped from the .sql files in stubs/servers/data)
// and one placeholder PNG for every imagenes/<name>, on the JDK's HttpServer.
package stubs.servers

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object AppServer {
    const val BASE = "/app/tw/sh2/"

    data class Video(val url: String, val titulo: String, val id: String)

    /** Holds tablas.sql, the data .sql files and placeholder.png. */
    var dataDir = File("stubs/servers/data")

    // What info.php and videos_info.php send; tests may change them (reset() restores them).
    // The app updates when update is true and version is above its own (1).
    var version = 1
    var update = false
    var splash = 2
    var mensajeGeneral = ""
    var mensajeEspecifico = ""
    /** Image name under imagenes/ sent as imagen_splash; "" sends "". */
    var imagenSplash = ""
    /** Sends only the first half of the zip, as a broken download would leave it. */
    var zipCortado = false
    val videos: MutableList<Video> = CopyOnWriteArrayList()

    /** Paths of the requests received, in order. */
    val requests: MutableList<String> = CopyOnWriteArrayList()
    /** Parameters of the last token.php POST (TOKEN, APP, IDIOMA, VERSION). */
    @Volatile var token: Map<String, String> = emptyMap()

    private var server: HttpServer? = null

    init { reset() }

    fun reset() {
        version = 1
        update = false
        splash = 2
        mensajeGeneral = "Welcome to the guide"
        mensajeEspecifico = "Sample data from the local server"
        imagenSplash = "splash.png"
        zipCortado = false
        videos.clear()
        videos.add(Video("https://www.youtube.com/watch?v=sampleVid01", "First steps", "sampleVid01"))
        videos.add(Video("https://www.youtube.com/watch?v=sampleVid02", "Building an army", "sampleVid02"))
        requests.clear()
        token = emptyMap()
    }

    /** Starts serving on port; does nothing if already started. */
    @Synchronized
    fun start(port: Int = 80): AppServer {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress(InetAddress.getByName("devstudio.example"), port), 0).apply {
                createContext("/") { handle(it) }
                start()
            }
        }
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            requests.add(path)
            val name = path.removePrefix(BASE)
            val imagenes = "http://${ex.requestHeaders.getFirst("Host") ?: "devstudio.example"}${BASE}imagenes/"
            when {
                !path.startsWith(BASE) -> send(ex, 404)
                name == "info.php" -> json(ex, info(imagenes))
                name == "videos_info.php" -> json(ex, mapOf("video" to videos))
                name == "token.php" -> {
                    val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                    token = JsonParser.parseString(body).asJsonObject.entrySet().associate { it.key to it.value.asString }
                    json(ex, mapOf("result" to "OK"))
                }
                name.startsWith("imagenes/") -> send(ex, 200, "image/png", File(dataDir, "placeholder.png").readBytes())
                name.matches(Regex("data/[^/]+/sh2\\.zip")) -> send(ex, 200, "application/zip", zip().let { if (zipCortado) it.copyOf(it.size / 2) else it })
                else -> send(ex, 404)
            }
        } catch (e: Exception) {
            send(ex, 500)
        } finally {
            ex.close()
        }
    }

    private fun info(imagenes: String) = mapOf(
        "admob" to false,
        "intersticial" to false,
        "publicidad" to 0,
        "version" to version,
        "update" to update,
        "splash" to splash,
        "imagen_splash" to if (imagenSplash.isEmpty()) "" else imagenes + imagenSplash,
        "mensaje_general" to mensajeGeneral,
        "mensaje_especifico" to mensajeEspecifico,
        "imagenes" to listOf(imagenes + "banner.png"),
        "apps" to listOf(
            app("Guide Alpha", "A sample guide app", imagenes + "app_alpha.png", "https://play.google.com/store/apps/details?id=com.example.alpha"),
            app("Guide Beta", "Another sample guide app", imagenes + "app_beta.png", "https://play.google.com/store/apps/details?id=com.example.beta")
        )
    )

    private fun app(nombre: String, descripcion: String, icono: String, url: String) =
        mapOf("nombre" to nombre, "icono" to icono, "mini" to icono, "imagen" to icono, "url" to url, "descripcion" to descripcion)

    /** tablas.sql and the data files, at the top of the zip. */
    private fun zip(): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            dataDir.listFiles { f -> f.extension == "sql" }!!.sortedBy { it.name }.forEach {
                zip.putNextEntry(ZipEntry(it.name))
                zip.write(it.readBytes())
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    private fun json(ex: HttpExchange, value: Any) {
        val text = GsonBuilder().disableHtmlEscaping().create().toJson(value)
        send(ex, 200, "application/json; charset=utf-8", text.toByteArray(Charsets.UTF_8))
    }

    private fun send(ex: HttpExchange, code: Int, type: String = "text/plain", body: ByteArray = ByteArray(0)) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }
}
