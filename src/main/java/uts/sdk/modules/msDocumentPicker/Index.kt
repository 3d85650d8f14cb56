/*
 * Exposes the document picker to JS on Android, where it only reports failure. chooseDocumentsByJs
 * wraps the JSON callbacks into a ChooseDocumentsOptions, and chooseDocuments calls fail with a
 * fixed message, never success or cancel.
 */
package uts.sdk.modules.msDocumentPicker

import io.dcloud.uts.UTSArray

// ── 对外暴露的 UTS 函数 ─────────────────

/**
 * 选择文档
 *
 * Android 不支持本模块，此处占位
 */
fun chooseDocumentsByJs(options: ChooseDocumentsOptionsJSONObject) {
    fun success(documents: UTSArray<PickedDocument>): Unit { options.success.invoke(documents) }
    fun fail(message: String): Unit { options.fail.invoke(message) }
    fun cancel(): Unit { options.cancel.invoke() }
    val newOptions: ChooseDocumentsOptions = ChooseDocumentsOptions(
        options.count,
        ::success,
        ::fail,
        ::cancel
    )
    return chooseDocuments(newOptions)
}

fun chooseDocuments(options: ChooseDocumentsOptions) {
    // Android: 直接返回失败
    options.fail("Android 请使用系统 Intent 文件选择器")
}
