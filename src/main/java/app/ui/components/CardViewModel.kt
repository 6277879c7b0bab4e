/*
 * Provides fixed composable pieces: a header title, a secure badge in two placements and an
 * email-validation section. Each piece is wrapped in a private anonymous object and exposed as a
 * lambda. The title and icon pieces are extension composables on RowScope or BoxScope, so callers
 * can invoke them only inside a Row or a Box. The matching public vals are typed as receiver
 * lambdas and use with(...) so the member extension resolves. The object holds no state.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme2.AppColors
import app.theme2.AppTypography

import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

object CardViewModel {
    /**
     * Shows the forgot_password string resource, coloured with AppColors.background, in the
     * theme's h5 style.
     */
    private val HeaderTitle = object {
        @Composable
        fun RowScope.Content() = Text(
                stringResource(ResourceIds.forgot_password),
                color = AppColors.background,
                style = AppTypography.typography.h5
        )
    }

    /**
     * Fixed at 24 by 24 dp; the offset draws the image 4 dp higher without changing the space it
     * takes in layout.
     */
    private val SecureIcon = object {
        @Composable
        fun BoxScope.Content() = Image(
                painter = painterResource(AppDrawables.ic_secure),
                contentDescription = "secure",
                modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .offset(y = (-4).dp)
        )
    }

    /**
     * Renders the same text, colour and style as HeaderTitle.
     */
    private val HeaderTitleAlt = object {
        @Composable
        fun RowScope.Content() = Text(
                stringResource(ResourceIds.forgot_password),
                color = AppColors.background,
                style = AppTypography.typography.h5
        )
    }

    /**
     * Same image and size as SecureIcon but without the upward shift, so it draws exactly where
     * layout places it.
     */
    private val SecureIconNoOffset = object {
        @Composable
        fun BoxScope.Content() = Image(
                painter = painterResource(AppDrawables.ic_secure),
                contentDescription = "secure",
                modifier = Modifier.width(24.dp).height(24.dp)
        )
    }

    private val EmailValidationSection = object {
        @Composable
        fun Content() {
            // 16 dp padding on every side, plus a 16 dp gap between each child.
            Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                TitleComponents.SectionTitle("Validar correo electrónico", 4, 5)
                TitleComponents.Heading("Validar correo electrónico")
                DefaultDivider()
            }
        }
    }

    /**
     * Inside with(...), the object is the dispatch receiver and the lambda's RowScope is the
     * extension receiver; calling Content needs both.
     */
    val headerTitle: @Composable RowScope.() -> Unit = { with(HeaderTitle) { Content() } }
    val secureIcon: @Composable BoxScope.() -> Unit = { with(SecureIcon) { Content() } }
    val headerTitleAlt: @Composable RowScope.() -> Unit = { with(HeaderTitleAlt) { Content() } }
    val secureIconNoOffset: @Composable BoxScope.() -> Unit = { with(SecureIconNoOffset) { Content() } }
    /**
     * Takes no scope receiver, so it can be invoked from any composable.
     */
    val emailValidationSection = @Composable { EmailValidationSection.Content() }
}
