/*
 * Callbacks JcoolGraph fires on a tap or long press, carrying the hit item's index or -1.
 */
package com.drarivo.jgraph.inter

/**
 * Receives taps on graph items; position is the item index, or -1 when no item was hit.
 */
interface OnGraphItemListener {
    fun onItemClick(position: Int)

    fun onItemLongClick(position: Int)
}
