/*
 * Downloads the PDF at the static url into cacheDir on a background thread. The UI thread then
 * renders each page to a bitmap stacked in pdf_pages. Any download or render failure ends in the
 * same toast.
 */
package com.dorverel.emaidcrewapp.ui.activity.pdfviewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dorverel.emaidcrewapp.R
import java.io.File
import java.net.URL

/**
 * Shows the invoice PDF at [url]: downloaded into the cache, its pages drawn with PdfRenderer.
 */
class PdfViewerActivity : AppCompatActivity() {
    companion object {
        /**
         * Read once in onCreate, so callers must set it before starting the activity. It keeps its
         * value until changed.
         */
        var url: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        val file = File(cacheDir, "invoice.pdf")
        // The value is copied before the thread starts, so a later change to url does not affect
        // this download.
        val pdfUrl = url
        Thread {
            try {
                URL(pdfUrl).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                runOnUiThread { showPages(file) }
            } catch (e: Exception) {
                runOnUiThread { Toast.makeText(this, "PDF could not be opened", Toast.LENGTH_SHORT).show() }
            }
        }.start()
    }

    private fun showPages(file: File) {
        val pages = findViewById<LinearLayout>(R.id.pdf_pages)
        try {
            PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
                for (i in 0 until renderer.pageCount) {
                    renderer.openPage(i).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                        // The bitmap is filled white first, because render draws only the page
                        // content onto an otherwise transparent bitmap.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pages.addView(ImageView(this).apply {
                            adjustViewBounds = true
                            setImageBitmap(bitmap)
                        })
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, "PDF could not be opened", Toast.LENGTH_SHORT).show()
        }
    }
}
