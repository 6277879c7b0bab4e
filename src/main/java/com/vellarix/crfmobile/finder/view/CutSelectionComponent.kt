/*
 * Shows a sliding panel of up to nine cut tiles in three rows, lets the user pick one and reports
 * the choice to a Listener. The host calls show with a list of CutItem, which CutItemFactory and
 * CutMapper can build from Cut models, and the name of the current cut. The view fills tiles by
 * index, marks the matching border, reveals the rows it needs and slides the container up. A tile
 * tap or a tap on the root layout calls hide, which slides the container down, makes the view GONE
 * and resets tiles and rows once the animation ends. The four view lists built in onFinishInflate
 * share one index with the stored cuts list.
 */
package com.vellarix.crfmobile.finder.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CutSelectionBinding
import app.coupon2.loadImageIfNotEmpty
import app.search.model.Thumbnail
import com.vellarix.crfmobile.ecommerce.model.Cut

/**
 * The only constructor takes a non-null AttributeSet, so the view is built by layout inflation
 * rather than from code with a context alone.
 */
class CutSelectionComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * After a tile tap, onCutSelected receives that tile's cutName and then onSelectionCleared
     * follows, because selectItem ends by calling hide. Every hide calls onSelectionCleared,
     * including one from a tap on the root layout.
     */
    interface Listener {
        fun onCutSelected(typeOfCut: String)
        fun onSelectionCleared()
    }

    /**
     * The four lists below run parallel: index i is tile i in each. They stay lateinit until
     * onFinishInflate, so calling show or hide earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivImageItems: ArrayList<ImageView>
    private lateinit var tvTitleItems: ArrayList<TextView>
    private lateinit var clItems: ArrayList<ConstraintLayout>
    private lateinit var ivBorderItems: ArrayList<ImageView>

    var listener: Listener? = null
    lateinit var binding: CutSelectionBinding

    /**
     * Set by show and hide only; nothing in this class reads it.
     */
    var visible: Boolean = false

    /**
     * The last list passed to show, kept so selectItem can turn a tile index into a cut name; it
     * stays null until the first show.
     */
    private var cuts: ArrayList<CutItem>? = null

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the layout's views its children, and the binding is ready
        // before onFinishInflate runs.
        binding = CutSelectionBinding.inflate(inflater, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The panel starts hidden until show is called.
        visibility = View.GONE

        // A tap on the root layout that no tile consumes dismisses the panel.
        binding.rootLayout.setOnClickListener { hide() }


        ivImageItems = arrayListOf(
            binding.imageItem1,
            binding.imageItem2,
            binding.imageItem3,
            binding.imageItem4,
            binding.imageItem5,
            binding.imageItem6,
            binding.imageItem7,
            binding.imageItem8,
            binding.imageItem9,
        )

        tvTitleItems = arrayListOf(
            binding.titleItem1,
            binding.titleItem2,
            binding.titleItem3,
            binding.titleItem4,
            binding.titleItem5,
            binding.titleItem6,
            binding.titleItem7,
            binding.titleItem8,
            binding.titleItem9,
        )

        clItems = arrayListOf(
            binding.item1,
            binding.item2,
            binding.item3,
            binding.item4,
            binding.item5,
            binding.item6,
            binding.item7,
            binding.item8,
            binding.item9,
        )

        ivBorderItems  = arrayListOf(
            binding.borderItem1,
            binding.borderItem2,
            binding.borderItem3,
            binding.borderItem4,
            binding.borderItem5,
            binding.borderItem6,
            binding.borderItem7,
            binding.borderItem8,
            binding.borderItem9,
        )
    }

    /**
     * Tile click handler from show: only the tapped border stays selected, the listener gets the
     * name, then the panel closes.
     */
    private fun selectItem(position: Int) {
        clearSelection()
        ivBorderItems[position].isSelected = true
        // The name comes from the stored cuts, so position must match the index the tile had when
        // show bound it.
        cuts?.get(position)?.let {
            listener?.onCutSelected(it.cutName)
        }
        hide()
    }

    /**
     * Expects at most nine cuts, one per tile. For example, four cuts fill tiles 0 to 3 and show
     * rows one and two. A border is selected only when a cut name equals cutSelected exactly.
     */
    fun show(cuts: ArrayList<CutItem>, cutSelected: String) {
        visible = true
        clearSelection()
        this.cuts = cuts
        cuts.forEachIndexed { index, cut ->
            if(index < cuts.size) {
                ivImageItems[index].loadImageIfNotEmpty(context,cut.images?.thumbnail?:"")
                tvTitleItems[index].text = cut.cutName
                clItems[index].visibility = View.VISIBLE
                // Each call replaces the click listener, so a tile always selects the index it was
                // last bound to.
                clItems[index].setOnClickListener { selectItem(index) }
                if(cut.cutName == cutSelected) {
                    ivBorderItems[index].isSelected = true
                }
            }
        }
        // Rows must be set after the tiles, because resetLabelViews left all three GONE at the end
        // of the last hide.
        updateCutVisibility(cuts.size)
        visibility = View.VISIBLE
        animateIn()
    }

    private fun updateCutVisibility(sizeCuts: Int) {
        when  {
            sizeCuts in 0..2 -> {
                binding.containerItems1.visibility = View.VISIBLE
                binding.containerItems2.visibility = View.GONE
                binding.containerItems3.visibility = View.GONE
            }
            sizeCuts in 3..5 -> {
                binding.containerItems1.visibility = View.VISIBLE
                binding.containerItems2.visibility = View.VISIBLE
                binding.containerItems3.visibility = View.GONE
            }
            // Row thresholds assume three tiles per row: 0..2 shows one row, 3..5 two, 6..9 three.
            // Any list of at most nine cuts matches a branch.
            sizeCuts in 6..9 -> {
                binding.containerItems1.visibility = View.VISIBLE
                binding.containerItems2.visibility = View.VISIBLE
                binding.containerItems3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs even if the panel is already hidden, and notifies the listener each time.
     */
    fun hide() {
        visible = false
        animateOut()
        listener?.onSelectionCleared()
    }

    private fun clearSelection() {
        ivBorderItems[0].isSelected  = false
        ivBorderItems[1].isSelected  = false
        ivBorderItems[2].isSelected  = false
        ivBorderItems[3].isSelected  = false
        ivBorderItems[4].isSelected  = false
        ivBorderItems[5].isSelected  = false
        ivBorderItems[6].isSelected  = false
        ivBorderItems[7].isSelected  = false
        ivBorderItems[8].isSelected  = false
    }

    /**
     * The container starts one full height below its place and moves up to it over 500 ms. It is
     * made visible on start so it never shows at rest before sliding.
     */
    private fun animateIn() {
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF,
            1.0f, Animation.RELATIVE_TO_SELF,
            0.0f
        )
        animation.duration = 500

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {  }
            override fun onAnimationStart(p0: Animation?) { binding.containerItems.visibility = View.VISIBLE }
            override fun onAnimationEnd(p0: Animation?) {  }
        })

        binding.containerItems.startAnimation(animation)
    }

    /**
     * The reverse slide moves down by its own height over 500 ms. Only when it ends does the whole
     * view go GONE and tiles and rows reset, so they stay visible while moving.
     */
    private fun animateOut() {
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF,
            1.0f
        )


        animation.duration = 500
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {  }
            override fun onAnimationStart(p0: Animation?) {  }
            override fun onAnimationEnd(p0: Animation?) {
                visibility = View.GONE
                resetItemViews()
                resetLabelViews()
            }
        })

        binding.containerItems.startAnimation(animation)
    }

    /**
     * INVISIBLE, unlike GONE, keeps each tile's space in its row, so a partly filled row keeps the
     * layout of its tile positions.
     */
    private fun resetItemViews() {
        clItems[0].visibility = View.INVISIBLE
        clItems[1].visibility = View.INVISIBLE
        clItems[2].visibility = View.INVISIBLE
        clItems[3].visibility = View.INVISIBLE
        clItems[4].visibility = View.INVISIBLE
        clItems[5].visibility = View.INVISIBLE
        clItems[6].visibility = View.INVISIBLE
        clItems[7].visibility = View.INVISIBLE
        clItems[8].visibility = View.INVISIBLE
    }

    private fun resetLabelViews() {
        binding.containerItems1.visibility = View.GONE
        binding.containerItems2.visibility = View.GONE
        binding.containerItems3.visibility = View.GONE
    }

     data class CutItem(
        val cutName: String,
        val images: Thumbnail?,
    ) {
         override fun toString(): String {
             return "Cut(cutName=$cutName, images=$images)"
         }
         companion object CutItemFactory {
             /**
              * Maps each Cut through CutMapper in order; a null list gives an empty list.
              */
             fun toCutItems(cuts: java.util.ArrayList<Cut>?): java.util.ArrayList<CutItem> {
                 val cutItems = java.util.ArrayList<CutItem>()
                 cuts?.forEach { cut -> cutItems.add(CutMapper.toCutItem(cut)) }
                 return cutItems
             }
             /**
              * Maps the same way as toCutItems into a new list; null gives an empty list.
              */
             fun toCutItemsCopy(cuts: java.util.ArrayList<Cut>?): java.util.ArrayList<CutItem> {
                 val cutItems = java.util.ArrayList<CutItem>()
                 cuts?.forEach { cut -> cutItems.add(CutMapper.toCutItem(cut)) }
                 return cutItems
             }
             /**
              * Maps the same way as toCutItems into a new list; null gives an empty list.
              */
             fun toCutItemList(cuts: java.util.ArrayList<Cut>?): java.util.ArrayList<CutItem> {
                 val cutItems = java.util.ArrayList<CutItem>()
                 cuts?.forEach { cut -> cutItems.add(CutMapper.toCutItem(cut)) }
                 return cutItems
             }
         }
     }


    object CutMapper {
        /**
         * A null displayName becomes an empty name, and images is never null: a missing thumbnail
         * is stored as an empty string.
         */
        fun toCutItem(cut: Cut): CutItem {
            return CutItem(
                cut.displayName.orEmpty(),
                Thumbnail(cut.images?.thumbnail ?: "")
            )
        }
    }

}
