/*
 * Hosts the login flow in one navigation graph inside a modal bottom-sheet layout, starting at the
 * login form. Full-screen destinations hold the form and a second-factor step. Bottom-sheet
 * destinations hold method choice, code entry, password restore and biometric activation. A shared
 * view model carries the resolver from the form to the second-factor screen, and one sheet state
 * with a coroutine scope lets sheets close themselves. Each destination reads its route arguments
 * from its back stack entry as strings.
 */
package login

import android.net.Uri
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.plusAssign
import app.navigation.OtpVerifyScreen
import login.BaseFragment4 as BaseFragment
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.bottomSheet
import kotlinx.coroutines.launch
import savepassword.PasswordScreen
import ui.OtpBottomSheet
import ui.OtpScreen
import ui.restorePasswordScreen as RestorePasswordScreen

/**
 * Most callbacks pass straight through to the login form. onRejectBiometric is used only by the
 * biometric sheet, and the view model only to hand the resolver between destinations.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
fun LoginScreen(
    viewModel: VerifyCodeViewModel = hiltViewModel(),
    password: String,
    isEnabled: Boolean,
    onLoginNative: (String) -> Unit,
    onLoginWebView: (String) -> Unit,
    onLoginOtpExpired: (String, Boolean, String, String, String, String) -> Unit,
    onLoginValidateAccount: (String, Boolean, String, String, String, String) -> Unit,
    onRejectBiometric: (String) -> Unit
) {
    // Remembered, so the same controller and back stack survive recomposition.
    val navController = rememberNavController()
    // The sheet never changes state through user gestures
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { false },
        skipHalfExpanded = true
    )
    // Remembered, so one navigator stays bound to the sheet state that the layout below displays.
    val bottomSheetNavigator = remember { BottomSheetNavigator(sheetState) }
    // The navigator must be in the provider before NavHost builds the graph, because the
    // bottomSheet destinations are handled by it.
    navController.navigatorProvider += bottomSheetNavigator
    // hide() on the sheet state is a suspend call, so the close handlers launch it in this scope,
    // which is tied to the composition.
    val scope = rememberCoroutineScope()
    ModalBottomSheetLayout(bottomSheetNavigator, sheetBackgroundColor = Color.Transparent) {
        NavHost(navController = navController, startDestination = BaseFragment.LoginNavGraphLogin.key) {
            composable(BaseFragment.LoginNavGraphLogin.key) {
                LoginFormScreen(
                    navController,
                    password,
                    isEnabled,
                    onLoginNative,
                    onLoginWebView,
                    onLoginOtpExpired,
                    onLoginValidateAccount,
                    { resolver ->
                        viewModel.setResolver(resolver)
                        // The resolver is stored before navigating because the second-factor
                        // destination reads it back from the view model, not from the route.
                        navController.navigate(BaseFragment.LoginNavGigyaTfa.key)
                    }
                )
            }
            composable(BaseFragment.LoginNavGigyaTfa.key) {
                // Cancel and success both pop this screen, which returns to the login form.
                OtpVerifyScreen(
                    resolver = viewModel.getResolver(),
                    onClickCancel = {
                        navController.popBackStack()
                    },
                    onOtpSuccess = {
                        navController.popBackStack()
                    }
                )
            }
            bottomSheet(BaseFragment.LoginNavGraphMethod.key) { backStackEntry ->
                val email = backStackEntry.arguments?.getString("EMAIL") ?: ""
                OtpBottomSheet(
                    email = email,
                    controller = navController,
                    onCloseClicked = { navController.popBackStack() }
                )
            }
            // Four route arguments are read, and any that is missing reaches OtpScreen as an empty
            // string.
            bottomSheet(BaseFragment.LoginNavGraphOtp.key) { backStackEntry ->
                val method = backStackEntry.arguments?.getString("CHANNEL") ?: ""
                val maskedChannel = backStackEntry.arguments?.getString("MASKED_CHANNEL") ?: ""
                val transactionId = backStackEntry.arguments?.getString("TRANSACTION_ID") ?: ""
                val channelValue = backStackEntry.arguments?.getString("CHANNEL_VALUE") ?: ""
                // Unlike the method sheet, closing here hides the sheet state instead of popping
                // the back stack.
                OtpScreen(
                    maskedChanelValue = maskedChannel,
                    channelValue = channelValue,
                    transactionId = transactionId,
                    chanel = method,
                    controller = navController,
                    onCloseClicked = {
                        scope.launch { sheetState.hide() }
                    }
                )
            }
            bottomSheet(BaseFragment.LoginNavGraphNewPassword.key) { backStackEntry ->
                // The route names the e-mail CHANNEL (the code sheet fills it in).
                val channelValue = backStackEntry.arguments?.getString("CHANNEL") ?: ""
                val transactionId = backStackEntry.arguments?.getString("TRANSACTION_ID") ?: ""
                // A missing CHANNEL or TRANSACTION_ID arrives as an empty string, and closing
                // hides the sheet in the same way as the code sheet.
                RestorePasswordScreen(
                    navController = navController,
                    channelValue = channelValue,
                    transactionId = transactionId,
                    onCloseClicked = { scope.launch { sheetState.hide() } }
                )
            }
            // This is the only destination in the graph that declares its arguments, and it types
            // both of them as strings.
            bottomSheet(
                route = BaseFragment.LoginNavActivateBiometric.key,
                arguments = listOf(
                    navArgument("PASSWORD_KEY") { type = NavType.StringType },
                    navArgument("URL_FINANCING") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                val encryptedPassword = backStackEntry.arguments?.getString("PASSWORD_KEY") ?: ""
                val urlFinancing = backStackEntry.arguments?.getString("URL_FINANCING") ?: ""
                // The financing URL is percent-decoded before it reaches onRejectBiometric, so the
                // caller gets the plain value instead of the form carried in the route.
                PasswordScreen(
                    password = encryptedPassword,
                    controller = navController,
                    onClickCancel = { onRejectBiometric(Uri.decode(urlFinancing)) }
                )
            }
        }
    }
}
