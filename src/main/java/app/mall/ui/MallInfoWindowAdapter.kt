/*
 * Supplies the inner content of a map marker's info window by filling one cached layout with the
 * marker's title and snippet.
 */
package app.mall.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.vellarix.crfmobile.R

class MallInfoWindowAdapter internal constructor(private val context: Context) :
    GoogleMap.InfoWindowAdapter {
    private var contentsView: View? = null
    /**
     * Returning null keeps the map's default window frame, so only getInfoContents provides what
     * goes inside it.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    @SuppressLint("InflateParams")
    override fun getInfoContents(marker: Marker): View? {
        // The layout is inflated on the first call and reused for every marker, so each call
        // overwrites the text shown for the previous marker.
        if (contentsView == null) contentsView =
            LayoutInflater.from(context).inflate(R.layout.map_info_window, null)
        var titleLabel: TextView? = null
        if (contentsView != null) titleLabel = contentsView!!.findViewById(com.appsflyer.R.id.title)
        var snippetLabel: TextView? = null
        if (contentsView != null) snippetLabel = contentsView!!.findViewById(R.id.snippet)
        titleLabel?.text = marker.title
        snippetLabel?.text = marker.snippet
        return contentsView
    }
}
