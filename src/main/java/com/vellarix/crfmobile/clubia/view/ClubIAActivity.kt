package com.vellarix.crfmobile.clubia.view

import app.base.BaseActivity

/**
 * The club's assistant chat, opened from the club, the store and the account screens through the
 * home's launcher. Written as a small host: its chat screen (`assistant.chat.ChatViewModel`,
 * `app.chat2.ClubIaChatRepository`) is still pending.
 */
class ClubIAActivity : BaseActivity()
