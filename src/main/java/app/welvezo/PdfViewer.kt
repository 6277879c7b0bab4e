/*
 * Renders every page of a PDF file into bitmaps sized to the available width and shows them in a
 * scrolling list with page labels, followed by share and back buttons. The viewer measures its
 * width and runs renderPdfPages off the main thread. It keeps the result in a pages state and a
 * separate error state, and which of these is set decides whether it shows error text, a waiting
 * box or the page list. renderPdfPages opens the descriptor and renderer, renders pages in order,
 * and closes them all before returning. The viewer owns the returned bitmaps and recycles them in
 * its disposable effect.
 */
package app.welvezo

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.createBitmap
import app.theme2.AppColors
import app.ui3.CustomButton
import app.ui3.ButtonProperties
import app.ui3.MessageDialog
import app.ui3.Spacers
import app.ui3.Tier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt
import resources.DrawableRes2
import resources.StringRes2

@Composable
fun PdfViewer(
    pdfFile: File,
    modifier: Modifier = Modifier,
    onClickShare: () -> Unit,
    onClickBack: () -> Unit,
) {
    // The padding is only vertical, so maxWidth inside is the full width of the box, and the page
    // bitmaps are rendered to that width.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 24.dp, bottom = 34.dp)
            .background(AppColors.color15),
    ) {
        // Converts the width to whole pixels, e.g. 360.dp at density 3.0 gives 1080. It is a key
        // for both the pages state and the effect, so a width change drops the old list and
        // renders again.
        val targetWidthPx = with(LocalDensity.current) { maxWidth.toPx() }.roundToInt()
        // Keyed on file and width, so a new file or width gives a fresh state that starts at null
        // and shows the waiting branch until rendering completes.
        val pages = remember(pdfFile, targetWidthPx) { mutableStateOf<List<Bitmap>?>(null) }
        // Not keyed, so a message survives file or width changes and is cleared only after a later
        // render succeeds.
        val errorMessage = remember { mutableStateOf<String?>(null) }

        // Restarts whenever the file or width changes; a thrown error other than cancellation is
        // turned into the error state rather than escaping the effect.
        LaunchedEffect(pdfFile, targetWidthPx) {
            runCatching {
                // Assigned only after all pages have rendered, so the list appears at once rather
                // than page by page.
                pages.value = withContext(Dispatchers.IO) { renderPdfPages(pdfFile, targetWidthPx) }
                errorMessage.value = null
            }.onFailure {
                // Rethrowing lets the effect stop normally when its keys change or it leaves
                // composition. Without this, runCatching would record the cancellation as a load
                // error.
                if (it is CancellationException) throw it
                // Falls back to toString, which includes the exception class, when the exception
                // has no message.
                errorMessage.value = it.message ?: it.toString()
                pages.value = null
            }
        }

        when {
            // The error branch is checked first, so it takes precedence over any pages value.
            errorMessage.value != null -> {
                Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "No se pudo cargar el PDF\n${errorMessage.value}",
                        color = Color.Red
                    )
                }
            }
            // A null list with no error means rendering is still in progress, so MessageDialog is
            // shown centered until it finishes.
            pages.value == null -> {
                Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    MessageDialog()
                }
            }
            else -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives the list all the height left after the divider and buttons,
                    // which keeps the buttons at the bottom.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(vertical = 16.dp)
                    ) {
                        // The label number comes from looking the bitmap up in the current list,
                        // so the first page reads Página 1.
                        items(pages.value!!) { page ->
                            val index = pages.value!!.indexOf(page)
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The bitmap was rendered at this box's pixel width, so filling
                                // the width draws it close to one-to-one.
                                Image(
                                    bitmap = page.asImageBitmap(),
                                    contentDescription = "Página ${index + 1}",
                                    modifier = Modifier.fillMaxWidth()
                                )
                                PillLabel("Página ${index + 1}")
                            }
                        }
                    }
                    Divider(color = AppColors.color18)
                    ActionButtons(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                        onClickShare = onClickShare,
                        onClickBack = onClickBack
                    )
                }
            }
        }

        // Keyed on the pages state, so this runs when the viewer leaves composition or the file or
        // width changes; the bitmaps are recycled here because their pixel memory is held until then.
        DisposableEffect(pages) {
            onDispose {
                pages.value?.forEach { it.recycle() }
                // Clearing the state after recycling keeps the recycled bitmaps out of reach of
                // any later read of this state.
                pages.value = null
            }
        }
    }
}
/**
 * Small rounded tag with white 12sp text on a translucent black background, placed under each page
 * image.
 */
@Composable
private fun PillLabel(text: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp)) // bordes redondeados
            .background(Color(0x99000000)) // negro translúcido
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 12.sp,
        )
    }
}

/**
 * If targetWidthPx is zero or less, createBitmap gets a non-positive size and throws, which
 * surfaces as the viewer's error state.
 */
private suspend fun renderPdfPages(file: File, targetWidthPx: Int): List<Bitmap> =
    withContext(Dispatchers.IO) {
        val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If the constructor fails, for example on a file that is not a valid PDF, the descriptor
        // is closed here because the finally block below is not reached yet.
        val renderer = try {
            PdfRenderer(pfd)
        } catch (e: Throwable) {
            pfd.close()
            throw e
        }
        val bitmaps = try {
            buildList {
                for (i in 0 until renderer.pageCount) {
                    // PdfRenderer allows only one open page at a time, so each page is closed in
                    // the finally block before the next openPage.
                    val page = renderer.openPage(i)
                    try {
                        // Calcular escala proporcional en función del ancho del PDF
                        val scale = targetWidthPx.toFloat() / page.width
                        // Page size is in points. For a 1080 px target and a 612×792 page, scale
                        // is about 1.7647, giving width 1080 and height 1397.6, which rounds to
                        // 1398.
                        val scaledWidth = (page.width * scale).roundToInt()
                        val scaledHeight = (page.height * scale).roundToInt()

                        // The default config is ARGB_8888, so that 1080×1398 page holds about 6 MB
                        // of pixels, multiplied by the page count.
                        val bmp = createBitmap(scaledWidth, scaledHeight)

                        // Null clip and transform draw the whole page scaled to fill the bitmap.
                        page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        add(bmp)
                    } finally {
                        page.close()
                    }
                }
            }
        } finally {
            // Runs on success and on failure, closing the renderer before the descriptor it reads
            // from.
            renderer.close()
            pfd.close()
        }
        bitmaps
    }
/**
 * Stacks the share button above the back button, with 8 units between them and 4 below.
 */
@Composable
private fun ActionButtons(
    modifier: Modifier = Modifier,
    onClickShare: () -> Unit,
    onClickBack: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // CTA 1 — Nivel 1
        CustomButton(
            properties = ButtonProperties(
                text = stringResource(StringRes2.share),
                leftIcon = DrawableRes2.share,
                level = Tier.L1,
                onClick = onClickShare,
                buttonPadding = 24.dp
            )
        )

        Spacers.spacerHeight(8)

        // CTA 2 — Nivel 2 (regrese)
        CustomButton(
            properties = ButtonProperties(
                text = stringResource(StringRes2.back),
                leftIcon = DrawableRes2.back,
                level = Tier.L2,
                onClick = { onClickBack() },
                buttonPadding = 24.dp
            )
        )
        Spacers.spacerHeight(4)
    }
}
