/*
 * Collects zero-argument composable lambdas in a singleton object, each calling one preview or
 * screen function from another package with no arguments. The lambdas are created once, when the
 * object is first accessed, and hold no state. A caller can therefore invoke any of them from
 * inside a composition, in any order and as often as needed.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.banner.BannerPreview
import app.carousel.StepperPreview
import app.carousel.preview
import app.consent5.ConsentItemPreview
import app.consent5.ShopListItemPreview
import app.countdown2.MarkdownPreview
import app.otp3.OtpFieldPreview
import app.password.DocumentFieldPreview
import app.password.EmailFormScreen
import app.password.OtpTextFieldPreview
import app.password.PasswordFieldPreview
import app.password.SinglePasswordPreview
import app.password.phoneFieldPreview
import app.typography.AppTypographyPreview
import app.ui.colorpalette.ColorPreview
import app.ui.navigation.previewBackButton
import app.ui.verification.OptionCardPreview
import app.ui7.ButtonPreview
import app.ui7.ContactItemPreview
import app.ui7.TextButtonPreview
import campaign.CampaignPreview

/**
 * Each property is a Composable view that showcases one piece of the UI inside this app.
 */
object ComposeScreens {
    /**
     * Each property is a composable function value rather than a composable method, so it can be
     * stored or passed around and only draws when invoked within a composition.
     */
    val colorContent: @Composable () -> Unit = { ColorPreview() }

    val passwordFieldContent: @Composable () -> Unit = { PasswordFieldPreview() }
    val singlePasswordContent: @Composable () -> Unit = { SinglePasswordPreview() }
    val phoneFieldContent: @Composable () -> Unit = { phoneFieldPreview() }
    val documentFieldContent: @Composable () -> Unit = { DocumentFieldPreview() }
    /**
     * Calls the same DocumentFieldPreview as documentFieldContent, so both properties render
     * identical content.
     */
    val secondDocumentFieldContent: @Composable () -> Unit = { DocumentFieldPreview() }
    val otpTextFieldContent: @Composable () -> Unit = { OtpTextFieldPreview() }
    val otpFieldContent: @Composable () -> Unit = { OtpFieldPreview() }

    val consentItemContent: @Composable () -> Unit = { ConsentItemPreview() }

    val shopListItemContent: @Composable () -> Unit = { ShopListItemPreview() }

    val optionCardContent: @Composable () -> Unit = { OptionCardPreview() }
    val typographyContent: @Composable () -> Unit = { AppTypographyPreview() }

    /**
     * Calls the top-level preview function imported from the carousel package.
     */
    val carouselContent: @Composable () -> Unit = { preview() }

    val stepperContent: @Composable () -> Unit = { StepperPreview() }

    val markdownContent: @Composable () -> Unit = { MarkdownPreview() }

    val buttonContent: @Composable () -> Unit = { ButtonPreview() }

    val textButtonContent: @Composable () -> Unit = { TextButtonPreview() }

    val contactItemContent: @Composable () -> Unit = { ContactItemPreview() }

    val bannerContent: @Composable () -> Unit = { BannerPreview() }

    val backButtonContent: @Composable () -> Unit = { previewBackButton() }

    val campaignContent: @Composable () -> Unit = { CampaignPreview() }

    /**
     * Unlike the other properties, this one calls a function named as a screen rather than a
     * preview, still with no arguments.
     */
    val emailFormContent: @Composable () -> Unit = { EmailFormScreen() }
}
