/*
 * Pairs a display title with the delivery channel it stands for.
 */
package app.ui.components

class ChannelOption(val title: String, val type: DeliveryChannel)
