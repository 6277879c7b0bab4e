/*
 * Builds a paginated PDF from a checklist: each page gets a cover-scaled background, a centered
 * top image and a rounded filled panel. Inside the panel it draws the header (first page only),
 * one range of checklist rows, the footer (last page only) and an optional page counter.
 * createPdfFile first calls paginate, which uses computePanelMetrics and countFittingItems to
 * split the items into PanelSlice ranges. writePdf then rebuilds the same geometry for each page
 * and draws one slice per page. The measuring code copies the drawing code's paints, widths and
 * createLayout settings, so the two must change together or rows will overflow or leave gaps.
 * sharePdf hands the finished file to other apps through a FileProvider URI.
 */
package app.welvezo

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan

import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Holds no mutable state; every call builds its own paints, layouts and bitmaps, so calls do not
 * affect one another.
 */
object PanelPdfRenderer {

    // =========================
    // ===== Data classes  =====
    // =========================

    data class PanelSpec(
        @DrawableRes val topImageRes: Int,           // imagen arriba del panel
        val topImageTopPt: Float = 32f,
        val topImageExactWidthPt: Float? = null,
        val topImageExactHeightPt: Float? = null,
        val topImageSideMarginPt: Float = 24f,
        val topImageMaxHeightPt: Float = 90f,
        val panelTopGapAfterTopImagePt: Float = 16f,
        val panelExactWidthPt: Float? = null,
        val panelExactHeightPt: Float? = null,
        val panelSideMarginPt: Float = 16f,
        val panelBottomMarginPt: Float = 24f,
        val panelCornerRadiusPt: Float = 18f,
        val panelFillColor: Int = Color.parseColor("#FFF3D1"),
        val panelPaddingPt: Float = 24f,
        val panelContentTopExtraPt: Float = 0f
    )

    // Estilos de texto
    data class TextStyle(
        val textColor: Int = Color.BLACK,
        val titleColor: Int = Color.BLACK,
        val align: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
        val titleTypeface: Typeface? = null,
        val titleSizePt: Float = 28f,
        val bodyTypeface: Typeface? = null,
        val bodySizePt: Float = 13f,
        val listSizePt: Float = 13f,
        val bodyTypefaceBold: Typeface? = null,
    )

    // Métricas de layout (pt)
    data class Metrics(
        val boxPaddingPt: Float = 18f,
        val headerIconSizePt: Float = 42f,
        val headerGapPt: Float = 16f,
        val headerTitleBottomGapPt: Float = 16f,
        val headerBlockBottomGapPt: Float = 28f,
        val headerRightImageHeightPt: Float = 42f,
        val headerHorizontalInsetPt: Float = 16f,

        val listCheckboxSizePt: Float = 18f,
        val listCheckboxStrokePt: Float = 2f,
        val listCheckboxCornerRadiusPt: Float = 2f,
        val listCheckboxTextGapPt: Float = 10f,
        val listItemVSpacingPt: Float = 32f,
        val listCheckboxFillColor: Int = Color.TRANSPARENT,
        val listCheckboxStrokeColor: Int = Color.parseColor("#223047"),
        val listLeftInsetPt: Float = 34f,

        val pageIndicatorEnabled: Boolean = true,
        val pageIndicatorTextSizePt: Float = 10f,
        val pageIndicatorMarginPt: Float = 6f,
        val pageIndicatorReserveSpace: Boolean = true,
        val footerTopGapPt: Float = 8f,
        val footerHorizontalInsetPt: Float = 16f,
    )

    // Contenido (soporta paginación)
    data class Content(
        @DrawableRes val headerIconRes: Int,
        val headerTitle: String,
        val headerParagraph: String,
        val checklistItems: List<String>,
        val footerText: String,                // se omite si está vacío
        val boldInParagraph: List<String>,
        @DrawableRes val headerRightImageRes: Int?
    )

    // =========================
    // ===== API principal  ====
    // =========================

    /**
     * Crea el archivo PDF en la caché de la app y devuelve el File.
     */
    fun createPdfFile(
        context: Context,
        pageWpt: Int,
        pageHpt: Int,
        @DrawableRes bgRedRes: Int,
        panel: PanelSpec,
        content: Content,
        textStyle: TextStyle,
        metrics: Metrics,
        fileName: String
    ): File {
        // Pagination runs before the file is opened, so the slice count, which is also the page
        // count shown by the page indicator, is fixed before any page is drawn.
        val slices = paginate(context, pageWpt, pageHpt, panel, content, textStyle, metrics)
        // FileOutputStream truncates an existing file, so a second export with the same fileName
        // replaces the earlier cache copy.
        val file = File(context.cacheDir, fileName)
        // use closes the stream whether writePdf returns normally or throws.
        FileOutputStream(file).use { os ->
            writePdf(context, os, pageWpt, pageHpt, bgRedRes, panel, content, textStyle, metrics, slices)
        }
        return file
    }

    /** Compartir PDF por Intent */
    fun sharePdf(activity: Activity, pdfFile: File, title: String) {
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this exact
        // authority (package name plus ".fileprovider") is declared and its configured paths cover
        // the file's cache location.
        val uri = FileProvider.getUriForFile(
            activity,
            activity.applicationContext.packageName + ".fileprovider",
            pdfFile
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            // The read grant applies to URIs in the intent's data and ClipData, so the stream URI
            // is also placed in clipData for the receiving app to be allowed to open it.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            clipData = ClipData.newRawUri("PDF", uri)
        }
        // The chooser lets the user pick the target app, with title as its heading.
        activity.startActivity(Intent.createChooser(intent, title))
    }

    // ==================================
    // ========== Dibujo / layout =======
    // ==================================

    private data class PanelSlice(val start: Int, val endExclusive: Int)

    // ------ Helpers internos ------

    private fun paginate(
        context: Context,
        pageWpt: Int,
        pageHpt: Int,
        panel: PanelSpec,
        content: Content,
        style: TextStyle,
        metrics: Metrics
    ): List<PanelSlice> {
        /**
         * Returns one PanelSlice per page, as a half-open range of item indexes. The first page
         * reserves room for the header; later pages do not. When there is footer text, the last
         * range is then rebuilt so the footer fits below its rows.
         */
        val items = content.checklistItems
        /**
         * An empty list still yields one empty page so the header and footer get drawn. The early
         * return also skips the footer reservation, so the footer height is never checked against
         * the free space in this case.
         */
        if (items.isEmpty()) return listOf(PanelSlice(0, 0))

        val slices = mutableListOf<PanelSlice>()

        /**
         * includeTopImage is always true, so every page's geometry makes room for the top image.
         * The two calls differ only in whether header height is subtracted.
         */
        fun buildPanelMetrics(includeHeader: Boolean): PanelMetrics =
            computePanelMetrics(context, pageWpt, pageHpt, panel, /*includeTopImage*/ true, includeHeader, style, metrics, content)

        val cmFirst = buildPanelMetrics(includeHeader = true)
        /**
         * n can be 0 when the header leaves no room for a row; the first page is then an empty
         * slice and every item moves to later pages.
         */
        var n = countFittingItems(items, 0, cmFirst.availableHeightForList, cmFirst.listTextWidth, style, metrics)
        slices.add(PanelSlice(0, n))

        /**
         * cmNext does not depend on n, so each pass rebuilds the same header-less geometry.
         */
        while (n < items.size) {
            val cmNext = buildPanelMetrics(includeHeader = false)
            val cap = countFittingItems(items, n, cmNext.availableHeightForList, cmNext.listTextWidth, style, metrics)
            // Taking at least one item per page guarantees progress, so the loop ends even when a
            // single row is taller than the free height.
            val take = if (cap > 0) cap else 1
            // Keeps the end within the list.
            val next = (n + take).coerceAtMost(items.size)
            slices.add(PanelSlice(n, next))
            n = next
        }

        if (content.footerText.isNotBlank()) {
            // A single slice means the last page is also the header page, so its room comes from
            // cmFirst; otherwise the last page is header-less.
            val cm = if (slices.size == 1) cmFirst else buildPanelMetrics(false)
            val footerHeight = measureTextHeight(
                cmLeft = cm.contentLeft,
                cmRight = cm.contentRight,
                text = content.footerText,
                style = style,
                m = metrics
            )
            if (footerHeight > 0f) {
                // The last slice is dropped and rebuilt from its start, this time with the footer
                // height reserved.
                val lastSlice = slices.removeAt(slices.lastIndex)

                // Última hoja: reservar el alto del footer
                val availableWithFooter = (cm.availableHeightForList - footerHeight).coerceAtLeast(0f)
                // Example: with 400 pt free and a footer needing 70 pt, 330 pt remain. With 18 pt
                // rows and 32 pt spacing, the capacity is 18 + 50k ≤ 330.5, so 7 items, against 8
                // without the footer. The eighth item goes to an overflow page.
                val stage1Capacity = countFittingItems(items, lastSlice.start, availableWithFooter, cm.listTextWidth, style, metrics)
                // stage1Capacity may be 0, which leaves this page with no rows and sends every
                // remaining item to overflow pages.
                val stage1End = lastSlice.start + stage1Capacity
                slices.add(PanelSlice(lastSlice.start, stage1End))

                // Los items que ya no entran pasan a hojas nuevas
                var start = stage1End
                // Overflow pages get no footer reservation until the remaining items fit on one
                // page. That page is then refilled with the footer height reserved, and a footer
                // that does not fit beside any item gets a page of its own.
                while (start < items.size) {
                    val cmOverflow = buildPanelMetrics(includeHeader = false)
                    val fits = countFittingItems(items, start, cmOverflow.availableHeightForList, cmOverflow.listTextWidth, style, metrics)
                    // lastPage means everything still remaining fits on this page when no footer
                    // space is reserved.
                    val lastPage = start + fits >= items.size
                    // On that page the count is repeated with the footer height subtracted.
                    // Earlier pages keep the plain count.
                    val desired = if (lastPage) countFittingItems(items, start, (cmOverflow.availableHeightForList - footerHeight).coerceAtLeast(0f), cmOverflow.listTextWidth, style, metrics) else fits
                    // A positive desired is taken as is. A zero on the last page takes all
                    // remaining items, and the footer moves to a page of its own. A zero on an
                    // earlier page takes one item so the loop still advances.
                    val take = if (desired > 0) desired else if (lastPage) fits else 1
                    val end = (start + take).coerceAtMost(items.size)

                    // When desired is positive but below what remains, start stays below
                    // items.size and the next pass places the rest on a further page.
                    slices.add(PanelSlice(start, end))
                    start = end
                    // The extra empty slice becomes the final page. writePdf draws the footer only
                    // on the last slice, so this page carries the footer alone.
                    if (lastPage && desired == 0) slices.add(PanelSlice(end, end))
                }
            }
        }

        return slices
    }

    /**
     * Devuelve cuántos items del checklist caben en el espacio disponible para la lista.
     * Considera el espaciado entre filas y una altura mínima por fila equivalente al checkbox.
     */
    private fun countFittingItems(
        items: List<String>,
        startIndex: Int,
        availableHeight: Float,
        textWidth: Float,
        style: TextStyle,
        metrics: Metrics
    ): Int {
        // Zero or negative room fits nothing, which makes the callers fall back to their own
        // minimums.
        if (availableHeight <= 0f) return 0

        // This paint must match drawChecklist's list paint (color, size, typeface, linear text).
        // Otherwise measured heights differ from drawn ones.
        val lp = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = style.textColor
            textSize = style.listSizePt
            typeface = style.bodyTypeface
            isLinearText = true
        }
        val checkboxSize = metrics.listCheckboxSizePt
        val itemSpacing = metrics.listItemVSpacingPt

        var height = 0f
        var count = 0

        for (index in startIndex until items.size) {
            // Uses the same rounded width as drawChecklist, so line breaks and the resulting
            // heights agree.
            val layout = createLayout(items[index], lp, textWidth.roundToInt(), style.align)
            // A row is never shorter than its checkbox, even for a short single line of text.
            val rowHeight = maxOf(checkboxSize, layout.height.toFloat())
            // Spacing is counted only between rows, not after the last one. drawChecklist adds it
            // after every row, and measureTextHeight accounts for that trailing gap.
            val delta = rowHeight + if (count > 0) itemSpacing else 0f
            // The 0.5 pt tolerance keeps float rounding from dropping a row that fits exactly.
            // Example: 18 + 50 + 50 = 118 still fits in 117.6 pt.
            if (height + delta > availableHeight + 0.5f) break
            height += delta
            count++
        }
        return count
    }

    /**
     * Calcula rectángulo del panel y geometría relacionada (imagen superior, área contenido, etc.).
     */
    private fun computePanelMetrics(
        context: Context,
        pageWpt: Int,
        pageHpt: Int,
        panel: PanelSpec,
        includeTopImage: Boolean,
        hasHeader: Boolean,
        style: TextStyle,
        metrics: Metrics,
        content: Content
    ): PanelMetrics {
        // With both exact sizes set they are used as given. Otherwise the width spans the page
        // minus two side margins, and the height follows the drawable's aspect, capped at
        // topImageMaxHeightPt. Example: 595 − 48 = 547 wide and a 1000×200 drawable give 547/5 =
        // 109.4, capped to 90.
        val (topImageWidth, topImageHeight) = if (includeTopImage) {
            val wExact = panel.topImageExactWidthPt
            val hExact = panel.topImageExactHeightPt
            if (wExact != null && hExact != null) {
                wExact to hExact
            } else {
                // A drawable without an intrinsic size falls back to the page size, so its aspect
                // becomes the page aspect.
                val (dw, dh) = getDrawableSize(context, panel.topImageRes, pageWpt, pageHpt)
                val w = pageWpt - panel.topImageSideMarginPt * 2f
                val h = min(panel.topImageMaxHeightPt, w / (dw / dh))
                w to h
            }
        } else 0f to 0f

        // The width is the page width minus twice panelSideMarginPt, unless panelExactWidthPt is
        // set.
        val panelWidth = panel.panelExactWidthPt ?: (pageWpt - panel.panelSideMarginPt * 2)
        // By default the panel takes the page height left after the top offset, top image, gap
        // and bottom margin, so the whole group fits on the page.
        val panelHeight = panel.panelExactHeightPt ?: (pageHpt - panel.panelBottomMarginPt -
                (if (includeTopImage) panel.topImageTopPt + topImageHeight + panel.panelTopGapAfterTopImagePt else 0f))

        // Sum of top image, gap and panel heights; this whole block is centered vertically as one
        // group.
        val groupHeight = (if (includeTopImage) topImageHeight else 0f) +
                (if (includeTopImage) panel.panelTopGapAfterTopImagePt else 0f) +
                panelHeight

        // With the default panel height, groupHeight = pageHpt − bottom margin − topImageTopPt. So
        // groupTop = (bottom + top)/2, for example (24 + 32)/2 = 28 pt with the defaults. The two
        // margins are averaged, not applied separately.
        val groupTop = (pageHpt - groupHeight) / 2f

        // The image is centered horizontally and sits at the top of the group.
        val imageRect = if (includeTopImage) {
            val left = (pageWpt - topImageWidth) / 2f
            RectF(left, groupTop, left + topImageWidth, groupTop + topImageHeight)
        } else null

        // The panel starts below the image and the gap, and is centered horizontally.
        val panelTop = groupTop + (if (includeTopImage) topImageHeight + panel.panelTopGapAfterTopImagePt else 0f)
        val panelLeft = (pageWpt - panelWidth) / 2f
        val panelRect = RectF(panelLeft, panelTop, panelLeft + panelWidth, panelTop + panelHeight)

        // The content box is the panel inset by panelPaddingPt on all sides, with
        // panelContentTopExtraPt added only at the top.
        val contentLeft = panelRect.left + panel.panelPaddingPt
        val contentTop = panelRect.top + panel.panelPaddingPt + panel.panelContentTopExtraPt
        val contentRight = panelRect.right - panel.panelPaddingPt
        val contentBottom = panelRect.bottom - panel.panelPaddingPt

        // Must produce the same height that drawHeader returns; otherwise the first page's list
        // room is wrong.
        val headerHeight = if (!hasHeader) 0f else {
            val iconSize = metrics.headerIconSizePt
            val headerAreaLeft = contentLeft + metrics.headerHorizontalInsetPt
            val headerAreaRight = contentRight - metrics.headerHorizontalInsetPt
            val textLeft = headerAreaLeft + iconSize + metrics.headerGapPt
            // Clamping to 1 keeps the StaticLayout width positive when the insets and icon are
            // wider than the content box.
            val textWidth = (headerAreaRight - textLeft).coerceAtLeast(1f)
            val paragraphWidth = (headerAreaRight - headerAreaLeft).coerceAtLeast(1f)

            // When a right-side image is set, the image's height sets the header row and the title
            // text is not measured.
            val headerRowHeight = if (content.headerRightImageRes != null) {
                val (dw, dh) = getDrawableSize(context, content.headerRightImageRes, pageWpt, pageHpt)
                val targetH = metrics.headerRightImageHeightPt
                val aspect = dw / dh
                val w = targetH * aspect
                // If the image at target height is wider than the text column, it is narrowed to
                // that width and its height is scaled by the same aspect.
                val scaledH = if (w > textWidth) textWidth / aspect else targetH
                maxOf(iconSize, scaledH)
            } else {
                val tl = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = style.titleColor
                    textSize = style.titleSizePt
                    typeface = style.titleTypeface
                }
                val l = createLayout(content.headerTitle, tl, textWidth.roundToInt(), style.align)
                maxOf(iconSize, l.height.toFloat())
            }

            val pbody = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = style.textColor
                textSize = style.bodySizePt
                typeface = style.bodyTypeface
            }
            val l2 = createLayout(content.headerParagraph, pbody, paragraphWidth.roundToInt(), style.align)

            // Title row, gap, paragraph and bottom gap, in the same order drawHeader stacks them.
            headerRowHeight + metrics.headerTitleBottomGapPt + l2.height + metrics.headerBlockBottomGapPt
        }

        val checkboxTextInset = metrics.listCheckboxSizePt + metrics.listCheckboxTextGapPt
        // Example with defaults on a 595 pt page: the panel is 563 wide, the content 515, and the
        // list text 515 − (34 + 18 + 10) = 453 pt.
        val listTextWidth = (contentRight - (contentLeft + metrics.listLeftInsetPt + checkboxTextInset)).coerceAtLeast(1f)
        // The content height minus the header, and minus the indicator strip (text size plus two
        // margins, 22 pt by default) when that space is reserved. Clamped to 0 so callers never
        // see negative room.
        val availableForList = (contentBottom - contentTop - headerHeight).let { base ->
            if (!metrics.pageIndicatorEnabled || !metrics.pageIndicatorReserveSpace) base
            else base - (metrics.pageIndicatorTextSizePt + metrics.pageIndicatorMarginPt * 2f)
        }.coerceAtLeast(0f)

        return PanelMetrics(
            panelRect = panelRect,
            imageRect = imageRect,
            contentLeft = contentLeft,
            contentTop = contentTop,
            contentRight = contentRight,
            contentBottom = contentBottom,
            headerHeight = headerHeight,
            listTextWidth = listTextWidth,
            availableHeightForList = availableForList
        )
    }

    private fun writePdf(
        context: Context,
        os: OutputStream,
        pageWpt: Int,
        pageHpt: Int,
        @DrawableRes bgRedRes: Int,
        panel: PanelSpec,
        content: Content,
        style: TextStyle,
        metrics: Metrics,
        slices: List<PanelSlice>
    ) {
        // The document is closed in finally, so its resources are released even when drawing or
        // writing throws.
        val doc = PdfDocument()
        try {
        slices.forEachIndexed { index, slice ->
            val pageInfo = PdfDocument.PageInfo.Builder(pageWpt, pageHpt, index + 1).create()
            val page = doc.startPage(pageInfo)
            val c = page.canvas

            // The background is rendered to a fresh bitmap for each page at its intrinsic size, or
            // at page size if it has none. It is recycled after drawing.
            val bmp = loadBitmap(context, bgRedRes, pageWpt, pageHpt)
            drawBackground(c, bmp, pageWpt, pageHpt)
            bmp.recycle()

            // With a single slice, the page is both first and last, so it gets the header and the
            // footer.
            val isFirst = index == 0
            val isLast = index == (slices.lastIndex)

            // Same arguments paginate used, with the header only on page one, so the drawn
            // geometry matches the geometry the slices were counted against.
            val cm = computePanelMetrics(context, pageWpt, pageHpt, panel, /*includeTopImage*/ true, isFirst, style, metrics, content)

            // imageRect is always set here because includeTopImage is true.
            cm.imageRect?.let { rect ->
                val img = loadBitmap(
                    context,
                    panel.topImageRes,
                    rect.width().roundToInt(),
                    rect.height().roundToInt()
                )
                // Scaling into rect stretches the bitmap to the rect's exact width and height.
                c.drawBitmap(img, null, rect, Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true })
                img.recycle()
            }

            val panelFill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = panel.panelFillColor }
            // The panel is drawn after the top image and before all panel content, so the content
            // sits on top of the fill.
            c.drawRoundRect(cm.panelRect, panel.panelCornerRadiusPt, panel.panelCornerRadiusPt, panelFill)

            var y = cm.contentTop
            if (isFirst) {
                // The cursor moves down by the header's height so the list starts below it.
                y += drawHeader(context, c, cm, content, style, metrics)
            }
            // Returns the y below the last drawn row plus one item spacing, or the start y when
            // the slice is empty.
            val listEndY = drawChecklist(
                canvas = c,
                items = content.checklistItems,
                startIndex = slice.start,
                endExclusive = slice.endExclusive,
                left = cm.contentLeft + metrics.listLeftInsetPt,
                right = cm.contentRight,
                cursorStartY = y,
                bottomLimit = cm.contentBottom,
                textWidth = cm.listTextWidth,
                style = style,
                metrics = metrics
            )

            // The footer is drawn only on the last page, starting from the list's end.
            if (isLast && content.footerText.isNotBlank()) {
                // drawFooter reads only the left, right and bottom edges, so headerHeight and
                // availableHeightForList are passed as 0.
                val footerMetrics = ContentMetrics(
                    contentLeft = cm.contentLeft,
                    contentTop = cm.contentTop,
                    contentRight = cm.contentRight,
                    contentBottom = cm.contentBottom,
                    headerHeight = 0f,
                    listTextWidth = cm.listTextWidth,
                    availableHeightForList = 0f
                )
                drawFooter(
                    canvas = c,
                    cm = footerMetrics,
                    startY = listEndY,
                    text = content.footerText,
                    style = style,
                    topGapPt = metrics.footerTopGapPt,
                    insetPt = metrics.footerHorizontalInsetPt
                )
            }

            // The counter sits at the bottom right of every page's content box, inside the strip
            // that computePanelMetrics may reserve.
            if (metrics.pageIndicatorEnabled) {
                val indicatorMetrics = ContentMetrics(
                    contentLeft = cm.contentLeft,
                    contentTop = cm.contentTop,
                    contentRight = cm.contentRight,
                    contentBottom = cm.contentBottom,
                    headerHeight = 0f,
                    listTextWidth = cm.listTextWidth,
                    availableHeightForList = 0f
                )
                drawPageIndicator(
                    canvas = c,
                    cm = indicatorMetrics,
                    pageNumber = index + 1,
                    totalPages = slices.size,
                    style = style,
                    metrics = metrics
                )
            }

            // PdfDocument allows only one open page, so each page is finished before the next
            // startPage.
            doc.finishPage(page)
        }
            // Written only after every page has been finished.
            doc.writeTo(os)
        } finally {
            doc.close()
        }
    }

    // ==================================
    // ============  Drawing  ===========
    // ==================================

    private fun drawBackground(c: Canvas, bmp: Bitmap, pageWpt: Int, pageHpt: Int) {
        // Cover scaling: the larger of the two ratios fills both page dimensions and crops the
        // overflow evenly. Example: a 1000×1000 bitmap on 595×842 scales by 0.842 to 842×842, so
        // dx = −123.5 and both sides are cut.
        val bw = bmp.width.toFloat()
        val bh = bmp.height.toFloat()
        val scale = max(pageWpt / bw, pageHpt / bh)
        val dw = bw * scale
        val dh = bh * scale
        val dx = (pageWpt - dw) / 2f
        val dy = (pageHpt - dh) / 2f
        // White shows through any transparent pixels in the background.
        c.drawColor(Color.WHITE)
        c.drawBitmap(bmp, null, RectF(dx, dy, dx + dw, dy + dh), Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true })
    }

    /**
     * Draws the icon, the title or right image, and the paragraph. Returns the vertical space
     * used, which must equal computePanelMetrics' header height.
     */
    private fun drawHeader(
        context: Context,
        c: Canvas,
        cm: PanelMetrics,
        content: Content,
        style: TextStyle,
        m: Metrics
    ): Float {
        val headerAreaLeft = cm.contentLeft + m.headerHorizontalInsetPt
        val headerAreaRight = cm.contentRight - m.headerHorizontalInsetPt

        // Icono izquierdo
        val iconSize = m.headerIconSizePt

        val iconLeft = headerAreaLeft
        val iconTop = cm.contentTop

        // The icon is rasterized at its intrinsic size, or at an iconSize square if it has none,
        // then fitted into the icon box.
        val iconBmp = loadBitmap(context, content.headerIconRes, iconSize.toInt(), iconSize.toInt())
        // Aspect fit inside the square. Example: an 84×42 bitmap gives src = 2, height 42/2 = 21,
        // centered 10.5 pt down.
        val src = iconBmp.width.toFloat() / iconBmp.height
        val iconRect = if (src > 1f) {
            val h = iconSize / src
            val top = iconTop + (iconSize - h) / 2f
            RectF(iconLeft, top, iconLeft + iconSize, top + h)
        } else {
            val w = iconSize * src
            val left = iconLeft + (iconSize - w) / 2f
            RectF(left, iconTop, left + w, iconTop + iconSize)
        }
        c.drawBitmap(iconBmp, null, iconRect, Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true })
        iconBmp.recycle()

        // Título/derecha
        val left = headerAreaLeft + iconSize + m.headerGapPt
        val right = headerAreaRight
        val width = (right - left).coerceAtLeast(1f)

        val titleHeight: Float
        // With a right image, the image is drawn in the title's place and the title text is not
        // drawn.
        if (content.headerRightImageRes != null) {
            val (dw, dh) = getDrawableSize(context, content.headerRightImageRes, 100, 100)
            val targetH = m.headerRightImageHeightPt
            val aspect = dw / dh
            var w = targetH * aspect
            var h = targetH
            // Too wide for the column: the width is capped and the height shrinks by the same
            // aspect.
            if (w > width) { w = width; h = w / aspect }
            // Centers the image vertically in a row as tall as the larger of the icon and the
            // image.
            val top = cm.contentTop + (max(iconSize, h) - h) / 2f
            val dst = RectF(left, top, left + w, top + h)
            // Drawn directly as a drawable rather than through a bitmap.
            drawTintedDrawable(context, content.headerRightImageRes, c, dst)
            titleHeight = max(iconSize, h)
        } else {
            val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = style.titleColor
                textSize = style.titleSizePt
                typeface = style.titleTypeface
            }
            val titleLayout = createLayout(content.headerTitle, titlePaint, width.roundToInt(), style.align)
            // Translating moves the layout's origin to the title position; restore undoes it for
            // the later drawing.
            c.save(); c.translate(left, cm.contentTop); titleLayout.draw(c); c.restore()
            titleHeight = max(iconSize, titleLayout.height.toFloat())
        }

        // Párrafo de encabezado
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = style.textColor
            textSize = style.bodySizePt
            typeface = style.bodyTypeface
        }
        val paragraphWidth = (right - headerAreaLeft).coerceAtLeast(1f)
        // Bold spans are applied only when drawing; the header measurement lays out the plain
        // paragraph.
        val html = applyBoldParts(content.headerParagraph, content.boldInParagraph, style.bodyTypefaceBold)
        val layout = createLayout(html, paint, paragraphWidth.roundToInt(), style.align)
        // The paragraph spans the full header width, starting under the title row and gap.
        c.save(); c.translate(headerAreaLeft, cm.contentTop + titleHeight + m.headerTitleBottomGapPt); layout.draw(c); c.restore()

        return titleHeight + m.headerTitleBottomGapPt + layout.height + m.headerBlockBottomGapPt
    }

    private fun drawTintedDrawable(
        context: Context,
        @DrawableRes resId: Int,
        canvas: Canvas,
        dst: RectF
    ) {
        // error throws IllegalStateException when the resource resolves to no drawable.
        val raw = ResourcesCompat.getDrawable(context.resources, resId, null)
            ?: error("Drawable no encontrado: resId=$resId")

        // mutate gives this drawable its own state, so clearing tint does not change other
        // drawables loaded from the same resource.
        val drawable = raw.mutate()
        // Tint and color filter are cleared so the drawable is drawn in its own colors; any
        // exception from these setters is ignored.
        try {
            drawable.setTintList(null)
        } catch (_: Throwable) {
        }
        try {
            drawable.setTintMode(null)
        } catch (_: Throwable) {
        }

        drawable.colorFilter = null
        DrawableCompat.setTintList(drawable, null)

        // The bounds are truncated to whole units, so the drawn area can be up to 1 pt smaller
        // than dst.
        drawable.bounds = Rect(dst.left.toInt(), dst.top.toInt(), dst.right.toInt(), dst.bottom.toInt())
        drawable.draw(canvas)
    }

    private fun drawChecklist(
        canvas: Canvas,
        items: List<String>,
        startIndex: Int,
        endExclusive: Int,
        left: Float,
        right: Float,
        cursorStartY: Float,
        bottomLimit: Float,
        textWidth: Float,
        style: TextStyle,
        metrics: Metrics
    ): Float {
        val checkboxSize = metrics.listCheckboxSizePt
        val strokeSize = metrics.listCheckboxStrokePt
        val corner = metrics.listCheckboxCornerRadiusPt
        val checkboxGap = metrics.listCheckboxTextGapPt
        val itemSpacing = metrics.listItemVSpacingPt

        // Fill is drawn first and the stroke on top, so the border stays fully visible over the
        // fill color.
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL
            color = metrics.listCheckboxFillColor
        }
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.STROKE
            strokeWidth = strokeSize
            color = metrics.listCheckboxStrokeColor
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }

        // Must stay identical to the list paint in countFittingItems so the drawn rows take the
        // height that was counted.
        val lp = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = style.textColor
            textSize = style.listSizePt
            typeface = style.bodyTypeface
            isLinearText = true
        }

        var cursorY = cursorStartY
        for (i in startIndex until endExclusive) {
            val layout = createLayout(items[i], lp, textWidth.roundToInt(), style.align)
            val rowHeight = maxOf(checkboxSize, layout.height.toFloat())
            // A row that would cross bottomLimit is not drawn, nor is any row after it, even if it
            // is inside the slice.
            if (cursorY + rowHeight > bottomLimit) break

            // The checkbox is centered vertically in the row.
            val boxTop = cursorY + (rowHeight - checkboxSize) / 2f
            val box = RectF(left, boxTop, left + checkboxSize, boxTop + checkboxSize)
            canvas.drawRoundRect(box, corner, corner, fillPaint)
            canvas.drawRoundRect(box, corner, corner, strokePaint)

            // Text shorter than the checkbox is centered in the row; taller text starts at the row
            // top.
            val textBlockTop = cursorY + (rowHeight - layout.height) / 2f
            val clipBottom = min(bottomLimit, cursorY + rowHeight)
            canvas.save()
            // The clip keeps the text inside its row and the content's right edge.
            canvas.clipRect(box.right + checkboxGap, cursorY, right, clipBottom)
            canvas.translate(box.right + checkboxGap, textBlockTop)
            layout.draw(canvas)
            canvas.restore()

            // Spacing is added after every row, including the last, so the returned y includes one
            // trailing gap.
            cursorY += rowHeight + itemSpacing
        }
        return cursorY
    }

    private fun drawFooter(
        canvas: Canvas,
        cm: ContentMetrics,
        startY: Float,
        text: String,
        style: TextStyle,
        topGapPt: Float,
        insetPt: Float
    ) {
        // Blank text draws nothing.
        if (text.isBlank()) return

        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = style.textColor
            textSize = style.bodySizePt
            typeface = style.bodyTypeface
        }

        val usableLeft = cm.contentLeft + insetPt
        val usableRight = cm.contentRight - insetPt
        // Same inset width as measureTextHeight, so the wrapping matches the reserved height.
        val width = (usableRight - usableLeft).roundToInt().coerceAtLeast(1)
        val layout = createLayout(text, paint, width, style.align)

        // Starts topGapPt below the list end; listEndY already includes the trailing item spacing.
        val top = startY + topGapPt
        canvas.save()
        // Lines that would go past contentBottom are clipped, not moved.
        canvas.clipRect(usableLeft, top, usableRight, cm.contentBottom)
        canvas.translate(usableLeft, top)
        layout.draw(canvas)
        canvas.restore()
    }

    private fun drawPageIndicator(
        canvas: Canvas,
        cm: ContentMetrics,
        pageNumber: Int,
        totalPages: Int,
        style: TextStyle,
        metrics: Metrics
    ) {
        // Shown as page/total, for example "2/3".
        val indicatorText = "$pageNumber/$totalPages"
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = style.textColor
            textSize = metrics.pageIndicatorTextSizePt
            // Falls back to sans serif when no body typeface is set.
            typeface = style.bodyTypeface ?: Typeface.SANS_SERIF
        }

        val margin = metrics.pageIndicatorMarginPt
        val textWidth = paint.measureText(indicatorText)
        val right = cm.contentRight - margin
        val left = right - textWidth
        // Raising the baseline by the descent keeps descenders margin pt above the content bottom.
        // The text's right edge sits margin pt inside the content's right edge.
        val baseline = cm.contentBottom - margin - paint.fontMetrics.descent
        canvas.drawText(indicatorText, left, baseline, paint)
    }

    // ==================================
    // =========  Helpers / Utils  =======
    // ==================================

    private data class PanelMetrics(
        val panelRect: RectF,
        val imageRect: RectF?,
        val contentLeft: Float,
        val contentTop: Float,
        val contentRight: Float,
        val contentBottom: Float,
        val headerHeight: Float,
        val listTextWidth: Float,
        val availableHeightForList: Float
    )

    /**
     * Carries only the content box to drawFooter and drawPageIndicator, which read the left, right
     * and bottom edges.
     */
    private data class ContentMetrics(
        val contentLeft: Float,
        val contentTop: Float,
        val contentRight: Float,
        val contentBottom: Float,
        val headerHeight: Float,
        val listTextWidth: Float,
        val availableHeightForList: Float
    )

    /**
     * Uses the same paint and inset width as drawFooter so the reserved space matches the drawn
     * text.
     */
    private fun measureTextHeight(
        cmLeft: Float,
        cmRight: Float,
        text: String,
        style: TextStyle,
        m: Metrics
    ): Float {
        /**
         * Blank text reserves nothing.
         */
        if (text.isBlank()) return 0f
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = style.textColor
            textSize = style.bodySizePt
            typeface = style.bodyTypeface
        }
        val left = cmLeft + m.footerHorizontalInsetPt
        val right = cmRight - m.footerHorizontalInsetPt
        val width = (right - left).roundToInt().coerceAtLeast(1)
        val layout = createLayout(text, paint, width, style.align)
        /**
         * The result includes the top gap and the item spacing drawChecklist leaves after the last
         * row, so the footer reservation matches drawFooter's startY + topGapPt.
         */
        return m.footerTopGapPt + m.listItemVSpacingPt + layout.height
    }

    private fun applyBoldParts(
        text: String,
        toBold: List<String>,
        boldTf: Typeface?
    ): CharSequence {
        // With no parts to bold, the plain String is returned without spans.
        if (toBold.isEmpty()) return text
        val ssb = SpannableStringBuilder(text)
        for (insert in toBold) {
            // Skipping empty strings matters: indexOf of an empty string returns fromIndex, and
            // end would equal it, so the loop would never advance.
            if (insert.isEmpty()) continue
            var fromIndex = 0
            while (true) {
                // The search is case-sensitive and resumes after each match, so matches of one
                // part never overlap. For example, "aa" in "aaa" marks only positions 0–2. Matches
                // of different parts may overlap.
                val i = text.indexOf(insert, fromIndex, ignoreCase = false)
                if (i < 0) break
                val start = i
                val end = i + insert.length
                // A given bold typeface is applied through BoldTypefaceSpan; otherwise a StyleSpan
                // BOLD is used.
                if (boldTf != null) {
                    ssb.setSpan(BoldTypefaceSpan(boldTf), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    ssb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                fromIndex = end
            }
        }
        return ssb
    }

    /**
     * As a MetricAffectingSpan it also changes measurement, so line breaking accounts for the
     * wider bold glyphs. A null typeface falls back to fake bold.
     */
    private class BoldTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
        private fun apply(p: TextPaint) {
            typeface?.let { p.typeface = it; p.isFakeBoldText = false } ?: run { p.isFakeBoldText = true }
        }
        override fun updateDrawState(tp: TextPaint) = apply(tp)
        override fun updateMeasureState(tp: TextPaint) = apply(tp)
    }

    private fun getDrawableSize(
        context: Context,
        @DrawableRes resId: Int,
        fallbackW: Int,
        fallbackH: Int
    ): Pair<Float, Float> {
        // Throws IllegalStateException if the resource gives no drawable.
        val d = ResourcesCompat.getDrawable(context.resources, resId, null)
            ?: error("Drawable no encontrado: resId=$resId")
        // Each dimension falls back on its own, because drawables without a fixed size report a
        // non-positive intrinsic size.
        val w = if (d.intrinsicWidth > 0) d.intrinsicWidth else fallbackW
        val h = if (d.intrinsicHeight > 0) d.intrinsicHeight else fallbackH
        return w.toFloat() to h.toFloat()
    }

    private fun loadBitmap(
        context: Context,
        @DrawableRes resId: Int,
        fallbackW: Int,
        fallbackH: Int
    ): Bitmap {
        // Throws IllegalStateException if the resource gives no drawable.
        val d: Drawable = ResourcesCompat.getDrawable(context.resources, resId, null)
            ?: error("Drawable no encontrado: resId=$resId")
        val w = if (d.intrinsicWidth > 0) d.intrinsicWidth else fallbackW
        val h = if (d.intrinsicHeight > 0) d.intrinsicHeight else fallbackH
        // ARGB_8888 keeps transparency. Callers own the bitmap, and every caller here recycles it
        // after drawing.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // The bounds must be set before draw, or the drawable renders into empty bounds.
        d.setBounds(0, 0, w, h)
        d.draw(canvas)
        return bmp
    }

    private fun createLayout(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        align: Layout.Alignment
    ): StaticLayout {
        // includePad false gives tight line heights. Measuring and drawing both build layouts
        // here, so their heights agree. Normal hyphenation may split long words across lines.
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(align)
            .setIncludePad(false)
            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)
            .build()
    }
}
