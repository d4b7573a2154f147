/*
 * Startup task that sets app-wide defaults for SmartRefreshLayout: an initializer for scroll and
 * load-more settings, a header creator and a footer creator. run() only registers the lambdas. The
 * companion functions do the work each time the library builds a layout. It also turns on
 * AppCompat vector drawables from resources.
 */
package com.veltaro.fairywill.task

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import com.telvedor.lib_base.util.view.refresh.ClassicsHeader
import com.telvedor.lib_base.util.view.refresh.CusClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

import org.ixnorix.lib_net.starter.task.Task

class InitSmartRefreshLayoutTask : org.ixnorix.lib_net.starter.task.Task() {
    override fun run() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshInitializer(
             { context: Context?, layout: RefreshLayout ->
                configureRefreshLayout(context!!, layout)
            }
        )
        // This lambda takes a non-null Context. The initializer and footer lambdas take Context?
        // and force it with !!, so a null context there throws NullPointerException.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
             { context: Context, layout: RefreshLayout ->
                createRefreshHeader(context, layout)
            })

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
             { context: Context?, layout: RefreshLayout ->
                createRefreshFooter(context!!, layout)
            }
        )
    }

    companion object {
         /**
          * Also sets setEnableLoadMoreWhenContentNotFull(true) on the layout, repeating the initializer's setting for layouts that
          * reach only the footer creator.
          */
         fun createRefreshFooter(
            context: Context,
            layout: RefreshLayout
        ): RefreshFooter {
            layout.setEnableLoadMoreWhenContentNotFull(true)
            return CusClassicsFooter(context)
        }

         fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return ClassicsHeader(context)
        }

         /**
          * Enables auto load-more and load-more when the content does not fill the view, turns off
          * over-scroll drag while keeping over-scroll bounce, and allows content scrolling once a
          * refresh has finished.
          */
         fun configureRefreshLayout(context: Context, layout: RefreshLayout) {
            layout.setEnableAutoLoadMore(true)
            layout.setEnableOverScrollDrag(false)
            layout.setEnableOverScrollBounce(true)
            layout.setEnableLoadMoreWhenContentNotFull(true)
            layout.setEnableScrollContentWhenRefreshed(true)
        }
    }
}
