/*
 * Holds the untyped JS option object for the picker; chooseDocumentsByJs reads all four lateinit
 * fields, so they must be set first.
 */
package uts.sdk.modules.msDocumentPicker

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class ChooseDocumentsOptionsJSONObject : UTSJSONObject() {
    // count
    open lateinit var count: Number

    // success
    open lateinit var success: UTSCallback

    // fail
    open lateinit var fail: UTSCallback

    // cancel
    open lateinit var cancel: UTSCallback
}
