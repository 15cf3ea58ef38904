/*
 * Creates one ViewPager2 page per tab pair, and the page count is the size of the list. Only each
 * pair's filter (second) is passed to AppListFragment.newInstance.
 */
package pager

import android.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.manager.AppManager

/** One AppListFragment per title/filter pair, in the pairs' order. */
class AppPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<Pair<String, AppManager.AppFilter>>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = AppListFragment.newInstance(tabs[position].second)
}
