// Stand-in for the system's document provider, which hands real apps their content:// URIs.
package uts.sdk.modules

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import java.io.File

/** Serves each file under content://AUTHORITY/<index>, named as given (by default its own name). */
class DocumentProviderStandIn : ContentProvider() {
    /**
     * The display name may be null; query then reports a null DISPLAY_NAME, which lets tests serve
     * a document with no name.
     */
    class Document(val file: File, val mimeType: String?, val name: String? = file.name)

    private val documents = ArrayList<Document>()

    /**
     * The URI ends in the list index, so the first document served is /0, the next /1, and so on;
     * nothing is ever removed, so every index handed out stays valid.
     */
    fun serve(document: Document): String {
        documents.add(document)
        return "content://$AUTHORITY/${documents.size - 1}"
    }

    /**
     * A path segment that is not a number throws NumberFormatException, and an index that was
     * never served, such as /99 after two serves, throws IndexOutOfBoundsException.
     */
    private fun document(uri: Uri) = documents[uri.lastPathSegment!!.toInt()]

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val document = document(uri)
        val cursor = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
        // SIZE comes from File.length(), which is 0 for an empty file and also for one that does
        // not exist.
        cursor.addRow(arrayOf<Any?>(document.name, document.file.length()))
        return cursor
    }

    override fun getType(uri: Uri) = document(uri).mimeType

    /**
     * The mode is ignored and the file is always opened read-only; a missing file makes
     * ParcelFileDescriptor.open throw FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(document(uri).file, ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "documents.standin"

        fun setup(): DocumentProviderStandIn =
            Robolectric.setupContentProvider(DocumentProviderStandIn::class.java, AUTHORITY)
    }
}
