/*
 * Wraps a read-only list of ChannelOption entries as one value.
 */
package ui

import app.ui.components.ChannelOption

class ChannelList(
    val channels: List<ChannelOption>,
)
