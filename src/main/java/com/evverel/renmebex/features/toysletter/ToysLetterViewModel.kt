/*
 * Runs a three-step toy-letter flow and renders the letter to a PDF, publishing all of it through
 * one StateFlow of ToysLetterUiState. generatePdf loads fonts on the calling thread and builds the
 * style, panel and content specs. It then renders on the IO dispatcher inside viewModelScope and
 * stores the file, or only clears loading, back into the state. onShowPdfViewClick and onBackClick
 * move the step forward and back, and hand control to caller callbacks at either end. Every write
 * goes through update, which copies the current state and changes only the named fields.
 */
package com.evverel.renmebex.features.toysletter

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resourceids.PlaceholderDrawables
import resources.FontResources
import app.promotion.model.ToysLetterData
import app.promotion.model.ToysLetterPdf
import app.welvezo.PanelPdfRenderer.Metrics as LayoutMetrics
import app.welvezo.PanelPdfRenderer.Content as PageContent
import app.welvezo.PanelPdfRenderer
import app.welvezo.PanelPdfRenderer.PanelSpec
import app.welvezo.PanelPdfRenderer.TextStyle as TextStyle2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ToysLetterViewModel: ViewModel() {

    private val _state: MutableStateFlow<ToysLetterUiState> = MutableStateFlow(ToysLetterUiState())
    val uiState: StateFlow<ToysLetterUiState> = _state.asStateFlow()
    /**
     * Each call launches its own render, so two quick calls run two renders, and the one that
     * succeeds last sets toysLetterPdf.
     */
    fun generatePdf(context: Context, rendererConfig: ToysLetterPdf) {

        // Loading is switched on before any work starts. It is switched off in onSuccess and in
        // onFailure.
        _state.update { it.copy(showLoading = true) }

        // Fonts load here, before launch, on whatever thread calls generatePdf. The title font and
        // the bold body font both come from the same bold resource.
        var tfMont = ResourcesCompat.getFont(context, FontResources.boldFont)
        var tfOpenSansReg = ResourcesCompat.getFont(context, FontResources.regularFont)
        var tfOpenSansBold = ResourcesCompat.getFont(context, FontResources.boldFont)

        // Body text and checklist both use 16 pt, half of the 32 pt title.
        val textStyle = TextStyle2(
            textColor = "#1E2C40".toColorInt(),
            titleColor = "#002A7A".toColorInt(),
            bodyTypeface = tfOpenSansReg,
            bodySizePt = 16f,
            titleTypeface = tfMont,
            titleSizePt = 32f,
            bodyTypefaceBold = tfOpenSansBold,
            listSizePt = 16f,
        )

        // --- PANEL ---
        val panelSpec = PanelSpec(
            panelExactWidthPt = 540f,
            panelExactHeightPt = 593f,
            panelSideMarginPt = 14f,
            topImageTopPt = 40f,
            topImageRes = PlaceholderDrawables.panelTopImage,

            topImageExactHeightPt = 69f,
            topImageExactWidthPt = 540f,
            panelTopGapAfterTopImagePt = 16f,
            panelFillColor = "#FFF3D1".toColorInt(),
            panelPaddingPt = 16f,
            panelContentTopExtraPt = 16f,
        )

        // Icons, paragraph, bold words, checklist and footer all come from rendererConfig, so the
        // caller decides the letter's text.
        val content = PageContent(
            headerIconRes = rendererConfig.receiverIcon,
            headerRightImageRes = rendererConfig.dearIcon,
            headerTitle = "",
            headerParagraph = rendererConfig.titleText,
            boldInParagraph = rendererConfig.boldTitleWords,
            checklistItems = rendererConfig.toyList,
            footerText = rendererConfig.footerText,
        )

        viewModelScope.launch {

            // runCatching keeps a render or IO exception from crashing viewModelScope. onFailure
            // switches loading off.
            runCatching {
                // Only the render runs on IO. The result comes back to viewModelScope's dispatcher
                // before onSuccess or onFailure touches the state.
                withContext(Dispatchers.IO) {

                    // The 650 pt page is 110 pt wider than the 540 pt panel and its 540 pt top
                    // image.
                    PanelPdfRenderer.createPdfFile(
                        context = context,
                        pageWpt = 650,
                        pageHpt = 842,
                        bgRedRes = PlaceholderDrawables.pageBackground,
                        panel = panelSpec,

                        content = content,
                        textStyle = textStyle,
                        metrics = LayoutMetrics(),
                        fileName = "MiCartaMagica.pdf"
                    )
                }
            }.onSuccess { file -> // Update UI state
                _state.update { it.copy(toysLetterPdf = file, showLoading = false) }
            }.onFailure {
                // No file is stored on failure, so toysLetterPdf keeps whatever an earlier
                // successful call left.
                _state.update { it.copy(showLoading = false) }
            }
        }
    }

    /**
     * Advances one step per click, FirstStep to SecondStep to ThirdStep. Only at ThirdStep is
     * showPdfView called, and the step stays ThirdStep.
     */
    fun onShowPdfViewClick(showPdfView: () -> Unit) {
        when(_state.value.toysLetterStep) {
            ToysLetterStep.FirstStep -> _state.update { it.copy(toysLetterStep = ToysLetterStep.SecondStep) }
            ToysLetterStep.SecondStep -> _state.update { it.copy(toysLetterStep = ToysLetterStep.ThirdStep) }
            ToysLetterStep.ThirdStep -> showPdfView.invoke()
        }
    }

    /**
     * Walks backward, ThirdStep to SecondStep to FirstStep. Only at FirstStep is exitScreen
     * called.
     */
    fun onBackClick(exitScreen: () -> Unit) {
        when(_state.value.toysLetterStep) {
            ToysLetterStep.FirstStep -> exitScreen.invoke()
            ToysLetterStep.SecondStep -> _state.update { it.copy(toysLetterStep = ToysLetterStep.FirstStep) }
            ToysLetterStep.ThirdStep -> _state.update { it.copy(toysLetterStep = ToysLetterStep.SecondStep) }
        }
    }

    /**
     * Replaces the whole letter data object while copy keeps every other state field.
     */
    fun updateLetterData(data: ToysLetterData) {
        _state.update { it.copy(toysLetterData = data) }
    }
}
