// Stand-in for Mzip's ZipArchive (not served here): extracts a zip with java.util.zip.
package ir.mahdi.mzip.zip

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

class ZipArchive {
    companion object {
        /** Extracts every entry of zipFile under destination. java.util.zip cannot decrypt, so password is not used. */
        fun unzip(zipFile: String, destination: String, password: String) {
            ZipInputStream(FileInputStream(zipFile)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val out = File(destination, entry.name)
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        FileOutputStream(out).use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
        }
    }
}
