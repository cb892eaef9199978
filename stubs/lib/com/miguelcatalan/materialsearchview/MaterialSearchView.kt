// Stand-in for com.miguelcatalan.materialsearchview.MaterialSearchView (materialsearchview), not served on Maven Central.
package com.miguelcatalan.materialsearchview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

/**
 * A search field that stays hidden until showSearch(); each text change and submit goes to the
 * query listener.
 */
class MaterialSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String?): Boolean
        fun onQueryTextChange(newText: String?): Boolean
    }

    private val searchText = EditText(context)
    private var queryTextListener: OnQueryTextListener? = null

    var isSearchOpen = false
        private set

    init {
        searchText.hint = "Search"
        searchText.setSingleLine()
        searchText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        addView(searchText, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                queryTextListener?.onQueryTextChange(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        searchText.setOnEditorActionListener { _, _, _ ->
            queryTextListener?.onQueryTextSubmit(searchText.text.toString())
            true
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        queryTextListener = listener
    }

    /**
     * Shows the field at once, with no reveal animation, where the library's showSearch() by
     * default animates the view in.
     */
    fun showSearch() {
        if (isSearchOpen) return
        isSearchOpen = true
        visibility = View.VISIBLE
        searchText.requestFocus()
    }

    /** Empties the query, so a listener gets "" and can show everything again. */
    fun closeSearch() {
        if (!isSearchOpen) return
        searchText.setText("")
        searchText.clearFocus()
        visibility = View.GONE
        isSearchOpen = false
    }
}
