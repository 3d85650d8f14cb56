package uts.sdk.modules.contentUriReader

import android.net.Uri
import android.provider.OpenableColumns

import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts.includes
import io.dcloud.uts.replace
import io.dcloud.uts.toString

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// ── 对外暴露的 UTS 函数 ─────────────────

/**
 * 将指定 content:// URI 拷贝到 App 缓存目录，返回可用的本地路径。
 *
 * @param uriString  content:// 格式的 URI，例如 content://com.android.providers.media.documents/document/...
 * @return CopyResult
 */
@Throws(IOException::class)
fun copyContentUriToCacheByJs(uriString: String): CopyResult {
    return copyContentUriToCache(uriString)
}

/**
 * 获取 content:// URI 对应的文件名
 */
fun getDisplayNameByJs(uriString: String): String {
    return getDisplayName(uriString)
}

// ── 内部核心实现 ─────────────────────────────────────────────────────

@Throws(IOException::class)
fun copyContentUriToCache(uriString: String): CopyResult {
    // The !! throws when no app context is available; this line sits outside the try, so that
    // exception reaches the caller instead of errorMsg.
    val context = UTSAndroid.getAppContext()!!
    val resolver = context.contentResolver
    val uri = Uri.parse(uriString)
    // The result starts as a failure with empty fields; every early return and the catch below
    // leave success false.
    val result = CopyResult(false, "", "", 0, "")

    try {
        // 1️⃣ 获取文件名
        var fileName = "upload_" + Date.now().toString(10)
        // A failed name query is swallowed here, so the timestamp-based default name is kept.
        try {
            val cursor = resolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIdx >= 0) {
                        val name: String? = cursor.getString(nameIdx)
                        if (name != null && name.length > 0) {
                            // Each of \ / : * ? " < > | becomes an underscore, so a provider name
                            // "a/b:c.pdf" is saved as "a_b_c.pdf".
                            fileName = name.replace(UTSRegExp("[\\\\\\/:\\*\\?\"<>\\|]", "g"), "_")
                        }
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) { /* 忽略，使用默认文件名 */ }

        // 2️⃣ 补全文件扩展名
        if (fileName == "" || !fileName.includes(".")) {
            // This only runs for names without a dot: "report" with type application/pdf becomes
            // "report.pdf", while a null or unmapped type leaves "report" unchanged.
            val mimeType = resolver.getType(uri)
            val ext = guessExtFromMimeType(mimeType)
            val base = if (fileName == "") ("upload_" + Date.now().toString(10)) else fileName
            fileName = if (ext != "") (base + "." + ext) else base
        }

        // 3️⃣ 打开输入流（核心：content:// 读取）
        val inputStream = resolver.openInputStream(uri)
        if (inputStream == null) {
            result.errorMsg = "无法打开输入流：openInputStream 返回 null"
            return result
        }

        // 4️⃣ 写入缓存目录
        val cacheDir = context.getCacheDir()
        val outFile = File(cacheDir, fileName)
        // use closes both streams even when copyTo throws, and the exception then lands in the
        // outer catch.
        inputStream.use {
            FileOutputStream(outFile).use { outputStream ->
                inputStream.copyTo(outputStream)
                outputStream.flush()
            }
        }

        // 5️⃣ 验证文件
        val size = outFile.length()
        // A zero-length copy is reported as a failure, and path stays empty.
        if (size <= 0) {
            result.errorMsg = "拷贝完成但文件大小为0，可能源文件本身为空"
            return result
        }

        result.success = true
        result.path = outFile.getAbsolutePath()
        result.fileName = fileName
        result.fileSize = size

    } catch (e: Exception) {
        // Any exception from the stream opening, reading or writing ends here with success still
        // false.
        result.errorMsg = "拷贝异常: " + e.message
    }

    return result
}

/**
 * Returns DISPLAY_NAME as the provider gives it, without sanitizing or an added extension. Returns
 * "" on no row, no column, a null value or an exception.
 */
fun getDisplayName(uriString: String): String {
    val context = UTSAndroid.getAppContext()!!
    val resolver = context.contentResolver
    val uri = Uri.parse(uriString)
    try {
        val cursor = resolver.query(uri, null, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (idx >= 0) {
                    val name: String? = cursor.getString(idx)
                    // The cursor is closed here because this branch returns before the close call
                    // below.
                    cursor.close()
                    return name ?: ""
                }
            }
            cursor.close()
        }
    } catch (e: Exception) { /* 忽略 */ }
    return ""
}

/**
 * Maps a MIME type to an extension without a dot by exact key match; for example, image/jpeg gives
 * jpg, while image/jpg, an unlisted type or null gives an empty string.
 */
fun guessExtFromMimeType(mimeType: String?): String {
    if (mimeType == null) return ""
    val map = Map<String, String>(_uA(
        _uA("application/pdf", "pdf"),
        _uA("application/msword", "doc"),
        _uA("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"),
        _uA("application/vnd.ms-excel", "xls"),
        _uA("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"),
        _uA("application/vnd.ms-powerpoint", "ppt"),
        _uA("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx"),
        _uA("image/jpeg", "jpg"),
        _uA("image/png", "png"),
        _uA("image/gif", "gif"),
        _uA("image/webp", "webp"),
        _uA("text/plain", "txt"),
        _uA("application/zip", "zip"),
        _uA("application/vnd.rar", "rar"),
        // 视频格式
        _uA("video/mp4", "mp4"),
        _uA("video/quicktime", "mov"),
        _uA("video/x-msvideo", "avi"),
        _uA("video/3gpp", "3gp"),
        _uA("video/x-matroska", "mkv"),
        _uA("video/webm", "webm"),
        // 音频格式
        _uA("audio/mpeg", "mp3"),
        _uA("audio/mp4", "m4a"),
        _uA("audio/wav", "wav"),
        _uA("audio/aac", "aac")
    ))
    if (map.has(mimeType)) {
        return map.get(mimeType)!!
    }
    return ""
}
