package com.vellarix.crfmobile.club.view

import app.base.BaseActivity

/**
 * The club's card lists (advantages, special client), opened with the list to show under
 * `ExtraKey.SHOW_CARDS`. Written as a small host: its screen (`BravoTroListFragment`) and base are
 * still pending.
 */
class BravoTroListActivity : BaseActivity() {

    enum class ListType { ADVANTAGES, SPECIAL_CLIENT }
}
