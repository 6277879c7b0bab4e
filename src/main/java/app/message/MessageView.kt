/*
 * Message screen view contract that adds no members beyond BaseView.
 */
package app.message

import app.base.BaseView

interface MessageView : BaseView
