/*
 * Shows a transparent dialog whose ViewPager pages through markers six at a time, each page a grid
 * of three columns and two rows. A subclass supplies the slide adapter before the view is created
 * and then passes markers to setMarkers while the view exists. The slide adapter slices the list
 * into pages and hands each slice to a per-page ListAdapter built by the factory. onResume sizes
 * the dialog to a fraction of the screen, and page dots show only when there is more than one
 * page.
 */
package com.dallenia.safepath.family.core.fragment.groupedmarker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.google.android.material.tabs.TabLayoutMediator
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.databinding.CellGroupedMarkerBinding
import com.dallenia.safepath.family.core.databinding.DialogFragmentGroupedMarkersBinding
import com.dallenia.safepath.family.core.util.DimensionUtils
import kotlin.math.ceil

abstract class GroupedMarkerDialogFragment<T>: DialogFragment() {
  var adapter: GroupedMarkersSlideAdapter<T, *>? = null

  private var binding: DialogFragmentGroupedMarkersBinding? = null

  /**
   * Uses binding, so this may only be called between onCreateView and onDestroyView. The dots
   * appear only with more than six markers, which means more than one page.
   */
  fun setMarkers(markers: List<T>) {
    adapter?.let {
      it.items = markers
      it.notifyDataSetChanged()
    }

    binding!!.tabDots.isVisible = markers.size > 6
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(STYLE_NO_TITLE, defaultTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.dialog_fragment_grouped_markers, container, false)
    binding = DialogFragmentGroupedMarkersBinding.bind(view)

    dialog?.window?.setBackgroundDrawable(
      ColorDrawable(Color.TRANSPARENT)
    )

    context?.also {
      // The pager receives the adapter only here, so an adapter assigned after the view is created
      // is not attached.
      binding!!.viewPager.adapter = adapter
      binding!!.viewPager.offscreenPageLimit = 1
      binding!!.viewPager.setPageTransformer(MarginPageTransformer(DimensionUtils.dpToPx(it, 10f).toInt()))
    }

    // An empty configure callback gives one untitled dot tab per page.
    TabLayoutMediator(binding!!.tabDots, binding!!.viewPager) { _, _ -> }.attach()

    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    binding = null
  }

  override fun onResume() {
    super.onResume()

    val context = context
    val view = view
    if (context != null && view != null) {
      // On a 1080-pixel-wide screen the width is 842 pixels, since the dialog takes 78% of the
      // width and 31% of the height.
      val screenWidth = (context.resources.displayMetrics.widthPixels * 0.78).toInt()
      val screenHeight = (context.resources.displayMetrics.heightPixels * 0.31).toInt()
      val layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
      view.layoutParams = layoutParams
    }
  }

  class GroupedMarkersSlideAdapter<T, VH: RecyclerView.ViewHolder>(
    private val adapterFactory: () -> ListAdapter<T, VH>
  ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<T> = listOf()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      val perPage = 6
      // With 13 items, page 2 starts at 12 and ends at 13, so the last page may hold fewer than
      // six.
      val startIdx = position * perPage
      val itemsOnPage = items.subList(
        startIdx,
        if (startIdx + perPage > items.size) items.size else startIdx + perPage
      )
      @Suppress("UNCHECKED_CAST") val cellHolder = viewHolder as GroupedMarkersSlideViewHolder<T, VH>
      cellHolder.groupedMarkersAdapter.submitList(itemsOnPage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.cell_grouped_marker, parent, false)
      val binding = CellGroupedMarkerBinding.bind(view)
      return GroupedMarkersSlideViewHolder(binding, adapterFactory())
    }

    /**
     * Thirteen markers give ceil(2.17) = 3 pages, and zero markers give no pages.
     */
    override fun getItemCount(): Int =
      ceil(items.size / 6.0).toInt()

    class GroupedMarkersSlideViewHolder<T, VH: RecyclerView.ViewHolder>(
      binding: CellGroupedMarkerBinding,
      val groupedMarkersAdapter: ListAdapter<T, VH>
    ): RecyclerView.ViewHolder(binding.root) {
      init {
        binding.recyclerView.adapter = groupedMarkersAdapter
        // Two rows of three cells fill the page height
        binding.recyclerView.layoutManager = object: GridLayoutManager(binding.recyclerView.context, 3) {
          override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams): Boolean {
            // Runs on each layout-params check and overwrites the child's height with half the
            // grid's inner height before accepting the params.
            layoutParams.height = (height - paddingBottom - paddingTop) / 2
            return true
          }
        }
        binding.recyclerView.setHasFixedSize(true)
      }
    }
  }

  companion object {
    /**
     * Passing 0 to setStyle lets the platform pick its default theme for the chosen style.
     */
    private const val defaultTheme: Int = 0
  }
}
