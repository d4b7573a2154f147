/*
 * Hands a FragmentPagerAdapter its fragments, so page N is list item N and the page count is the
 * list size. The generic factory function copies a list typed to any Fragment subtype into a
 * List<Fragment> for the class constructor.
 */
package com.telvedor.lib_base.util.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager 的 Fragment 适配器: one page per fragment, in list order.
 *
 * Built with the old behaviour, so pages still get setUserVisibleHint when they are swiped to
 * (LoginRightFragment relies on it).
 */
@Suppress("DEPRECATION")
class MyAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}

/** Lets callers name the fragment type, as in `MyAdapter<RxFragment>(fm, list)`. */
@JvmName("createMyAdapter")
fun <T : Fragment> MyAdapter(fm: FragmentManager, fragments: List<T>): MyAdapter =
    MyAdapter(fm, fragments.toList<Fragment>())
