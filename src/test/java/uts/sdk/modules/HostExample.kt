package uts.sdk.modules

import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.contentUriReader.copyContentUriToCacheByJs
import uts.sdk.modules.contentUriReader.getDisplayNameByJs
import uts.sdk.modules.msDocumentPicker.ChooseDocumentsOptionsJSONObject
import uts.sdk.modules.msDocumentPicker.chooseDocumentsByJs
import java.io.File

/**
 * Does the app host's part: serves the user's files under content:// URIs and calls the modules'
 * exported functions on them. Run: mvn -B test -Dtest=HostExample -Ddocs=PATH[=MIME],PATH[=MIME],...
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        val docs = System.getProperty("docs") ?: error("give the documents: -Ddocs=PATH[=MIME],PATH[=MIME],...")
        val provider = DocumentProviderStandIn.setup()
        // Empty pieces are dropped, so "a.pdf,,b.txt," yields two entries.
        val entries = docs.split(",").filter { it.isNotEmpty() }
        for (entry in entries) {
            // "scan=application/pdf" gives path "scan" and MIME "application/pdf"; only the first
            // "=" splits, so any later "=" stays in the MIME. With no "=", the MIME is null.
            val mimeType = if (entry.contains("=")) entry.substringAfter("=") else null
            // absoluteFile resolves a relative path against the working directory of the test run.
            val uri = provider.serve(DocumentProviderStandIn.Document(File(entry.substringBefore("=")).absoluteFile, mimeType))
            println(uri)
            val result = copyContentUriToCacheByJs(uri)
            println("  copyContentUriToCacheByJs: success=${result.success} path=${result.path} " +
                "fileName=${result.fileName} fileSize=${result.fileSize} errorMsg=${result.errorMsg}")
            println("  getDisplayNameByJs: ${getDisplayNameByJs(uri)}")
        }
        val options = ChooseDocumentsOptionsJSONObject()
        options.count = entries.size
        options.success = UTSCallback { args -> println("chooseDocumentsByJs success: ${args.toList()}") }
        options.fail = UTSCallback { args -> println("chooseDocumentsByJs fail: ${args[0]}") }
        options.cancel = UTSCallback { println("chooseDocumentsByJs cancel") }
        chooseDocumentsByJs(options)
    }
}
