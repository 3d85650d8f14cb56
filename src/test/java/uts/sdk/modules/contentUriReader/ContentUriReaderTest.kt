package uts.sdk.modules.contentUriReader

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uts.sdk.modules.DocumentProviderStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentUriReaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * It is lazy, so tests that never serve a document run with no provider registered unless they
     * call setup themselves.
     */
    private val provider by lazy { DocumentProviderStandIn.setup() }

    /**
     * A null name makes the provider report no display name, which drives the upload_ fallback.
     */
    private fun serve(name: String?, bytes: ByteArray = "some bytes".toByteArray(), mimeType: String? = null): String {
        val file = folder.newFile()
        file.writeBytes(bytes)
        return provider.serve(DocumentProviderStandIn.Document(file, mimeType, name))
    }

    @Test
    fun copiesDocumentIntoAppCache() {
        val result = copyContentUriToCacheByJs(serve("notes.txt", "hello".toByteArray()))

        assertTrue(result.success)
        val copy = File(result.path)
        assertEquals(RuntimeEnvironment.getApplication().cacheDir, copy.parentFile)
        assertEquals("hello", copy.readText())
        assertEquals("notes.txt", result.fileName)
        // 5 is the byte length of "hello".
        assertEquals(5L, result.fileSize)
    }

    @Test
    fun displayNameIsProvidersNameUnchanged() {
        assertEquals("a/b:c", getDisplayNameByJs(serve("a/b:c", mimeType = "application/pdf")))
    }

    @Test
    fun reservedCharactersInNameBecomeUnderscores() {
        // The escapes give the nine characters \ / : * ? " < > |, and each one is expected to
        // become a single underscore.
        val result = copyContentUriToCacheByJs(serve("a\\b/c:d*e?f\"g<h>i|j.pdf"))

        assertEquals("a_b_c_d_e_f_g_h_i_j.pdf", result.fileName)
    }

    @Test
    fun nameWithoutDotTakesExtensionOfMimeType() {
        assertEquals("scan.pdf", copyContentUriToCacheByJs(serve("scan", mimeType = "application/pdf")).fileName)
        // A MIME type with parameters, such as "; charset=utf-8", is expected to add no extension.
        // A null name with no MIME is expected to give upload_ followed by digits.
        assertEquals("notes", copyContentUriToCacheByJs(serve("notes", mimeType = "text/plain; charset=utf-8")).fileName)
        assertTrue(copyContentUriToCacheByJs(serve(null)).fileName.matches(Regex("upload_\\d+")))
    }

    @Test
    fun emptySourceFails() {
        val result = copyContentUriToCacheByJs(serve("empty.txt", ByteArray(0)))

        assertFalse(result.success)
        assertEquals("拷贝完成但文件大小为0，可能源文件本身为空", result.errorMsg)
        assertEquals("", result.path)
        assertEquals("", result.fileName)
        // On failure every field except errorMsg is empty or zero.
        assertEquals(0, result.fileSize)
    }

    @Test
    fun missingDocumentFailsWithErrorMessage() {
        // gone.pdf is never created, so opening it fails and the module is expected to report that
        // failure through its error message.
        val result = copyContentUriToCacheByJs(provider.serve(DocumentProviderStandIn.Document(File(folder.root, "gone.pdf"), null)))

        assertFalse(result.success)
        assertTrue(result.errorMsg, result.errorMsg.startsWith("拷贝异常: "))
    }

    @Test
    fun unansweredOrUnknownUriHasNoDisplayName() {
        assertEquals("", getDisplayNameByJs("content://nobody.answers/1"))
        DocumentProviderStandIn.setup()
        assertEquals("", getDisplayNameByJs("content://${DocumentProviderStandIn.AUTHORITY}/99"))
    }
}
