/*
 * Two composables build a confirmation bottom sheet shown after a password update:
 * passwordRecoverySheet hosts passwordUpdatedContent inside a DynamicModalSheet. The content is a
 * check illustration, a bold centred title and a primary button that calls onConfirm. Both
 * functions declare the same resource defaults for title and button text.
 */
package app.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui.sheet3.DynamicModalSheet
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun passwordRecoverySheet(
    sheetState: ModalBottomSheetState,
    title: String = stringResource(id = R.string.recovery_password_updated_OK),
    buttonText: String = stringResource(id = R.string.recovery_password_access_app),
    onConfirm: () -> Unit
) {
    // Only the sheet state is given here, so DynamicModalSheet gets no title, icon or dismiss
    // callback from this function.
    DynamicModalSheet(
        sheetState = sheetState
    ) {
        passwordUpdatedContent(
            title, buttonText, onConfirm
        )
    }
}

@Composable
fun passwordUpdatedContent(
    title: String = stringResource(id = R.string.recovery_password_updated_OK),
    buttonText: String = stringResource(id = R.string.recovery_password_access_app),
    onConfirm: () -> Unit
) {
    // The navigation-bar padding sits on the whole column, not just the button, so all three
    // children move up together.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_check_password_updated),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(AppTheme.spacing.imageHeight())
        )
        // The column aligns children to the start, but the text fills the width with centred
        // alignment, so the title still looks centred.
        Text(
            text = title,
            style = AppTheme.typography.h3.copy(fontWeight = FontWeight.W600),
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.spacing.titlePadding()),
            textAlign = TextAlign.Center,
        )
        AppButton(
            text = buttonText,
            modifier = Modifier.fillMaxWidth(),
            variant = ButtonVariant.PRIMARY,
            onClick = onConfirm,
        )
    }
}
