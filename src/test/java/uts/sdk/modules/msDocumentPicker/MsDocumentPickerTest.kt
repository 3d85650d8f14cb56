/*
 * Checks that on Android chooseDocumentsByJs answers only through fail, with its fixed message,
 * and never calls success or cancel.
 */
package uts.sdk.modules.msDocumentPicker

import io.dcloud.uts.UTSCallback
import org.junit.Assert.assertEquals
import org.junit.Test

class MsDocumentPickerTest {
    @Test
    fun answersThroughFail() {
        val calls = ArrayList<String>()
        val options = ChooseDocumentsOptionsJSONObject()
        options.count = 2
        options.success = UTSCallback { calls.add("success") }
        options.fail = UTSCallback { args -> calls.add("fail: " + args[0]) }
        options.cancel = UTSCallback { calls.add("cancel") }

        chooseDocumentsByJs(options)

        assertEquals(listOf("fail: Android 请使用系统 Intent 文件选择器"), calls)
    }
}
