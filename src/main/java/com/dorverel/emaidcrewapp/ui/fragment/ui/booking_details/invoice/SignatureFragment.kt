/*
 * Captures a customer signature and uploads it for the invoice id passed in the arguments. Save
 * renders the pad to a white-backed PNG in cacheDir and sends it as multipart with user id, token,
 * user type and invoice id, calling uploadSign on the main dispatcher. The uploadSignature result
 * hides the loader and shows its message. On success it sets customer_sign, empties
 * DetailInvoiceFragment.pdfUrl and pops back.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.utils.SharedPref
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The customer signs on the pad; the drawing is uploaded as an image for the invoice ("invoiceId").
 */
class SignatureFragment : Fragment() {
    private val prefs = SharedPref
    private lateinit var signatureViewModel: SignatureViewModel
    private lateinit var pad: SignaturePad

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_signature, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        signatureViewModel = ViewModelProvider(this)[SignatureViewModel::class.java]
        pad = view.findViewById(R.id.signature_pad)
        // A missing invoiceId does not throw; toString turns the null into the text "null", which
        // is then sent.
        val invoiceId = requireArguments().getString("invoiceId").toString()
        view.findViewById<Button>(R.id.btn_clear).setOnClickListener { pad.clear() }
        view.findViewById<Button>(R.id.btn_save).setOnClickListener {
            // isEmpty turns false only after a drag, so a single tap does not count as a
            // signature.
            if (pad.isEmpty) {
                Toast.makeText(requireContext(), "Please sign first", Toast.LENGTH_SHORT).show()
            } else {
                upload(invoiceId)
            }
        }
        // Every emission hides the loader, failures included. A non-success status keeps the user
        // on this screen to try again.
        signatureViewModel.uploadSignature.observe(viewLifecycleOwner, Observer {
            Loader.hideLoader()
            Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
            if (it?.status == "success") {
                prefs.customer_sign = true
                DetailInvoiceFragment.pdfUrl = ""
                findNavController().popBackStack()
            }
        })
    }

    private fun upload(invoiceId: String) {
        val file = File(requireContext().cacheDir, "signature.png")
        // PNG is lossless, so the quality value is ignored. The fixed file name means each save
        // overwrites the previous signature.
        file.outputStream().use { pad.bitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = MultipartBody.Part.createFormData("signature", file.name, file.asRequestBody("image/png".toMediaType()))
        val text = "text/plain".toMediaType()
        // The loader is shown here and hidden only by the uploadSignature observer.
        Loader.showLoader(requireContext())
        GlobalScope.launch(Dispatchers.Main) {
            signatureViewModel.uploadSign(
                image,
                prefs.user_id.toString().toRequestBody(text),
                prefs.token.toString().toRequestBody(text),
                prefs.user_type.toString().toRequestBody(text),
                invoiceId.toRequestBody(text)
            )
        }
    }
}

/** Drawing surface for the signature. */
class SignaturePad(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * All strokes share one Path. Each ACTION_DOWN starts a new subpath with moveTo, so separate
     * strokes are not joined.
     */
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }
    var isEmpty = true
        private set

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                isEmpty = false
            }
        }
        // The view redraws after every event. Returning true after ACTION_DOWN keeps the remaining
        // moves of the gesture coming to this view.
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    fun clear() {
        path.reset()
        isEmpty = true
        invalidate()
    }

    fun bitmap(): Bitmap {
        // The bitmap uses the view's current size, so the view must be laid out first; a width or
        // height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White is painted first, so the PNG has an opaque background behind the black strokes
        // instead of transparency.
        canvas.drawColor(Color.WHITE)
        draw(canvas)
        return bitmap
    }
}
