/*
 * Shows one invoice, passed in the fragment arguments as a serialized DataDetails, with its
 * header, totals and two line-item lists, and manages a PDF copy of it. On view creation it asks
 * DetailInvoiceViewModel for the PDF URL unless the companion already holds one for this invoice.
 * The pdfUrl observer then caches the URL and enqueues a DownloadManager download into the public
 * Downloads folder. Buttons in the fragment and in the host activity view, share or email the
 * invoice, and do nothing until a URL is cached. A sign button opens the signature screen, and the
 * signed state is kept in SharedPref keyed by invoice id.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.model.response.Invoice.DataDetails
import com.dorverel.emaidcrewapp.ui.activity.pdfviewer.PdfViewerActivity
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice.adapter.CrewDetailsAdapter
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice.adapter.DetailsAdapter
import com.dorverel.emaidcrewapp.utils.SharedPref

import java.io.File

import kotlinx.android.synthetic.main.fragment_detail_invoice.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DetailInvoiceFragment : Fragment() {
    companion object{
         /**
          * These live in the companion, so they are shared by every instance and outlive the
          * fragment for the whole process. pdfInvoiceId is the invoice pdfUrl was fetched for, so
          * only that invoice opened again skips the fetch below.
          */
         var pdfUrl: String =""
         var lastWord: String =""
         var pdfInvoiceId: String? =""
    }
    lateinit var booking_date: String
    private val prefs = SharedPref
    lateinit var rv_crew_details: RecyclerView
    lateinit var rv_details: RecyclerView
    lateinit var crewDetailsAdapter: CrewDetailsAdapter
    lateinit var detailInvoiceViewModel: DetailInvoiceViewModel
    var booking_id: String = ""
    lateinit var details: DataDetails
    lateinit var detailsAdapter: DetailsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_detail_invoice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData survive view re-creation
        // while the fragment instance lives.
        detailInvoiceViewModel = ViewModelProvider(this)[DetailInvoiceViewModel::class.java]
        // The cast throws if the "details" argument is missing or is not a DataDetails; every
        // later step reads this field, so it must be set first.
        details = requireArguments().getSerializable("details") as DataDetails
        // The submit (email) button is shown only when the stored is_hide flag is exactly "yes".
        if (prefs.is_hide=="yes"){
            btn_submit.visibility = View.VISIBLE
        }
        else{
            btn_submit.visibility = View.GONE
        }

        Log.e("PDFURL","PDF : " + pdfUrl)
        Log.e("PDFURL","PDF : " + prefs.pdfUrl)
        // The URL is only fetched when none is cached for this invoice; one cached for another
        // invoice is dropped first. The observer then stores it and starts the download.
        if (pdfInvoiceId != details.invoice_id) pdfUrl = ""
        if (pdfUrl.isEmpty()){
            // Dispatchers.Main posts the coroutine rather than running it inline, so observe()
            // below is registered before the response arrives; the loader shown here is hidden by
            // the pdfUrl observer.
            GlobalScope.launch(Dispatchers.Main) {
                Loader.showLoader(requireContext())
                detailInvoiceViewModel.needPdfUrl(
                    prefs.user_id.toString(),
                    prefs.token,
                    details.invoice_id,
                    prefs.user_type.toString()
                )
            }
        }
        rv_crew_details = view.findViewById(R.id.rv_crew_details)
        rv_details = view.findViewById(R.id.rv_details)
        // These three calls come after the findViewById lookups because initView sets adapters on
        // both lists.
        clickFun()

        observe()
        initView()
    }

    private fun initView() {
        // The stored signature flag survives only if it belongs to this invoice. Example: stored
        // invoice_id "12" with customer_sign true, opening invoice "15", stores "15" and clears
        // the flag, so the button then depends only on signature_status.
        if (prefs.invoice_id == details.invoice_id && prefs.customer_sign) {
            prefs.customer_sign = true
        } else {
            prefs.invoice_id = details.invoice_id.toString()
            prefs.customer_sign = false
        }
        // The sign button shows only when there is no local signature flag and the server
        // signature_status is not "1".
        if (!prefs.customer_sign) {
            if (details.signature_status != "1") {
                btn_customer_sign.visibility = View.VISIBLE
            } else {
                btn_customer_sign.visibility = View.GONE
            }
        } else {
            btn_customer_sign.visibility = View.GONE
        }
        txt_invoice_id.text = "Invoice :  ${details.inv_ref}"
        txt_name.text = details.customer_name
        txt_date.text = details.issued_date
        txt_addresstext.text = details.customer_address
        txt_sub_amount.text = "AED ${details.total_amount}"
        txt_vat_amount.text = "AED ${details.vat_amount}"
        txt_total_amount.text = "AED ${details.total_net_amount}"
        txt_vat.text = "VAT(${details.vat_percent}%)"
        details.line_items?.size

        // Both adapters get the same line_items list, and the !! throws if the invoice has none
        // (null rather than empty).
        crewDetailsAdapter = CrewDetailsAdapter(
            requireContext(),
            details.line_items!!
        )
        rv_crew_details.adapter = crewDetailsAdapter
        detailsAdapter = DetailsAdapter(
            requireContext(),
            details.line_items!!
        )
        rv_details.adapter = detailsAdapter
    }

    private fun observe() {
        // The loader is hidden on every response, whether or not it succeeded. A successful
        // response with an empty URL only logs, and a failure leaves pdfUrl empty, so the PDF
        // buttons stay inert.
        detailInvoiceViewModel.pdfUrl.observe(viewLifecycleOwner, Observer {
            Loader.hideLoader()
            if(it?.status == "success"){
                if (it?.pdfurl?.length!!>0){
                    pdfUrl = it.pdfurl!!
                    pdfInvoiceId = details.invoice_id
                    // The file name comes from the URL's last path segment. Example: a URL ending
                    // in /files/inv_77 gives "inv_77" and the local file EmaidCrew_inv_77.pdf.
                    // This matches the "$title.pdf" destination built in downloadPdf.
                    lastWord = pdfUrl.substringAfterLast("/")
                    Log.e("PDFURLLAST","url: ${lastWord}")
                    Log.e("PDFURL","url: ${pdfUrl}")
                    val sampleLocalPDF =File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"EmaidCrew_"+ lastWord+".pdf")
                    // Both branches download again; an existing copy is deleted first so the fresh
                    // download lands under the same name that sharePdf looks for.
                    if (!sampleLocalPDF.exists()) {
                        downloadPdf(pdfUrl, lastWord)
                        Toast.makeText(requireContext(), "Downloading...", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        sampleLocalPDF.delete()
                        downloadPdf(pdfUrl, lastWord)
                        Toast.makeText(requireContext(), "Downloading...", Toast.LENGTH_SHORT)
                            .show()
                    }

                }else{
                    Log.e("pdf_empty","Invoice Not Found")
                }
            }else{
                Log.e("pdf_failed","Invoice Not Found")
            }
        })

        // Both branches show the server's message as a toast; the status only decides nothing else
        // here.
        detailInvoiceViewModel.sendMail.observe(viewLifecycleOwner, Observer {
            Loader.hideLoader()
            if(it?.status == "success"){
                Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
            }
        })

    }

    private fun clickFun() {
        btn_customer_sign.setOnClickListener {
            val bundle = Bundle()
            // The signature screen receives the invoice id under the key "invoiceId".
            bundle.putString("invoiceId",details.invoice_id)
            findNavController().navigate(R.id.action_detailInvoiceFragment_to_signatureFragment,bundle)
        }
        // These three views belong to the host activity's layout, not the fragment's, so the
        // activity must contain them; each new fragment view replaces their listeners.
        requireActivity().findViewById<ImageView>(R.id.showPdf).setOnClickListener {
            if (pdfUrl!= "") {
                PdfViewerActivity.url = pdfUrl
                startActivity(Intent(requireContext(), PdfViewerActivity::class.java))
            }
        }
        // Despite its id, this layout sends the invoice by email through the same call as
        // btn_submit.
        requireActivity().findViewById<LinearLayout>(R.id.layout_downloadPdf).setOnClickListener {
            if (pdfUrl != "") {
                GlobalScope.launch(Dispatchers.Main) {
                    Loader.showLoader(requireContext())
                    detailInvoiceViewModel.sendInvoiceMail(
                        prefs.user_id.toString(),
                        prefs.token,
                        prefs.user_type.toString(),
                        details.invoice_id
                    )
                }
            }
        }
        // Shares the downloaded file; lastWord must already be set by the pdfUrl observer for the
        // name to match.
        requireActivity().findViewById<LinearLayout>(R.id.layout_sharePdf).setOnClickListener {
            if (pdfUrl != "") {
                sharePdf(pdfUrl, lastWord)
            }
        }
        btn_submit.setOnClickListener {
            if (pdfUrl != "") {
                GlobalScope.launch(Dispatchers.Main) {
                    Loader.showLoader(requireContext())
                    detailInvoiceViewModel.sendInvoiceMail(
                        prefs.user_id.toString(),
                        prefs.token,
                        prefs.user_type.toString(),
                        details.invoice_id
                    )
                }
            }else{
                Toast.makeText(requireContext(), "PDF Not Found", Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * Shares the local copy with an ACTION_SEND intent in a new task and then finishes the host
     * activity. If the file is missing, it only shows a toast.
     */
    private fun shareInvoice(pdfUrl: String, lastWord: String) {
        try {


            val sampleLocalPDF = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"EmaidCrew_"+ lastWord+".pdf")
            if (! sampleLocalPDF.exists()) {
                Toast.makeText(requireContext(), "Invoice Not Downloaded...", Toast.LENGTH_SHORT).show()

            }else{

                var uri: Uri?=null
                // Below Android N a file: URI is used; otherwise the URI is parsed from the bare
                // file path.
                uri=if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Uri.fromFile(sampleLocalPDF)
                } else {
                    Uri.parse(sampleLocalPDF.path)
                }



                val target = Intent(Intent.ACTION_SEND)
                target.type = "application/pdf"
                target.putExtra(Intent.EXTRA_SUBJECT, "EmaidCrew")
                target.putExtra(Intent.EXTRA_STREAM, uri)
                target.putExtra(Intent.EXTRA_EMAIL,"")
                target.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(target)
                requireActivity().finish()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * If the local file is missing, the URL is fetched again and the observer re-downloads it, so
     * the user must tap share again once the download finishes. Otherwise the file is offered
     * through a chooser. Any exception is printed and swallowed.
     */
    private fun sharePdf(pdfUrl: String, lastWord: String) {
        try {
            val sampleLocalPDF = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"EmaidCrew_"+ lastWord+".pdf")
            if (! sampleLocalPDF.exists()) {
                // Not downloaded yet: fetch the PDF URL again, the observer starts the download
                GlobalScope.launch(Dispatchers.Main) {
                    Loader.showLoader(requireContext())
                    detailInvoiceViewModel.needPdfUrl(
                        prefs.user_id.toString(),
                        prefs.token,
                        details.invoice_id,
                        prefs.user_type.toString()
                    )
                }
                Toast.makeText(requireContext(), "Please Wait...", Toast.LENGTH_SHORT).show()


            }else{

                var uri: Uri?=null
                // From Android N a content URI comes from the FileProvider under the authority
                // packageName + ".provider". That authority must match the provider declared in
                // the manifest, or getUriForFile throws into the catch below.
                uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireActivity().packageName + ".provider",
                        sampleLocalPDF
                    )
                }else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    Uri.fromFile(sampleLocalPDF)
                } else {
                    Uri.parse(sampleLocalPDF.path)
                }



                val share = Intent(Intent.ACTION_SEND)
                share.type = "application/pdf"
                share.putExtra(Intent.EXTRA_SUBJECT, "Emaid crew")
                share.putExtra(Intent.EXTRA_STREAM, uri)
                val resInfoList = requireActivity().packageManager.queryIntentActivities(share,
                    PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    requireActivity().grantUriPermission(
                        requireActivity().packageName,
                        uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                share.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // The chooser lists every app that accepts a PDF with ACTION_SEND, under the title
                // "Choose One".
                startActivity(Intent.createChooser(share,"Choose One"))
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }
    /**
     * Downloads url to Downloads/EmaidCrew_<titlepdf>.pdf. Example: titlepdf "inv_77" gives the
     * title "EmaidCrew_inv_77" and the file EmaidCrew_inv_77.pdf, with the same title shown in the
     * download notification.
     */
    private fun downloadPdf(url: String, titlepdf: String) {
        val request = DownloadManager.Request(Uri.parse(url))
        val title = "EmaidCrew_$titlepdf"
        request.setTitle(title)
        // From Android 10 on no storage permission is needed. Before that the download is enqueued
        // only if both are already granted; otherwise permission is requested and this request is
        // dropped, so the user has to trigger it again.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || readAndWriteExternalStorage(context)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner()
                }
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "$title.pdf"
                )
                // A null DownloadManager skips the enqueue silently, and any exception while
                // building the request is ignored, so the "Downloading..." toast shows even then.
                val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                request.setMimeType("application/pdf")
                request.allowScanningByMediaScanner()
                // The download may run over either mobile data or Wi-Fi.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                manager?.enqueue(request)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns true only if both storage permissions are already granted. Otherwise it asks for
     * both with request code 1 and returns false at once, because the permission dialog answers
     * asynchronously. The passed context is cast to Activity, so it must be one; downloadPdf
     * passes the fragment's host.
     */
    fun readAndWriteExternalStorage(context: Context?): Boolean {
        var result = true
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            result =false
                              ActivityCompat.requestPermissions(
                                  context as Activity,
                                  arrayOf(
                                      Manifest.permission.READ_EXTERNAL_STORAGE,
                                      Manifest.permission.WRITE_EXTERNAL_STORAGE
                                  ),
                                  1
                              )
            
        } 
        return result
    }

}
