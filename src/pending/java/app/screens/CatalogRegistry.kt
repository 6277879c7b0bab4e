/*
 * Builds the fixed, ordered catalog of UI samples as a list of named groups, each holding
 * components with a name, a description and a composable lambda. Each lambda only calls one
 * ComposeScreens function, so creating the list draws nothing; drawing happens when a caller
 * invokes content inside composition. Names are not guaranteed unique: the Input group has two
 * entries with the same name that call different ComposeScreens functions, so anything needing a
 * distinct key should use list position rather than name.
 */
package app.screens

/**
 * As a Kotlin object, the registry is created once, on first access, and every caller shares the
 * same groups list.
 */
object CatalogRegistry {

    val groups = listOf(
        MarcelCatalogGroup(
            name = "Theme",
            components = listOf(
                MarcelCatalogComponent(
                    name = "Colors",
                    description = "Colors are now defined by usage and functions, and it helps build our product around emotions, and this process is far more scalable in the long run.",
                    content = { ComposeScreens.colorsContent() }
                ),
                MarcelCatalogComponent(
                    name = "Typography",
                    description = "The typography is one of the identifying elements that is used to align all of our Brightmart printed and digital media.",
                    content = { ComposeScreens.typographyContent() }

                ),

            )
        ),
        MarcelCatalogGroup(
            name = "Buttons",
            components = listOf(
                MarcelCatalogComponent(
                    name = "MarcelButton",
                    description = "The Button component is a visual element that allows users to initiate an action, such as submitting a form or triggering a function. It is a crucial element in user interfaces, enabling users to interact with the system and take action.",
                    content = { ComposeScreens.buttonContent() }
                ),
                MarcelCatalogComponent(
                    name = "MarcelLink",
                    description = "Botón de texto con apariencia de enlace. Soporta iconos a la izquierda y derecha, y color e tipografía personalizables.",
                    content = { ComposeScreens.linkContent() }
                ),
                MarcelCatalogComponent(
                    name = "MarcelContactButton",
                    description = "Botón de contacto rápido con icono y etiqueta para acciones de comunicación.",
                    content = { ComposeScreens.contactButtonContent() }
                ),
            )
        ),
        MarcelCatalogGroup(
            name = "Banner",
            components = listOf(
                MarcelCatalogComponent(
                    name = "MarcelAlertBanner",
                    description = "Banner de alerta informativo. Soporta tipos Info, Warning y Custom con colores e iconos propios.",
                    content = { ComposeScreens.alertBannerContent() }
                ),
            )
        ),
        MarcelCatalogGroup(
            name = "Navigation",
            components = listOf(
                MarcelCatalogComponent(
                    name = "BackNavigationTopBar",
                    description = "Barra superior minimalista con acción de retroceso. Alinea accesibilidad, estado deshabilitado y feedback táctil para navegación hacia atrás.",
                    content = { ComposeScreens.backNavigationTopBarContent() }
                ),
            )
        ),
        MarcelCatalogGroup(
            name = "Campaign",
            components = listOf(
                MarcelCatalogComponent(
                    name = "MarcelWelcomeCampaign",
                    description = "Componente de campaña de bienvenida. Tres formatos: ImageOnly, ImageWithText y TextOnly.",
                    content = { ComposeScreens.welcomeCampaignContent() }
                ),
            )
        ),

        MarcelCatalogGroup(
            name = "Input",
            components = listOf(
                MarcelCatalogComponent(
                    name = "InputText",
                    description = "Campo de texto estándar con soporte para label, placeholder, validación y estado de error.",
                    content = { ComposeScreens.inputTextContent() }
                ),
                MarcelCatalogComponent(
                    name = "InputPassword",
                    description = "Campo de contraseña con visibilidad toggle y validación integrada.",
                    content = { ComposeScreens.inputPasswordContent() }
                ),
                MarcelCatalogComponent(
                    name = "InputChecks",
                    description = "Campo de contraseña con visibilidad toggle y validación integrada.",
                    content = { ComposeScreens.inputChecksContent() }
                ),
                MarcelCatalogComponent(
                    name = "InputPhone",
                    description = "Campo de teléfono con prefijo español y formato específico.",
                    content = { ComposeScreens.inputPhoneContent() }
                ),
                MarcelCatalogComponent(
                    name = "InputDocument",
                    description = "Campo de documento DNI ,NIE ,pasaporte  y formato específico.",
                    content = {ComposeScreens.inputDocumentContent() }
                ),
                MarcelCatalogComponent(
                    name = "InputDocument",
                    description = "Campo de documento DNI ,NIE ,pasaporte  y formato específico.",
                    content = { ComposeScreens.inputDocumentAltContent() }
                ),

                MarcelCatalogComponent(
                    name = "MarcelOTPDigitTextField",
                    description = "Campo de verificación OTP con N dígitos individuales animados.",
                    content = { ComposeScreens.otpDigitTextFieldContent() }
                ),
            )
        ),
        MarcelCatalogGroup(
            name = "OTPResendContent",
            components = listOf(
                MarcelCatalogComponent(
                    name = "MarcelOTPSMS",
                    description = "Item de tienda seleccionable con nombre, dirección y distancia. Animación de selección con borde de color.",
                    content = { ComposeScreens.otpSmsContent() }
                )
            )
        ),
        MarcelCatalogGroup(
            name = "Items",
            components = listOf(
                MarcelCatalogComponent(
                    name = "MarcelConsentsItem",
                    description = "Item expandible para consentimientos. Incluye checkbox, título, descripción con markdown y enlace de más info.",
                    content = { ComposeScreens.consentsItemContent() }
                ),
                MarcelCatalogComponent(
                    name = "MarcelShopItem",
                    description = "Item de tienda seleccionable con nombre, dirección y distancia. Animación de selección con borde de color.",
                    content = { ComposeScreens.shopItemContent() }
                ),
            )
        ),
        MarcelCatalogGroup(
            name = "Radio Button",
            components = listOf(
                MarcelCatalogComponent(
                    name = "MarcelRadioButton",
                    description = "Radio button personalizado con título, subtítulo y animación de selección.",
                    content = { ComposeScreens.radioButtonContent() }
                ),
            )
        ),
        MarcelCatalogGroup(
            name = "Steppers",
            components = listOf(
                MarcelCatalogComponent(
                    name = "MarcelCarouselStepper",
                    description = "Indicador de paginación con dots para carruseles de contenido.",
                    content = { ComposeScreens.carouselStepperContent() }
                ),
                MarcelCatalogComponent(
                    name = "MarcelStepper",
                    description = "Indicador de pasos horizontal con animación de progreso. Útil para onboarding y flujos multi-paso.",
                    content = { ComposeScreens.stepperContent() }
                ),
            )
        ),
        MarcelCatalogGroup(
            name = "Text",
            components = listOf(
                MarcelCatalogComponent(
                    name = "MarcelMarkdownText",
                    description = "Texto con soporte de Markdown: negrita, cursiva, enlaces, código, headings, listas y blockquotes.",
                    content = { ComposeScreens.markdownTextContent() }
                ),
            )
        ),
    )
}
