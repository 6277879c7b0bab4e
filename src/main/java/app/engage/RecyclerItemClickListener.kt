package app.engage

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RecyclerItemClickListener : RecyclerView.OnItemTouchListener {

    lateinit var mGestureDetector: GestureDetector
    lateinit var mListener: OnItemClickListener
    lateinit var context: Context


    constructor()

    constructor(context: Context, recyclerView: RecyclerView, listener: OnItemClickListener) {
        this.context = context
        this.mListener = listener
        this.mGestureDetector = GestureDetector(context, SingleTapListener())
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val childView = rv.findChildViewUnder(e.x, e.y)
        if (childView != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, rv.getChildAdapterPosition(childView))
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) { }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        //DO NOTHING
    }

    class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

}
