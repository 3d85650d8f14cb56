package uts.sdk.modules.msDocumentPicker

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * msDocumentPicker
 * 文档选择模块的调用参数
 */
open class ChooseDocumentsOptions(
    @JsonNotNull open var count: Number,
    open var success: (documents: UTSArray<PickedDocument>) -> Unit,
    open var fail: (message: String) -> Unit,
    open var cancel: () -> Unit

) : UTSObject()
