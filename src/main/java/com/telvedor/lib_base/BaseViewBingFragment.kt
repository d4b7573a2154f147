/*
 * Generic base fragment that inflates its ViewBinding in onCreateView and runs all its setup hooks
 * there, before returning the root view. LiveBus keys subscribed through subscribeEvent are
 * recorded and cleared when the fragment detaches. It also offers a location permission flow: the
 * device location service must be on first, then coarse and fine location are checked or requested
 * through PermissionX, and a callback runs once both are granted.
 */
package com.telvedor.lib_base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.telvedor.lib_base.ext.isOPen
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.permissionx.guolindev.PermissionX
import com.trello.rxlifecycle3.components.support.RxFragment
import org.ixnorix.lib_net.AppContext

abstract class BaseViewBingFragment<V : ViewBinding> : RxFragment() {

    /**
     * 加入到LiveBus
     *
     * @param key 接受的key
     */
    open fun <T> subscribeEvent(key: Any, clazz: Class<T>?): MutableLiveData<T>? {
        // Passes a null tag, so the bare key is recorded.
        return subscribeEvent(key, null, clazz)
    }

    /**
     * 加入到LiveBus
     *
     * @param key 接受的key
     * @param tag 如果业务简单,可以不写tag或者tag传入"";如果业务复杂,并且有大量相同的key传递就需要tag进行区分
     */
    open fun <T> subscribeEvent(key: Any, tag: String?, clazz: Class<T>?): MutableLiveData<T>? {
        //保存key
        subscribedKeys.add(if (TextUtils.isEmpty(tag)) key else "$key$tag")
        // The key is recorded first, as key plus tag when tag is non-empty (key "a", tag "b" gives
        // "ab"), so onDetach can clear it from LiveBus.
        return LiveBus.getDefault().subscribe(key, tag, clazz)
    }

    /**
     * 分发
     *
     * @param key  接受的key
     * @param data 分发的信息
     */
    open fun sendData(key: Any?, data: Any?) {
        sendData(key, null, data)
    }

    /**
     * 分发
     *
     * @param key  接受的key
     * @param tag  如果业务简单,可以不写tag或者tag传入"";如果业务复杂,并且有大量相同的key传递就需要tag进行区分
     * @param data 分发的信息
     */
    open fun sendData(key: Any?, tag: String?, data: Any?) {
        // key must be non-null; the !! operator throws NullPointerException otherwise.
        LiveBus.getDefault().send(key!!, tag, data)
    }

    open fun onSetup() {}
    fun initFields() {}
    open fun initTitle() {}
    open fun initListener() {}
    open fun initData() {}
    open fun initObserver() {}
    open fun initView() {}
    /**
     * Set to true only in onCreateView.
     */
    var isViewCreated: Boolean = false
    lateinit var mBinding: V

    /** The binding under the name the screens use. */
    val binding: V get() = mBinding
    open fun onPrepare() {}
    open fun onRefresh() {}
    abstract fun getViewModel(): BaseViewModel?

    open fun onLoadFailed() {}
    var mContext: Context? = null

    /** The context under the name the screens use. */
    var context2: Context? by ::mContext
    var hostActivity: AppCompatActivity? = null
    private val subscribedKeys = mutableListOf<Any>()


    override fun onDetach() {
        super.onDetach()

        // Runs after super.onDetach; each recorded key is cleared and the list emptied, so a
        // fragment attached again starts with no recorded keys.
        if (subscribedKeys.isNotEmpty()) {
            //清除全局订阅的事件
            for (i in 0 until subscribedKeys.size) {
                LiveBus.getDefault().clear(subscribedKeys[i])
            }
            subscribedKeys.clear()
        }
    }

    open fun showMessage(msg: String) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding, mContext and hostActivity are set before any hook runs; the hooks run before
        // the view is returned, so they must reach views through the binding, since getView is
        // still null here.
        isViewCreated = true
        mBinding = inflateBinding(
            inflater,
            container,
            savedInstanceState
        )
        mContext = context
        // A host that is not an AppCompatActivity makes this cast throw ClassCastException.
        hostActivity = activity as AppCompatActivity?
        initFields()
        initData()
        initListener()
        initTitle()
        initView()
        initObserver()
        return mBinding.root
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): V

    fun startActivityTo(packageContext: Context, cls: Class<*>) {
        val intent = Intent(packageContext, cls)
        packageContext.startActivity(intent)
    }

    fun startActivityFrom(packageContext: Context, cls: Class<*>) {
        val intent = Intent(packageContext, cls)
        packageContext.startActivity(intent)
    }

    fun hasLocationPermission(): Boolean {
        val context = AppContext
        // True only when both coarse and fine location are granted.
        return PermissionX.isGranted(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
                && PermissionX.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun requestLocationPermission(hasPermissionsGranted: () -> Unit) {
        val context = AppContext
        // When the location service is off, the user is sent to the system location settings and
        // the callback does not run in this call.
        val status = context.isOPen()
        if (!status) {
            Toast.makeText(
                context,
                getString(R.string.permission_txt1),
                Toast.LENGTH_LONG
            ).show()
            val goPhoneSetting1 =
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(goPhoneSetting1, 0)
            return
        }

        // If both are already granted, the callback runs at once; otherwise it runs only when the
        // request grants both, and a denial only shows a toast.
        if (hasLocationPermission()) {
            hasPermissionsGranted()
        } else {
            PermissionX.init(requireActivity())
                .permissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .request { allGranted, deniedList, permanentlyDeniedList ->
                    if (allGranted) {
                        hasPermissionsGranted()
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.permission_txt),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
        }
    }

}
