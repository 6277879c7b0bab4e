/*
 * Card view that inflates its layout into itself, binds the child views, and reports a tap on the
 * content area to an ActionListener as the BannerAction it holds. Construction runs in a fixed
 * order: inflate, bind views through onDetached, apply XML attributes through the setters, then
 * wire the click through onAttached, which is skipped in the layout editor.
 */
package com.vellarix.crfmobile.custom.card_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.R
import logging.Logger2 as Logger
import banner.BannerAction

class ActionCardComponent @JvmOverloads constructor(context: Context, val attrs: AttributeSet?) :
    ViewStateLayout(context, attrs)
{
    private var listener: ActionListener? = null

    lateinit var mTag: TextView
    lateinit var mTitle: TextView
    lateinit var mImage: ImageView
    lateinit var mArrow: ImageView
    lateinit var mContent: ConstraintLayout
    lateinit var mAction: BannerAction

    /**
     * Only looks up the inflated child views and stores them in the lateinit fields; init calls it
     * right after inflation and before any setter, because every setter reads these fields.
     */
    override fun onDetached() {
        try{
            mContent = findViewById(R.id.action_component_card)
            mTitle = findViewById(R.id.action_component_title)
            mTag = findViewById(R.id.action_component_tag)
            mImage = findViewById(R.id.action_component_image)
            mArrow = findViewById(R.id.action_component_action)
        }catch (ex: Exception){
            Logger.e("[ActionCardComponent][initView] ${ex.localizedMessage}")
        }
    }

    /**
     * listener and mAction are read when the tap happens, so setListener and setAction may come
     * later; mAction must be set before the first tap, since reading an unset lateinit throws
     * outside this try.
     */
    override fun onAttached() {
        try{
            mContent.setOnClickListener {
                this@ActionCardComponent.listener?.onActionRequested(mAction)
            }
        }catch (ex: Exception){
            Logger.e("[ActionCardComponent][initActions] ${ex.localizedMessage}")
        }
    }

    init {
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflate.inflate(R.layout.custom_action_card, this, true)
        onDetached()
        // Indices follow StyleableIds.actionCardComponent: 1 image, 2 title, 0 action name; a
        // missing image still reaches setImage and gets the launcher icon.
        attrs?.run {
            val attributes = context.obtainStyledAttributes(attrs, StyleableIds.actionCardComponent)
            setImage(attributes.getDrawable(1))
            setTitle(attributes.getString(2))
            setAction(attributes.getString(0))
            attributes.recycle()
        }
        if (!isInEditMode){
            onAttached()
        }
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun getContent() : ConstraintLayout {
        return mContent
    }

    fun setTag(value: String?){
        value?.run {
            mTag.text = this
            mTag.visibility = View.VISIBLE
        }
    }

    fun setTitle(value: String?){
        value?.run {
            mTitle.text = value
        }
    }

    fun setImage(value: Drawable?){
        value?.run {
            mImage.setImageDrawable(this)
        } ?: mImage.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.ic_launcher))
    }

    fun setRightImage(value: Drawable?){
        value?.run {
            mArrow.setImageDrawable(this)
        } ?: mArrow.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.arrow_cta))
    }

    /**
     * Replaces the handler set in onAttached, so taps then run func and no longer reach the
     * ActionListener.
     */
    fun setOnClickListener(func: () -> Unit){
        mContent.setOnClickListener {
            func()
        }
    }

    /**
     * Matches the upper-cased text to a BannerAction name, e.g. "add_pass" gives ADD_PASS; an
     * unknown name makes valueOf throw IllegalArgumentException, and null keeps the previous
     * action.
     */
    fun setAction(value: String?){
        value?.let {
            this.mAction = BannerAction.valueOf(value.uppercase())
        }
    }

    interface ActionListener : ViewStateLayout.ActionView
}
