/*
 * Feeds a ViewPager2 a fixed list of fragments. The page count is the list size, and each position
 * returns the fragment instance already stored at that index rather than a new one.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import base.BaseFragment

class SectionFragmentAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments : List<BaseFragment>
): FragmentStateAdapter(fm,lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
