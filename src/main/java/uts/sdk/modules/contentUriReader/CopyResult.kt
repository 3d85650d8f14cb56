package uts.sdk.modules.contentUriReader

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * contentUriReader
 * 将 content:// URI 拷贝到 App 缓存目录，返回标准本地路径
 */
open class CopyResult(
    @JsonNotNull open var success: Boolean = false,   // 是否成功

    @JsonNotNull open var path: String,               // 拷贝后的缓存路径
    @JsonNotNull open var fileName: String,           // 文件名（含扩展名）
    @JsonNotNull open var fileSize: Number,           // 文件大小（字节）
    @JsonNotNull open var errorMsg: String           // 失败时的错误信息

) : UTSObject()
