package uts.sdk.modules.msDocumentPicker

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 选取的文档信息
 */
open class PickedDocument(
    @JsonNotNull open var path: String,        // 文件路径
    @JsonNotNull open var fileName: String,    // 文件名（含扩展名）
    @JsonNotNull open var fileSize: Number     // 文件大小（字节）
) : UTSObject()
