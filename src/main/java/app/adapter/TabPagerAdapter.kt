/*
 * Backs a ViewPager with a fixed fragment list and a parallel title array: page n returns
 * fragmentlist[n] and tab_array[n], so tab_array needs at least as many entries as fragmentlist.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class TabPagerAdapter(fm: FragmentManager, private val fragmentlist: ArrayList<Fragment>, private val tab_array: Array<String>) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return fragmentlist.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentlist[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tab_array[position]
    }
}
