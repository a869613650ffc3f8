/*
 * Opens the given actions sheet on the controller's fragment manager, using the sheet's own tag.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import com.zenvetor.haqibatelmomenquran.ui.sheets.ActionsBottomSheet

/**
 * Shows the ayah actions sheet.
 */
fun ShowInfoSheetCoroutine(
    infoSheet: ActionsBottomSheet,
    controller: QuranReaderController,
) {
    infoSheet.show(controller.supportFragmentManager, infoSheet.tag)
}
