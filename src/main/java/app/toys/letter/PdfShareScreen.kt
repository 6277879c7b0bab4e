/*
 * Shows a PDF file full screen with share and back actions; sharing hands the file and the hosting
 * Activity to PanelPdfRenderer with a fixed Spanish title.
 */
package app.toys.letter

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.welvezo.PanelPdfRenderer
import app.welvezo.PdfViewer
import java.io.File

@Composable
fun ShareScreen(file: File?, onBack: () -> Unit) {
    // The current context must be an Activity, because the share call needs one.
    val context = LocalContext.current as Activity
    // A null file draws nothing, so no viewer and no back action appear.
    file?.let {
        PdfViewer(
            pdfFile = it,
            modifier = Modifier.fillMaxSize(),
            onClickShare = { sharePdf(it, context) },
            onClickBack = onBack
        )
    }
}

fun sharePdf(pdfFile: File, activity: Activity) {
    PanelPdfRenderer.sharePdf(
        activity = activity,
        pdfFile = pdfFile,
        title = "Compartir carta en PDF",
    )
}
