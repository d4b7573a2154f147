/*
 * Hosts a web page in a WebView and lets the page pick files, either from a picker or, for
 * multi-file requests, from a new camera photo. The chrome client keeps the page's callback in a
 * field and starts a picker under one of two request codes. onActivityResult then answers the
 * stored callback with the chosen Uri, or with the photo path when the camera returned no data,
 * and clears it. initView must set up the clients before initObserver loads the URL from the
 * "web_url" extra. The toolbar title comes from the "title" extra or else the first page title
 * received.
 */
package com.veltaro.fairywill.module_mine.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.UriUtils
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.AndroidBug5497Workaround
import com.telvedor.lib_base.util.KeyboardStateObserver
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.databinding.ActivityFileChooserWebBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/module_mine/ui/splash/FileChooserWebActivity.java")
class FileChooserWebActivity : BaseViewBingActivity<ActivityFileChooserWebBinding>() {
    /**
     * Pending callback from onShowFileChooser, answered and cleared for fileChooserRequestCode
     * results.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * "file:" path of the last photo file prepared for the camera, used when the camera result
     * carries no data.
     */
    private var mCameraPhotoPath: String? = null
    /**
     * Pending single-Uri callback from the openFileChooser overloads, answered and cleared for
     * singleFileRequestCode results.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    val fileChooserRequestCode = 1
    private val singleFileRequestCode = 2
    var pageTitle = ""

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The name becomes JPEG_<yyyyMMdd_HHmmss>_ plus a unique suffix from createTempFile, with
        // a .jpg ending, in the shared Pictures directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    private fun setWebClient() {
        binding?.webview?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false keeps every link inside this WebView.
                return false
            }
        }

        binding?.webview?.webChromeClient = object : WebChromeClient() {

            private fun startChooserIntent(cameraIntent: Intent?) {
                val intent = Intent(Intent.ACTION_PICK, null).apply {
                    type = "image/*"
                }

                // The camera intent joins the chooser as an extra entry beside the image pickers;
                // with null the chooser offers only the pickers.
                val intentArray = cameraIntent?.let { arrayOf(it) } ?: emptyArray()

                val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                    putExtra(Intent.EXTRA_TITLE, getString(R.string.feedback_select_image))
                    putExtra(Intent.EXTRA_INTENT, intent)
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                }

                startActivityForResult(chooserIntent, fileChooserRequestCode)
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                uploadMessage = uploadMsg
                openContentChooser("image/*")
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Any earlier request still waiting gets a null answer before it is replaced, so
                // the page is not left waiting on it.
                this@FileChooserWebActivity.filePathCallback?.onReceiveValue(null)
                this@FileChooserWebActivity.filePathCallback = filePathCallback

                var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (takePictureIntent!!.resolveActivity(packageManager) != null) {
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    if (photoFile != null) {
                        mCameraPhotoPath = "file:${photoFile.absolutePath}"
                        // The camera app gets a content Uri from the file provider: a file Uri
                        // passed to another app throws on Android 7 and later.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(photoFile))
                    } else {
                        // With no photo file to write to, the camera entry is left out of the
                        // chooser.
                        takePictureIntent = null
                    }
                }

                startChooserIntent(takePictureIntent)
                // Returning true tells the WebView that the stored callback will be answered
                // later.
                return true
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
                uploadMessage = uploadMsg
                openContentChooser("*/*")
            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String?,
                capture: String?
            ) {
                uploadMessage = uploadMsg
                openContentChooser("image/*")
            }

            // All three openFileChooser overloads use this picker, and their results come back
            // under singleFileRequestCode.
            private fun openContentChooser(type: String) {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    this.type = type
                }
                startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.feedback_select_image)),
                    singleFileRequestCode
                )
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                
                // A title from the launch extra, or the first one received, stays fixed: with an
                // empty extra, the first page's title is kept even after navigating to other
                // pages.
                if (pageTitle.isEmpty()&& title != null) {
                    pageTitle = title
                }
                findViewById<CollapsingToolbarLayout>(R.id.coordinator).title =
                    pageTitle
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == singleFileRequestCode) {
            val result = data?.data
            uploadMessage!!.onReceiveValue(result)
            uploadMessage = null
        } else if (requestCode == fileChooserRequestCode) {
            var results: Array<Uri>? = null

            if (resultCode == Activity.RESULT_OK) {
                // Without returned data the camera photo path is used
                results = if (data?.dataString == null) {
                    mCameraPhotoPath?.let { arrayOf(Uri.parse(it)) }
                } else {
                    data?.dataString?.let { arrayOf(Uri.parse(it)) }
                }
            }

            // Cancelled or failed results answer with null, so the page sees that no file was
            // chosen.
            filePathCallback!!.onReceiveValue(results)
            filePathCallback = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the page has history, the back key steps back in the WebView and is consumed.
        // Otherwise the default handling applies.
        val canGoBack = keyCode == KeyEvent.KEYCODE_BACK && binding?.webview?.canGoBack() == true

        return if (canGoBack) {
            binding?.webview?.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
    private lateinit var mWebUrl:String
    companion object {
        const val urlExtraKey = "web_url"
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun initObserver() {
        mWebUrl = intent.getStringExtra(urlExtraKey).toString()
        pageTitle = intent.getStringExtra("title") ?: ""
        findViewById<CollapsingToolbarLayout>(R.id.coordinator).title = pageTitle
        binding?.webview?.loadUrl(mWebUrl)
        // The app bar collapses while the keyboard is shown, which leaves room for the page's
        // input fields, and expands again once the keyboard hides.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(object : KeyboardStateObserver.OnKeyboardVisibilityListener{
            override fun onKeyboardHide() {
                binding?.appbar?.setExpanded(true,true)
            }

            override fun onKeyboardShow() {
                binding?.appbar?.setExpanded(false,true)
            }

        })

    }

    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarView(com.telvedor.lib_base.R.id.top_view)
            init()

        }
        
        // JavaScript is enabled before setWebClient and before initObserver loads the URL, so the
        // settings apply to the first page.
        binding?.webview?.settings?.apply {
            javaScriptEnabled = true
        }
        setWebClient()
    }

    override fun inflateBinding(): ActivityFileChooserWebBinding {
        return ActivityFileChooserWebBinding.inflate(layoutInflater)
    }
}
