/*
 * Builds a contact section in Compose: CustomerServiceContent shows a padded title and a message
 * with one phrase passed for bold styling, and ContactScreen below it shows one button that opens
 * the phone dialer with the contact number from resources. ContactScaffold and ContactPreview
 * stack the two sections in the same order inside a Column. The scaffold adds a white full-size
 * background and an empty top bar.
 */
package app.compose

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.BoldText
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2

@Composable
fun ContactScreen(){
    // The context is read during composition because the onClick lambda runs outside composition
    // and still needs it to start the dialer activity.
    val context = LocalContext.current
    // stringResource is composable, so the strings are resolved here rather than inside onClick,
    // and the number is then captured by the lambda.
    val number = stringResource(id = ResourceIds.contactPhone)
    val email = stringResource(id = ResourceIds.contactEmail)
    val subject = stringResource(id = ResourceIds.contactSubject)
    // Fixed 24 dp gaps sit above and below the button.
    spacerHeight(heightDp = 24)

    CustomButton(
        properties = ButtonProperties(
            text = stringResource(id = ResourceIds.contactSubject),
            leftIcon = DrawableRes2.leftIcon,
            rightIcon = DrawableRes2.rightIcon,
            level = Tier.L4,
            textAlign = TextAlign.Start,
            buttonPadding = 28.dp,
            onClick = {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but
                    // does not place the call.
                    data = Uri.parse("tel:$number")
                }
                context.startActivity(intent)
            }
        ),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
    spacerHeight(heightDp = 24)
}

@Composable
fun ContactScaffold(
    modifier: Modifier = Modifier
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {},
        backgroundColor = Color.White,
        content = {
            Column {
                // The customer-service text comes first and the dial button below it, the same
                // order as in ContactPreview.
                CustomerServiceContent()
                ContactScreen()
            }
        },
    )
}

@Composable
fun ContactPreview(){
    // These are the same two sections as in ContactScaffold, without the Scaffold, its white
    // background or its full-size modifier.
    Column {
        CustomerServiceContent()
        ContactScreen()
    }
}

@Composable
fun CustomerServiceContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title uses this 16 dp padding on all sides; the message below pads horizontally
        // only.
        val modifierSettings = Modifier.padding(16.dp)
        Text(
            text = stringResource(id = ResourceIds.customerServiceTitle),
            modifier = modifierSettings,
            fontSize = 23.sp,
            textAlign = TextAlign.End,
            style = AppTypography.typography.h6,
        )
        // The full message is passed together with a list holding one phrase, and the styling of
        // that phrase is left to BoldText.
        BoldText(
            text = stringResource(id = ResourceIds.customerServiceMessage),
            boldText = listOf("Atención al Cliente"),
            color = Color.Black,
            style = AppTypography.regularStyle16,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        spacerHeight(heightDp = 15)
    }
}
